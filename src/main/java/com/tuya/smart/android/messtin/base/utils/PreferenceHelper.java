package com.tuya.smart.android.messtin.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences.
 */
public class PreferenceHelper {

    private final SharedPreferences mPreferences;

    private PreferenceHelper(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * A new helper on each call, so nothing outlives the application it was made for.
     */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public boolean getBooleanValue(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Null when the key was never written.
     */
    public String getStringValue(String key) {
        return mPreferences.getString(key, null);
    }

    public void setStringValue(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
