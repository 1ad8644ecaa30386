// A small stand-in for a type of the cooker's device SDK, which can't be had here.
package com.tuya.smart.sdk.api;

/** Answer to a timer request. */
public interface IResultStatusCallback {
    void onSuccess();

    void onError(String code, String error);
}
