/*
 * Screen for a device's scheduled run. It shows the temperature, mode and duration passed in the
 * intent and loads timers through the shared ProductPresenter. If a timer exists, the first one
 * fills the time picker, on switch, repeat days and status banner. The seven-character loops mask
 * is shared state: syncTimer or fillTimerInfo sets it, RepeatActivity replaces it, and checkOrder
 * sends it. The timer field picks the save path: null creates a new timer task, otherwise the
 * existing one is updated. Cancelling the reservation sets timer back to null.
 */
package com.tuya.smart.android.messtin.device.product;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.base.activity.BaseActivity;
import com.tuya.smart.android.messtin.base.utils.CommonUtil;
import com.tuya.smart.android.messtin.base.utils.ToastUtil;
import com.tuya.smart.android.messtin.login.presenter.ProductPresenter;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.HashMap;
import java.util.Map;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.tv_order_status)
    TextView tv_order;
    @BindView(R.id.timepicker)
    TimePicker timepicker;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.switchview)
    Switch switchview;
    @BindView(R.id.ll_order_status)
    RelativeLayout orderStatus;
    @BindView(R.id.tv_repeat)
    TextView tv_repeat;


    private float temperature;
    /**
     * Minutes; initView splits values above 59 into hours and minutes.
     */
    private int duration;
    /**
     * The mode key from the intent. It is shown through the string resource of that name and
     * written to data point "3".
     */
    private String mode;
    /**
     * One character per day, '1' meaning on. Index 0 pairs with the every_week_seven label, and
     * indices 1 to 6 with the every_week_one to every_week_six labels.
     */
    private String loops;
    /**
     * The first timer from syncTimer, or null when none exists or after cancelReserved.
     */
    private Timer timer;

    ProductPresenter mPresenter;
    Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        mBind = ButterKnife.bind(this);
        initPresenter();

        // Missing extras fall back to 0 and a null mode; a null mode makes checkOrder throw.
        temperature = getIntent().getFloatExtra("temperature", 0f);
        duration = getIntent().getIntExtra("duration", 0);
        mode = getIntent().getStringExtra("mode");
        initView();
        syncTimer();

    }

    private void initView() {
        initToolbar();

        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.order));
        timepicker.setIs24HourView(true);
        // One decimal in the default locale; for example, 37.25 shows as 37.3.
        tv_temperature.setText(String.format("%.1f", temperature));
        tv_mode.setText(CommonUtil.getStringResourceByName(getBaseContext(), mode));
        String durationStr;
        // Example: 135 minutes gives 2 and 15 for the hourmin string, while 45 stays in the min
        // string. 60 is the first value shown in hours.
        if (duration > 59) {
            durationStr = String.format(getResources().getString(R.string.hourmin), duration / 60, duration % 60);
        } else {
            durationStr = String.format(getResources().getString(R.string.min), duration);
        }
        tv_duration.setText(durationStr);
    }

    private void fillTimerInfo() {
        // The time must be two colon-separated numbers. For example, "07:30" sets hour 7 and
        // minute 30; any other form throws in parseInt or at the array index.
        String times = timer.getTime();
        loops = timer.getLoops();
        String[] time = times.split(":");
        // setHour and setMinute exist from API 23; older versions use the current-hour and
        // current-minute setters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timepicker.setHour(Integer.parseInt(time[0]));
            timepicker.setMinute(Integer.parseInt(time[1]));
        } else {
            timepicker.setCurrentHour(Integer.parseInt(time[0]));
            timepicker.setCurrentMinute(Integer.parseInt(time[1]));
        }
        // Status 1 means enabled; any other value leaves the switch off.
        switchview.setChecked(timer.getStatus() == 1);
        // loops is assigned above, so the repeat label reflects the stored timer.
        showRepeation();
        // The timer value is a JSON object keyed by data point id. Key "3" holds the mode, the
        // same key that checkOrder writes.
        JSONObject jsonObject = JSON.parseObject(timer.getValue());
        String mode = jsonObject.getString("3");
        mode = CommonUtil.getStringResourceByName(getBaseContext(), mode);
        tv_order.setText(String.format("%s%s %s", getResources().getString(R.string.reserved), times, mode));
    }

    private void showRepeation() {
        // The order must match the loops mask: index 0 is the every_week_seven label, then the one
        // to six labels.
        String[] loop = new String[]{getResources().getString(R.string.every_week_seven),
                getResources().getString(R.string.every_week_one), getResources().getString(R.string.every_week_two),
                getResources().getString(R.string.every_week_three), getResources().getString(R.string.every_week_four),
                getResources().getString(R.string.every_week_five), getResources().getString(R.string.every_week_six)};
        StringBuffer loopbuf = new StringBuffer();
        int sum = 0;
        // Each '1' appends its day label and the 、 separator. For example, mask 0100100 adds the
        // one and four labels and gives sum 2.
        for (int i = 0; i < loops.length(); i++) {
            if (loops.charAt(i) == '1') {
                sum++;
                loopbuf.append(loop[i] + "、");
            }
        }
        // With no day set the buffer is empty and the repeat label keeps whatever text it had.
        if (loopbuf.length() > 0 && loopbuf.charAt(loopbuf.length() - 1) == '、') {
            if (sum == 7) {
                tv_repeat.setText(getResources().getString(R.string.clock_timer_everyday));
            } else if (sum == 5 && 245 == (loops.charAt(1) + loops.charAt(2) + loops.charAt(3) + loops.charAt(4) + loops.charAt(5))) {
                tv_repeat.setText(getResources().getString(R.string.clock_timer_weekday));
            } else if (sum == 2 && 98 == (loops.charAt(0) + loops.charAt(6))) {
                tv_repeat.setText(getResources().getString(R.string.clock_timer_weekEND));
            } else {
                // The trailing separator is dropped, so mask 0100100 shows the two labels joined
                // by one 、.
                if (loopbuf.charAt(loopbuf.length() - 1) == '、') {
                    loopbuf.deleteCharAt(loopbuf.length() - 1);
                }
                tv_repeat.setText(loopbuf);
            }
        }
    }


    private void syncTimer() {
        mPresenter.syncTimer(new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                // With no timer (no task, no list or an empty list) the mask starts as all seven
                // days off and the status row is hidden; timer stays null, so the next save creates
                // a new task.
                if (timerTask == null || timerTask.getTimerList() == null || timerTask.getTimerList().isEmpty()) {
                    loops = "0000000";
                    orderStatus.setVisibility(View.GONE);
                } else {
                    // Only the first timer is shown and edited.
                    timer = timerTask.getTimerList().get(0);
                    fillTimerInfo();
                }


            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // A failed load also starts from an all-off mask, so the repeat screen and a save
                // still receive seven characters.
                loops = "0000000";
                ToastUtil.shortToast(OrderActivity.this, errorMsg);
            }
        });
    }

    private void initPresenter() {
        mPresenter = ProductPresenter.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick(R.id.switchview)
    public void changeTimerStatus() {
        // A Switch toggles before its click handler runs, so isChecked is the new state. This call
        // needs a loaded timer, since it reads the timer's id.
        mPresenter.updateTimerStatus(timer.getTimerId(), switchview.isChecked(), new IResultStatusCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.shortToast(OrderActivity.this, errorMsg);
            }
        });
    }

    @OnClick(R.id.tv_cancel_reserved)
    public void cancelReserved() {
        // Deletes by the loaded timer's id; on error the timer and the banner stay as they were.
        mPresenter.removeTimerTask(timer.getTimerId(), new IResultStatusCallback() {

            @Override
            public void onSuccess() {
                // With the timer gone the next save creates a new one.
                timer = null;
                orderStatus.setVisibility(View.GONE);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.shortToast(OrderActivity.this, errorMsg);
            }
        });
    }

    @OnClick(R.id.tv_order)
    public void checkOrder() {
        int hour;
        int minute;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hour = timepicker.getHour();
            minute = timepicker.getMinute();
        } else {
            hour = timepicker.getCurrentHour();
            minute = timepicker.getCurrentMinute();
        }

        // With no timer yet, the mode, temperature, duration and data point "1" set to true are
        // sent with the mask and time to create a task.
        if (timer == null) {
            Map<String, Object> dps = new HashMap<>();
            dps.put("3", mode);
            if (mode.equals("Fast")) {
                // The cast comes before the addition: 37.8 truncates to 37, so 42 is sent. Fast
                // writes key 101, other modes key 102.
                dps.put("101", (int) temperature + 5);
            } else {
                dps.put("102", (int) temperature + 5);
            }
            dps.put("6", duration);
            dps.put("1", true);

            // The time is zero-padded, so hour 7 and minute 5 become "07:05". Success closes the
            // screen; failure keeps it open and shows a toast.
            mPresenter.addTimerTask(loops, dps, String.format("%02d:%02d", hour, minute), new IResultStatusCallback() {
                @Override
                public void onSuccess() {
                    finish();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    ToastUtil.shortToast(OrderActivity.this, errorMsg);
                }
            });
        } else {
            // An update writes the temperature unchanged, as the reservation banner passes the stored
            // value, under "101" in Fast mode and "102" otherwise, as the create path above does.
            JSONArray tasks = new JSONArray();
            // The update sends one task, the time plus its data points, as a JSON array string.
            JSONObject task = new JSONObject();
            task.put("time", String.format("%02d:%02d", hour, minute));
            Map<String, Object> dps = new HashMap<>();
            dps.put("1", true);
            dps.put(mode.equals("Fast") ? "101" : "102", (int) temperature);
            dps.put("6", duration);
            dps.put("3", mode);
            task.put("dps", dps);
            tasks.add(task);

            mPresenter.updateTimerTask(loops, timer.getTimerId(), tasks.toJSONString(), new IResultStatusCallback() {
                @Override
                public void onSuccess() {
                    finish();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    ToastUtil.shortToast(OrderActivity.this, errorMsg);
                }
            });
        }

    }

    @OnClick(R.id.rl_repeat)
    public void repeatAction() {
        Intent intent = new Intent(this, RepeatActivity.class);
        intent.putExtra("loops", loops);
        // Request code 103 is the one onActivityResult checks; the current mask goes out as the
        // loops extra.
        startActivityForResult(intent, 103);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 103:
                // Only RESULT_OK replaces the mask; a cancelled repeat screen keeps the previous
                // days.
                if (resultCode == RESULT_OK) {
                    loops = data.getStringExtra("loops");
                    showRepeation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate; the bindings cannot be used after this.
        mBind.unbind();
    }



}
