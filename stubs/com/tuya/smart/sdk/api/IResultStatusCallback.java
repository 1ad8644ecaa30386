package com.tuya.smart.sdk.api;

/** Answer to a timer request. */
public interface IResultStatusCallback {
    void onSuccess();

    void onError(String code, String error);
}
