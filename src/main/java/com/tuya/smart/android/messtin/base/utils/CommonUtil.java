package com.tuya.smart.android.messtin.base.utils;

import android.content.Context;

public class CommonUtil {

    /**
     * Text of the string resource named name, for example "Fast". A name with no such resource
     * is returned as it is.
     */
    public static String getStringResourceByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }
}
