/*
 * Each call builds a new toast and shows it at once. Text can be passed as a plain string or as a
 * string resource id.
 */
package com.tuya.smart.android.messtin.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * shortToast shows briefly, showToast for the long duration.
 */
public class ToastUtil {

    public static void shortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * resId names a string resource, which Toast looks up itself.
     */
    public static void shortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
