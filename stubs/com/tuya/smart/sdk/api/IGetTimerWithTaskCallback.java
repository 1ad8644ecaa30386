// A small stand-in for a type of the cooker's device SDK, which can't be had here.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TimerTask;

/** Answer to a query for the device's timers. */
public interface IGetTimerWithTaskCallback {
    void onSuccess(TimerTask timerTask);

    void onError(String code, String error);
}
