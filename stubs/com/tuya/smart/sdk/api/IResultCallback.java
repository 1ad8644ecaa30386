// A small stand-in for a type of the cooker's device SDK, which can't be had here.
package com.tuya.smart.sdk.api;

/** Answer to a request that returns nothing. */
public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
