/*
 * One shared presenter through which screens act on the current cooker via CookerCloud, passing
 * the stored device id mDevId on almost every call. pair stores the new id on success. init loads
 * the id from preferences and installs a CookerCloud listener that forwards pushes to the view,
 * and onDestroy removes it. init must run before the device calls, since mDevId is null until
 * then. factoryRest and removeDevice pass their callback through forget, which clears the stored
 * id on success.
 */
package com.tuya.smart.android.messtin.login.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.messtin.base.utils.PreferenceHelper;
import com.tuya.smart.android.messtin.device.ProdcutInterface;
import com.tuya.smart.sdk.CookerCloud;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.api.bluemesh.IRequestUpgradeInfoCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts on the current cooker for every screen. Its id is kept under "devId" in preferences once
 * pairing succeeds; answers arrive on the main thread.
 */
public class ProductPresenter {
    private static final String KEY_DEV_ID = "devId";
    /**
     * Created eagerly; every screen shares this instance, so mDevId and mView are shared state.
     */
    private static final ProductPresenter INSTANCE = new ProductPresenter();

    private final CookerCloud mCloud = CookerCloud.getInstance();
    /**
     * Only the application context is held, so the singleton keeps no activity.
     */
    private Context mContext;
    /**
     * Null until pair succeeds or init reads a stored id, and null again after forget succeeds.
     */
    private String mDevId;
    /**
     * Set by init and cleared by onDestroy; every forward checks it, so pushes arriving after
     * onDestroy are dropped.
     */
    private ProdcutInterface mView;

    public static ProductPresenter getInstance() {
        return INSTANCE;
    }

    public void pair(Context context, String ssid, String password, final IResultCallback callback) {
        // Recorded before pairing so that saveDevId can write the preference; if mContext were
        // null, the id would be kept in memory only.
        mContext = context.getApplicationContext();
        mCloud.pair(ssid, password, new CookerCloud.PairCallback() {
            @Override
            public void onSuccess(String devId) {
                // Saved before callback runs, so a screen opened from the callback reads the new
                // id in init.
                saveDevId(devId);
                callback.onSuccess();
            }

            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }
        });
    }

    /** Reads the saved device and hands its pushes to view until onDestroy. */
    public void init(Context context, ProdcutInterface view) {
        mContext = context.getApplicationContext();
        // Null if no device was ever paired or the device was removed.
        mDevId = PreferenceHelper.getInstance(mContext).getStringValue(KEY_DEV_ID);
        mView = view;
        mCloud.setListener(mDevId, new CookerCloud.Listener() {
            @Override
            public void onDpUpdate(Map<String, Object> dps) {
                if (mView != null) mView.onDpUpdate(dps);
            }

            @Override
            public void onDevInfoUpdate(Map<String, Object> dps) {
                if (mView != null) mView.onDevInfoUpdate(dps);
            }
        });
    }

    public void onDestroy() {
        // Clears the listener for the current mDevId.
        mCloud.setListener(mDevId, null);
        mView = null;
    }

    public boolean isOnline() {
        return mCloud.isOnline(mDevId);
    }

    public Map<String, Object> syncDps() {
        return mCloud.getDps(mDevId);
    }

    /** Starts a mode: on, mode, duration (min) and temperature (°C, dp 101 for Fast, else 102). */
    public void sendMode(String mode, int duration, int temperature) {
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", true);
        dps.put("3", mode);
        dps.put("6", duration);
        // For example, sendMode("Fast", 30, 180) publishes {"1":true,"3":"Fast","6":30,"101":180};
        // any other mode puts the temperature under "102".
        dps.put("Fast".equals(mode) ? "101" : "102", temperature);
        mCloud.publishDps(mDevId, dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // A failure is only logged, and the view is not told.
                Log.w("ProductPresenter", "sendMode: " + error);
            }

            @Override
            public void onSuccess() {
                // Only success reaches the view, through runModeSuccess.
                if (mView != null) mView.runModeSuccess();
            }
        });
    }

    /** 1 °C, 2 °F. */
    public int getTemperatureUnit() {
        return mCloud.getTemperatureUnit();
    }

    public String getDeviceName() {
        return mCloud.getName(mDevId);
    }

    public void getWifiSignal(WifiSignalListener listener) {
        mCloud.getWifiSignal(mDevId, listener);
    }

    public void rename(String name, IResultCallback callback) {
        mCloud.rename(mDevId, name, callback);
    }

    public void checkUpgrade(IRequestUpgradeInfoCallback callback) {
        mCloud.checkUpgrade(mDevId, callback);
    }

    public void factoryRest(IResultCallback callback) {
        mCloud.factoryReset(mDevId, forget(callback));
    }

    public void removeDevice(IResultCallback callback) {
        mCloud.remove(mDevId, forget(callback));
    }

    /** Wraps callback to drop the saved device once it is gone. */
    private IResultCallback forget(final IResultCallback callback) {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                // The id is cleared before the caller's callback, so anything the callback opens
                // sees no device.
                saveDevId(null);
                callback.onSuccess();
            }
        };
    }

    private void saveDevId(String devId) {
        mDevId = devId;
        // Writing null with putString removes the key, so a later getStringValue returns null.
        if (mContext != null) PreferenceHelper.getInstance(mContext).setStringValue(KEY_DEV_ID, devId);
    }

    public JSONObject getSchema(String dpId) {
        return mCloud.getSchema(mDevId, dpId);
    }

    /** Publishes a JSON object of dps, such as {"1":true}. */
    public void publishDps(String dpsJson, IResultCallback callback) {
        // The JSON text is parsed into a JSONObject before it goes to CookerCloud.
        mCloud.publishDps(mDevId, JSON.parseObject(dpsJson), callback);
    }

    public void syncTimer(IGetTimerWithTaskCallback callback) {
        mCloud.getTimers(mDevId, callback);
    }

    public void addTimerTask(String loops, Map<String, Object> dps, String time, IResultStatusCallback callback) {
        mCloud.addTimer(mDevId, loops, dps, time, callback);
    }

    public void updateTimerTask(String loops, String timerId, String taskJson, IResultStatusCallback callback) {
        mCloud.updateTimer(mDevId, loops, timerId, taskJson, callback);
    }

    public void updateTimerStatus(String timerId, boolean on, IResultStatusCallback callback) {
        mCloud.updateTimerStatus(mDevId, timerId, on, callback);
    }

    public void removeTimerTask(String timerId, IResultStatusCallback callback) {
        mCloud.removeTimer(mDevId, timerId, callback);
    }
}
