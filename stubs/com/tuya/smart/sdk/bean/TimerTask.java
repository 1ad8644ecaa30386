// A small stand-in for a type of the cooker's device SDK, which can't be had here.
package com.tuya.smart.sdk.bean;

import java.util.List;

/** The device's timers. */
public class TimerTask {
    private final List<Timer> timerList;

    public TimerTask(List<Timer> timerList) {
        this.timerList = timerList;
    }

    public List<Timer> getTimerList() {
        return timerList;
    }
}
