/*
 * Home screen for one device. It shows a grid of cooking presets the user can select, drag into a
 * new order or extend. The selected preset is sent to the device or handed to the reservation
 * screen. Device state arrives as dp maps, from the presenter's syncDps on resume and through
 * onDpUpdate and onDevInfoUpdate, and parseInfo turns dp "1" and dp "7" into the status bar colour
 * and a running countdown. syncTimer fetches the scheduled timers, fills the reservation row and
 * stores the first timer for showOrding, while selectedIndex, set only by a grid tap, gates the
 * order and start buttons.
 */
package com.tuya.smart.android.messtin.device.product;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.base.activity.BaseActivity;
import com.tuya.smart.android.messtin.base.utils.ActivityUtils;
import com.tuya.smart.android.messtin.base.utils.CommonUtil;
import com.tuya.smart.android.messtin.base.utils.DialogUtil;
import com.tuya.smart.android.messtin.base.utils.PreferenceHelper;
import com.tuya.smart.android.messtin.base.utils.ToastUtil;
import com.tuya.smart.android.messtin.device.ProdcutInterface;
import com.tuya.smart.android.messtin.login.presenter.ProductPresenter;
import com.tuya.smart.android.messtin.test.widget.DragGridView;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 产品首页
 */
public class ProductActivity extends BaseActivity implements ProdcutInterface, AdapterView.OnItemClickListener {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult: a
     * custom preset result reloads the grid, and a device option result closes this screen.
     */
    private static final int kCustomReqestCode = 0xc9;
    public static final int kDeviceOptionRequestCode = 0xc8;

    /**
     * At most one countdown runs at a time; parseInfo cancels the old one before starting another,
     * and onDestroy cancels whatever is left.
     */
    private CountDownTimer countDownTimer;
    private GridAdapter mAdapter;
    Unbinder mBind;
    private ProductPresenter mPresenter;
    @BindView(R.id.ll_status)
    RelativeLayout ll_status;
    @BindView(R.id.gridview)
    DragGridView mGridView;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.ll_order_status)
    RelativeLayout orderStatus;
    @BindView(R.id.tv_order_status)
    TextView tv_order;
    /**
     * First timer found by the last successful syncTimer; null until a sync finds one, and
     * showOrding parses it.
     */
    private Timer timer;
    /**
     * Grid position of the chosen preset, or -1 when none is chosen; onOrderAction and
     * onStartAction show a tip and stop on -1.
     */
    private int selectedIndex = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        // Views are bound before initView touches the grid and toolbar, and registDefault stores
        // the preset menu before initView creates the adapter.
        mBind = ButterKnife.bind(this);
        initToolbar();
        registDefault();
        initPresenter();
        initView();
    }

    /**
     * Seeds five presets, guarded by the "registed" preference flag. Each entry holds two icon
     * names, a localized name, the mode string sent to the device, a temperature in Celsius and a
     * duration in minutes. The list is saved as a JSON string under "menu". Once the flag is true
     * this does nothing, so it never overwrites a saved menu.
     */
    private void  registDefault(){
        boolean reg = PreferenceHelper.getInstance(this).getBooleanValue("registed");
        if (!reg) {
            JSONArray array = new JSONArray();
            JSONObject rice = new JSONObject();
            rice.put("icon", "iconfermentation");
            rice.put("iconhightlight", "iconfermentation_w");
            rice.put("name", getResources().getString(R.string.rice));
            rice.put("mode", "Fast");
            rice.put("temperature", 80);
            rice.put("duration", 150);
            array.add(rice);
            JSONObject porridge = new JSONObject();
            porridge.put("icon", "iconporridge");
            porridge.put("iconhightlight", "iconporridge_w");
            porridge.put("name", getResources().getString(R.string.porridge));
            porridge.put("mode", "Porridge");
            porridge.put("temperature", 80);
            porridge.put("duration", 120);
            array.add(porridge);

            JSONObject milk = new JSONObject();
            milk.put("icon", "iconmilk");
            milk.put("iconhightlight", "iconmilk_w");
            milk.put("name", getResources().getString(R.string.milk));
            milk.put("mode", "Milk");
            milk.put("temperature", 70);
            milk.put("duration", 60);
            array.add(milk);

            JSONObject soup = new JSONObject();
            soup.put("icon", "iconsoup");
            soup.put("iconhightlight", "iconsoup_w");
            soup.put("name", getResources().getString(R.string.soup));
            soup.put("mode", "Soup");
            soup.put("temperature", 80);
            soup.put("duration", 120);
            array.add(soup);

            JSONObject fruit = new JSONObject();
            fruit.put("icon", "iconnut");
            fruit.put("iconhightlight", "iconnut_w");
            fruit.put("name", getResources().getString(R.string.fruit));
            fruit.put("mode", "Nut");
            fruit.put("temperature", 60);
            fruit.put("duration", 90);
            array.add(fruit);
            // The menu is written before the flag, so the flag is set only after the menu has been
            // stored.
            PreferenceHelper.getInstance(this).setStringValue("menu", array.toJSONString());
            PreferenceHelper.getInstance(this).setBooleanValue("registed", true);
        }
    }

    private void initView() {
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.messtin));
        mAdapter = new GridAdapter(this);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);
        mGridView.setOnChangeListener(new DragGridView.OnChanageListener() {

            @Override
            public void onChange(int from, int to) {
                // Moves the dragged preset from index from to index to, one swap at a time, so the
                // items in between shift by one. With [A, B, C], from 0 and to 2: swapping 0 and 1
                // gives [B, A, C], swapping 1 and 2 gives [B, C, A], and set leaves A at index 2.
                // Only the in-memory list changes; the done item's saveMenu stores it.
                List array = mAdapter.getMenuArray();
                JSONObject fromObject = (JSONObject) array.get(from);
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(array, i, i + 1);
                    }
                } else if (from > to) {
                    for (int i = from; i > to; i--) {
                        Collections.swap(array, i, i - 1);
                    }
                }

                array.set(to, fromObject);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void activeEdit() {
                // Enters edit mode and swaps the toolbar's option item for the done item; the done
                // branch in showOptionMenu reverses both.
                mAdapter.enableEdit(true);
                Menu menus = mToolBar.getMenu();
                MenuItem option = menus.findItem(R.id.action_device_option);
                option.setVisible(false);
                menus.findItem(R.id.action_device_option_done).setVisible(true);
            }
        });
        showOptionMenu();
    }

    private void syncTimer() {
        // Only the first timer is shown. With no timers, or with the device offline, the
        // reservation row is hidden. Otherwise the row shows the reserved label, the timer's time
        // and a display name looked up from the mode string in dp "3". On error nothing changes,
        // so the row and timer keep their previous state.
        mPresenter.syncTimer(new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                if (timerTask == null || timerTask.getTimerList() == null || timerTask.getTimerList().isEmpty()) {
                    orderStatus.setVisibility(View.GONE);
                    return;
                }

                if (mPresenter.isOnline()) {
                    // This assignment is what showOrding relies on when the reservation row is
                    // tapped.
                    timer = timerTask.getTimerList().get(0);
                    String time = timer.getTime();
                    JSONObject dps = JSON.parseObject(timer.getValue());
                    String mode = dps.getString("3");
                    String modeName = CommonUtil.getStringResourceByName(getBaseContext(), mode);
                    tv_order.setText(String.format("%s%s %s",getResources().getString(R.string.reserved),time, modeName));
                    orderStatus.setVisibility(View.VISIBLE);
                }else{
                    orderStatus.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String s, String s1) {
            }
        });
    }

    private void showOptionMenu() {
        // The option item opens DeviceOptionActivity for a result. The done item leaves edit mode,
        // shows the option item again, hides done and saves the reordered menu. Returning false
        // reports the click as not consumed.
        setMenu(R.menu.toolbar_device_option, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_device_option) {
                    Intent intent = new Intent(ProductActivity.this, DeviceOptionActivity.class);
                    ActivityUtils.startActivityForResult(ProductActivity.this, intent, kDeviceOptionRequestCode, 0, false);
                } else if (item.getItemId() == R.id.action_device_option_done) {
                    mAdapter.enableEdit(false);
                    Menu menus = mToolBar.getMenu();
                    MenuItem option = menus.findItem(R.id.action_device_option);
                    option.setVisible(true);
                    menus.findItem(R.id.action_device_option_done).setVisible(false);
                    mAdapter.saveMenu();
                }
                return false;
            }
        });
    }

    private void initPresenter() {
        // The presenter comes from getInstance rather than being created here, and onDestroy calls
        // its onDestroy.
        mPresenter = ProductPresenter.getInstance();
        mPresenter.init(this, this);
    }
    @OnClick(R.id.ll_order_status)
    public void showOrding() {
        // Opens the reservation screen prefilled from the synced timer, so syncTimer must have set
        // timer first. The temperature is in "101" for Fast mode and "102" otherwise, as
        // OrderActivity's new task stores it, and "6" is the duration.
        JSONObject dps = JSON.parseObject(timer.getValue());
        String taskMode = dps.getString("3");
        int taskTemperature = dps.getInteger(dps.containsKey("101") ? "101" : "102");
        int taskDuration = dps.getIntValue("6");
        Intent it = new Intent(this, OrderActivity.class);
        it.putExtra("mode",taskMode);
        it.putExtra("temperature", (float)taskTemperature);
        it.putExtra("duration",taskDuration);
        startActivity(it);
    }

    @OnClick(R.id.ll_order)
    public void onOrderAction() {
        // Sends the chosen preset to OrderActivity with a float temperature and an int duration,
        // the same extra types showOrding sends.
        if (selectedIndex == -1) {
            ToastUtil.shortToast(this, R.string.choose_model_tip);
            return;
        }
        JSONObject menu = (JSONObject) mAdapter.getMenuArray().get(selectedIndex);
        Intent it = new Intent(this, OrderActivity.class);
        it.putExtra("mode",menu.getString("mode"));
        it.putExtra("temperature",(float)menu.getIntValue("temperature"));
        it.putExtra("duration",menu.getIntValue("duration"));
        startActivity(it);
    }

    @OnClick(R.id.ll_start)
    public void onStartAction() {

        // Needs a chosen preset and an online device; offline the tap does nothing. When dp "1"
        // reads true, the flag parseInfo treats as running, the user must confirm before the mode
        // is sent. When it is false or missing, the mode is sent at once.
        if (selectedIndex == -1) {
            ToastUtil.shortToast(this, R.string.choose_model_tip);
            return;
        }
        Map<String, Object> dps = mPresenter.syncDps();
        if (mPresenter.isOnline()) {
            if (dps.get("1") != null) {
                Boolean isOn = (Boolean) dps.get("1");
                if (isOn) {
                    DialogUtil.simpleConfirmDialog(this,
                            getString(R.string.runningtip),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        runningMode();
                                    }
                                }
                            });
                } else {
                    runningMode();
                }
            } else {
                runningMode();
            }
        }
    }

    private void runningMode() {
        // Sends the chosen preset's mode and duration with the temperature raised by 5, so the
        // rice preset stored at 80 is sent as 85; runModeSuccess, when called back, opens the
        // running screen.
        JSONObject menu = (JSONObject) mAdapter.getMenuArray().get(selectedIndex);
        String mode = menu.getString("mode");
        int duration = menu.getIntValue("duration");
        int temperature = menu.getIntValue("temperature");
        mPresenter.sendMode(mode, duration, temperature + 5);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status is redrawn at once from the presenter's current dps, while syncTimer is
        // posted to run 500 ms later on this thread's looper.
        parseInfo(mPresenter.syncDps());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                syncTimer();
            }
        }, 500);

    }

    private void parseInfo(final Map<String, Object> dps) {
        // Online with dp "1" true tints the bar and, when dp "7" is present, restarts a countdown
        // of that many minutes. Online with dp "1" false stops the countdown and shows standing. A
        // map without "1" leaves the bar as it was.
        Log.i("dps", dps.toString());
        // 设备是否在线
        if (mPresenter.isOnline()) {
            if (dps.get("1") != null) {
                Boolean isOn = (Boolean) dps.get("1");
                if (isOn) {
                    ll_status.setBackgroundColor(getResources().getColor(R.color.MtTintColor));
                    if (dps.get("7") != null) {
                        final int minute = (Integer) dps.get("7");
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        // dp "7" of 90 gives 90 * 60 * 1000 = 5,400,000 ms with a tick each
                        // second; 5400 seconds left formats as 01:30:00. Each tick reads the mode
                        // from the dps map captured when the timer was built.
                        countDownTimer = new CountDownTimer(minute * 60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                String state = "";
                                if (dps.get("3") != null) {
                                    String mode = (String) dps.get("3");
                                    state = CommonUtil.getStringResourceByName(getBaseContext(), mode);
                                }
                                long left = millisUntilFinished / 1000;
                                String remain = String.format("%02d:%02d:%02d",
                                        left / 3600, left / 60 % 60, left % 60);
                                tv_status.setText(String.format("%s %s%s", state, getResources().getString(R.string.remainetime), remain));
                            }

                            @Override
                            public void onFinish() {
                                // When the countdown runs out the bar reads standing, while its
                                // colour stays as set.
                                tv_status.setText(R.string.standing);
                            }
                        };
                        countDownTimer.start();
                    }
                } else {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    ll_status.setBackgroundColor(Color.WHITE);
                    tv_status.setText(getResources().getString(R.string.standing));
                }
            }
            // 当前温度
            if (dps.get("103") != null) {
                Integer temprature = (Integer) dps.get("103");
            }
        } else {
            // Offline shows yellow whatever the other dps say, and stops the countdown so no
            // tick writes over it.
            if (countDownTimer != null) countDownTimer.cancel();
            ll_status.setBackgroundColor(getResources().getColor(R.color.google_yellow));
            tv_status.setText(getResources().getString(R.string.offline));
        }
    }

    @Override
    public void onDestroy() {
        // Views are unbound and the presenter released, then the countdown is stopped so no later
        // tick writes to the unbound status view.
        super.onDestroy();
        mBind.unbind();
        mPresenter.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDpUpdate(Map<String, Object> dpStr) {
        // Posts the raw dp map on the default EventBus as a Message with what 110, so any
        // subscriber receives the same map, then redraws this screen's status.
        Message msg = Message.obtain(null, 110, 0, 0);
        msg.obj = dpStr;
        EventBus.getDefault().post(msg);
        parseInfo(dpStr);
    }

    @Override
    public void onDevInfoUpdate(Map<String, Object> dpStr) {

        // Handled exactly like onDpUpdate.
        Message msg = Message.obtain(null, 110, 0, 0);
        msg.obj = dpStr;
        EventBus.getDefault().post(msg);
        parseInfo(dpStr);
    }

    @Override
    public void runModeSuccess() {
        showRunning();
    }

    @OnClick(R.id.ll_status)
    public void showRunning() {
        // Opens the running screen only while the device is online; tapping the status bar offline
        // does nothing. runModeSuccess also comes here after a mode is sent.
        if (mPresenter.isOnline()) {
            Intent it = new Intent(this, RunningActivity.class);
            startActivity(it);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while the grid is in edit mode. The position one past the last preset
        // opens CustomActivity for a new preset, starting at 120 minutes and 60 degrees with the
        // device's unit. Any other position selects that preset and shows its temperature and
        // duration.
        if (mAdapter.getCanMove()) return;
        if (position == mAdapter.getMenuCount()) {
            Intent it = new Intent(this, CustomActivity.class);
            it.putExtra("duration", 120);
            it.putExtra("temperature", 60.f);
            it.putExtra("unit", mPresenter.getTemperatureUnit());
            ActivityUtils.startActivityForResult(this, it, kCustomReqestCode, 0, false);
        } else {
            mAdapter.setSelectItem(position);
            selectedIndex = position;
            JSONObject menu = (JSONObject) mAdapter.getMenuArray().get(position);
            float temperature = menu.getInteger("temperature");
            int unit = mPresenter.getTemperatureUnit();
            // Unit 1 shows the stored value as Celsius; any other unit converts it, so 80 becomes
            // 80 * 1.8 + 32 = 176 and shows as 176°F.
            if (unit == 1) {
                int duration = menu.getIntValue("duration");
                String durationStr = "";
                // Durations of 60 minutes and more use the hours-and-minutes string, so 150 gives
                // 2 and 30; a duration of 45 uses the minutes string.
                if (duration > 59) {
                    durationStr = String.format(getResources().getString(R.string.hourmin), duration / 60, duration % 60);
                } else {
                    durationStr = String.format(getResources().getString(R.string.min), duration);
                }
                String markTemp = String.format("%.0f°C %s", temperature, durationStr);
                tv_choose.setText(markTemp);
            } else {
                // Celsius to Fahrenheit
                temperature = temperature * 1.8f + 32;
                int duration = menu.getIntValue("duration");
                String durationStr = "";
                if (duration > 59) {
                    durationStr = String.format(getResources().getString(R.string.hourmin),duration / 60, duration % 60);
                } else {
                    durationStr = String.format(getResources().getString(R.string.min), duration);
                }
                String markTemp = String.format("%.0f°F %s", temperature, durationStr);
                tv_choose.setText(markTemp);
            }
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act; a cancelled screen changes nothing here.
        if (resultCode == RESULT_OK) {
            if (requestCode == kDeviceOptionRequestCode) {
                finish();
            } else if (requestCode == kCustomReqestCode) {
                mAdapter.loadMenu();
            }
        }
    }
}
