package com.tuya.smart.android.messtin.base.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time; each showLoading is expected to be followed by hideLoading.
 */
public class ProgressUtil {

    private static ProgressDialog sDialog;

    public static void showLoading(Context context, int messageRes) {
        sDialog = ProgressDialog.show(context, null, context.getString(messageRes));
    }

    public static void hideLoading() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
