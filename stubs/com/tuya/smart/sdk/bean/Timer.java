// A small stand-in for a type of the cooker's device SDK, which can't be had here.
package com.tuya.smart.sdk.bean;

/**
 * One timer: at time ("HH:mm") on the days of loops (7 chars, '1' = on, first is the seventh day)
 * it publishes value (the dps as a JSON object string). Status 1 is on, 0 off.
 */
public class Timer {
    private final String timerId;
    private String time;
    private String value;
    private String loops;
    private int status;

    public Timer(String timerId, String time, String value, String loops, int status) {
        this.timerId = timerId;
        this.time = time;
        this.value = value;
        this.loops = loops;
        this.status = status;
    }

    public String getTimerId() {
        return timerId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
