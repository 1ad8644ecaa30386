package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TimerTask;

/** Answer to a query for the device's timers. */
public interface IGetTimerWithTaskCallback {
    void onSuccess(TimerTask timerTask);

    void onError(String code, String error);
}
