package com.tuya.smart.sdk.api;

/** Answer to a request that returns nothing. */
public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
