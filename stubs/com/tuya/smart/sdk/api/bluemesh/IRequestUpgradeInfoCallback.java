// A small stand-in for a type of the cooker's device SDK, which can't be had here.
package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;

import java.util.ArrayList;

/** Answer to a firmware check. */
public interface IRequestUpgradeInfoCallback {
    void onSuccess(ArrayList<BLEUpgradeBean> list);

    void onError(String code, String error);
}
