package com.tuya.smart.android.messtin.base.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {

    /**
     * Starts intent for a result. A non-zero animation is used as the enter animation, and finish
     * closes the caller, whose result then goes nowhere.
     */
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int animation, boolean finish) {
        activity.startActivityForResult(intent, requestCode);
        if (animation != 0) {
            activity.overridePendingTransition(animation, 0);
        }
        if (finish) {
            activity.finish();
        }
    }
}
