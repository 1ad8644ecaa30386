// A plain in-memory stand-in for the cooker and its cloud, which can't be had here.
package com.tuya.smart.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.api.bluemesh.IRequestUpgradeInfoCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One account and at most one paired cooker. State changes at once; every answer is posted to
 * the main thread.
 */
public class CookerCloud {

    /** Answer to pairing: the new device id, or an error. */
    public interface PairCallback {
        void onSuccess(String devId);

        void onError(String code, String error);
    }

    /** Pushes from the paired cooker, each with a copy of its whole dp map. */
    public interface Listener {
        void onDpUpdate(Map<String, Object> dps);

        void onDevInfoUpdate(Map<String, Object> dps);
    }

    private static final String[] MODES = {"Fast", "Porridge", "Milk", "Soup", "Nut", "Custom"};
    private static final CookerCloud INSTANCE = new CookerCloud();

    private int temperatureUnit = 1;
    private int pairCount;
    private String devId;
    private Listener listener;
    private Map<String, Object> dps;
    private String name;
    private boolean online;
    private String signal;
    private int upgradeStatus;
    private int upgradeType;
    private String version;
    private Map<String, Timer> timers;
    private int timerCount;

    public static CookerCloud getInstance() {
        return INSTANCE;
    }

    // --- pairing ---

    public void pair(String ssid, String password, final PairCallback cb) {
        if (ssid == null || ssid.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError("400", "no Wi-Fi network given");
                }
            });
            return;
        }
        // Pairing here never contacts a network: any non-empty ssid succeeds at once and the
        // password is ignored. In real Wi-Fi pairing, both are sent to the device, which must
        // first join that network.
        devId = "cooker" + (++pairCount);
        listener = null;
        defaults();
        final String id = devId;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(id);
            }
        });
    }

    private void defaults() {
        dps = new HashMap<>();
        dps.put("1", false);
        dps.put("3", "Fast");
        dps.put("6", 0);
        dps.put("7", 0);
        dps.put("101", 30);
        dps.put("102", 30);
        dps.put("103", 25);
        name = "Cooker";
        online = true;
        // The signal is a fixed -55 rather than a value measured by a device.
        signal = "-55";
        upgradeStatus = 0;
        upgradeType = 0;
        version = "1.0.0";
        timers = new LinkedHashMap<>();
        timerCount = 0;
    }

    private boolean known(String id) {
        return id != null && id.equals(devId);
    }

    // --- state ---

    /** Sets (or with null clears) the paired cooker's listener; other ids are ignored. */
    public void setListener(String id, Listener l) {
        if (known(id)) listener = l;
    }

    public boolean isOnline(String id) {
        return known(id) && online;
    }

    public Map<String, Object> getDps(String id) {
        return known(id) ? new HashMap<>(dps) : new HashMap<String, Object>();
    }

    public String getName(String id) {
        return known(id) ? name : null;
    }

    /** The schema entry of one dp, or null for an unknown device or dp. */
    public JSONObject getSchema(String id, String dpId) {
        return known(id) ? schema(dpId) : null;
    }

    private static JSONObject schema(String dpId) {
        if (dpId == null) return null;
        switch (dpId) {
            case "1":
                return entry(dpId, "switch", "bool");
            case "3":
                JSONObject mode = entry(dpId, "mode", "enum");
                mode.put("range", new JSONArray(new ArrayList<Object>(Arrays.asList(MODES))));
                return mode;
            case "6":
                return value(dpId, "duration", 0, 1440, "min");
            case "7":
                return value(dpId, "remaining", 0, 1440, "min");
            case "101":
                return value(dpId, "fast_temperature", 30, 100, "°C");
            case "102":
                return value(dpId, "temperature", 30, 100, "°C");
            case "103":
                return value(dpId, "current_temperature", 0, 120, "°C");
            default:
                return null;
        }
    }

    private static JSONObject entry(String id, String name, String type) {
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("name", name);
        o.put("type", type);
        return o;
    }

    private static JSONObject value(String id, String name, int min, int max, String unit) {
        JSONObject o = entry(id, name, "value");
        o.put("min", min);
        o.put("max", max);
        o.put("unit", unit);
        return o;
    }

    /** Null when v fits dp id's schema, else why not. */
    private static String check(String id, Object v) {
        JSONObject s = schema(id);
        if (s == null) return id + ": unknown dp";
        String type = s.getString("type");
        if ("bool".equals(type)) return v instanceof Boolean ? null : id + ": " + v + " is not a bool";
        if ("enum".equals(type)) {
            JSONArray range = s.getJSONArray("range");
            return range.contains(v) ? null : id + ": " + v + " not in " + range.toJSONString();
        }
        if (!(v instanceof Integer || v instanceof Long)) return id + ": " + v + " is not an integer";
        long n = ((Number) v).longValue();
        int min = s.getIntValue("min");
        int max = s.getIntValue("max");
        return n < min || n > max ? id + ": " + v + " out of range " + min + ".." + max : null;
    }

    // --- device calls ---

    public void publishDps(String id, Map<String, Object> given, IResultCallback cb) {
        if (missing(id, cb)) return;
        if (!online) {
            error(cb, "503", "device offline");
            return;
        }
        for (Map.Entry<String, Object> e : given.entrySet()) {
            String why = check(e.getKey(), e.getValue());
            if (why != null) {
                error(cb, "400", why);
                return;
            }
        }
        for (Map.Entry<String, Object> e : given.entrySet()) {
            Object v = e.getValue();
            dps.put(e.getKey(), v instanceof Long ? (Object) ((Long) v).intValue() : v);
        }
        // a cooker turned on with a duration reports its minutes left
        if (Boolean.TRUE.equals(dps.get("1")) && given.containsKey("6")) dps.put("7", dps.get("6"));
        success(cb);
        notifyListener(true);
    }

    public void rename(String id, String newName, IResultCallback cb) {
        if (missing(id, cb)) return;
        name = newName;
        success(cb);
        notifyListener(false);
    }

    public void getWifiSignal(String id, final WifiSignalListener cb) {
        if (missing(id, cb)) return;
        final String s = signal;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSignalValueFind(s);
            }
        });
    }

    public void checkUpgrade(String id, final IRequestUpgradeInfoCallback cb) {
        if (missing(id, cb)) return;
        final ArrayList<BLEUpgradeBean> list = new ArrayList<>();
        if (version != null) list.add(new BLEUpgradeBean(upgradeStatus, upgradeType, version, 0));
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(list);
            }
        });
    }

    /** Restores the cooker's defaults and unpairs it. */
    public void factoryReset(String id, IResultCallback cb) {
        if (known(id)) defaults();
        remove(id, cb);
    }

    /** Unpairs the cooker: its id becomes unknown. */
    public void remove(String id, IResultCallback cb) {
        if (missing(id, cb)) return;
        devId = null;
        listener = null;
        success(cb);
    }

    // --- timers ---

    public void getTimers(String id, final IGetTimerWithTaskCallback cb) {
        if (missing(id, cb)) return;
        final List<Timer> list = new ArrayList<>();
        for (Timer t : timers.values()) {
            list.add(new Timer(t.getTimerId(), t.getTime(), t.getValue(), t.getLoops(), t.getStatus()));
        }
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(new TimerTask(list));
            }
        });
    }

    public void addTimer(String id, String loops, Map<String, Object> timerDps, String time,
                                      IResultStatusCallback cb) {
        if (missing(id, cb)) return;
        String timerId = String.valueOf(++timerCount);
        // Timers here are only stored and never fire. A real cloud timer publishes its dps at its
        // time on the days set in loops.
        timers.put(timerId, new Timer(timerId, time, JSON.toJSONString(timerDps), loops, 1));
        success(cb);
    }

    /** taskJson is [{"time":"HH:mm","dps":{...}}]; the first element is taken. */
    public void updateTimer(String id, String loops, String timerId, String taskJson,
                                         IResultStatusCallback cb) {
        Timer t = timer(id, timerId, cb);
        if (t == null) return;
        JSONObject task = JSON.parseArray(taskJson).getJSONObject(0);
        t.setLoops(loops);
        t.setTime(task.getString("time"));
        t.setValue(JSON.toJSONString(task.getJSONObject("dps")));
        success(cb);
    }

    public void updateTimerStatus(String id, String timerId, boolean on, IResultStatusCallback cb) {
        Timer t = timer(id, timerId, cb);
        if (t == null) return;
        t.setStatus(on ? 1 : 0);
        success(cb);
    }

    public void removeTimer(String id, String timerId, IResultStatusCallback cb) {
        if (timer(id, timerId, cb) == null) return;
        timers.remove(timerId);
        success(cb);
    }

    /** The timer, or null after answering the error. */
    private Timer timer(String id, String timerId, IResultStatusCallback cb) {
        if (missing(id, cb)) return null;
        Timer t = timers.get(timerId);
        if (t == null) error(cb, "404", "timer not found: " + timerId);
        return t;
    }

    // --- test knobs ---

    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    /** 1 °C, 2 °F. */
    public void setTemperatureUnit(int unit) {
        temperatureUnit = unit;
    }

    /** Takes the paired cooker on or off line. */
    public void setOnline(boolean on) {
        if (devId == null) return;
        online = on;
        notifyListener(false);
    }

    /** Sets the paired cooker's firmware state; with no version the cloud lists no firmware. */
    public void setUpgrade(int status, int type, String newVersion) {
        if (devId == null) return;
        upgradeStatus = status;
        upgradeType = type;
        version = newVersion;
    }

    // --- answers, all on the main thread ---

    private void notifyListener(final boolean dpUpdate) {
        if (listener == null) return;
        final Map<String, Object> copy = new HashMap<>(dps);
        post(new Runnable() {
            @Override
            public void run() {
                // read again: the listener may have been cleared meanwhile
                if (listener == null) return;
                if (dpUpdate) listener.onDpUpdate(copy);
                else listener.onDevInfoUpdate(copy);
            }
        });
    }

    private static void success(final Object cb) {
        post(new Runnable() {
            @Override
            public void run() {
                if (cb instanceof IResultCallback) ((IResultCallback) cb).onSuccess();
                else ((IResultStatusCallback) cb).onSuccess();
            }
        });
    }

    /** True, after answering cb's onError, when id is not the paired cooker. */
    private boolean missing(String id, Object cb) {
        if (known(id)) return false;
        error(cb, "404", "device not found");
        return true;
    }

    private static void error(final Object cb, final String code, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                if (cb instanceof IResultCallback) ((IResultCallback) cb).onError(code, msg);
                else if (cb instanceof IResultStatusCallback) ((IResultStatusCallback) cb).onError(code, msg);
                else if (cb instanceof WifiSignalListener) ((WifiSignalListener) cb).onError(code, msg);
                else if (cb instanceof IRequestUpgradeInfoCallback) ((IRequestUpgradeInfoCallback) cb).onError(code, msg);
                else ((IGetTimerWithTaskCallback) cb).onError(code, msg);
            }
        });
    }

    private static void post(Runnable r) {
        // a fresh Handler each time: the main looper may be replaced between tests
        new Handler(Looper.getMainLooper()).post(r);
    }
}
