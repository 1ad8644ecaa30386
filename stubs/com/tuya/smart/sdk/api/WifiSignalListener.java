// A small stand-in for a type of the cooker's device SDK, which can't be had here.
package com.tuya.smart.sdk.api;

/** Answer to a query for the device's Wi-Fi signal, in dBm as text. */
public interface WifiSignalListener {
    void onSignalValueFind(String signal);

    void onError(String code, String error);
}
