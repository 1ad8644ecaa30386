/*
 * Shows the cooker's running state in three labels. They are drawn once from the presenter's
 * cached dps when the screen is created, then redrawn from each Message with what 110 received on
 * the main thread through EventBus. Dp "3" holds the mode name, looked up as a string resource. Dp
 * "7" holds the minutes left, and dp "101" or "102" holds the set temperature, chosen by mode.
 * Registration lasts until onDestroy.
 */
package com.tuya.smart.android.messtin.device.product;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.base.activity.BaseActivity;
import com.tuya.smart.android.messtin.base.utils.CommonUtil;
import com.tuya.smart.android.messtin.login.presenter.ProductPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * Shows the running mode, the minutes left and the set temperature, redrawn on every dp update
 * that ProductActivity posts on EventBus.
 */
public class RunningActivity extends BaseActivity {

    private TextView tv_mode;
    private TextView tv_remain;
    private TextView tv_temperature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running);
        tv_mode = findViewById(R.id.tv_mode);
        tv_remain = findViewById(R.id.tv_remain);
        tv_temperature = findViewById(R.id.tv_temperature);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.running));
        // The cached map fills the labels at once instead of waiting for the next push; the views
        // are found first so showDps can write to them.
        showDps(ProductPresenter.getInstance().syncDps());
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // 110 carries the dp map, as ProductActivity.onDpUpdate posts it.
        if (msg.what == 110) {
            showDps((Map<String, Object>) msg.obj);
        }
    }

    private void showDps(Map<String, Object> dps) {
        // The mode is shown through its string resource of the same name, or as the raw name when
        // none exists.
        String mode = (String) dps.get("3");
        if (mode != null) {
            tv_mode.setText(CommonUtil.getStringResourceByName(this, mode));
        }
        if (dps.get("7") != null) {
            // Dp "7" must hold an Integer. For example, 135 shows as hourmin with 2 and 15, while
            // 45 shows as min with 45.
            int minute = (Integer) dps.get("7");
            if (minute > 59) {
                tv_remain.setText(String.format(getString(R.string.hourmin), minute / 60, minute % 60));
            } else {
                tv_remain.setText(String.format(getString(R.string.min), minute));
            }
        }
        // Fast mode keeps its set temperature in dp 101, the other modes in 102.
        Object temperature = dps.get("Fast".equals(mode) ? "101" : "102");
        if (temperature != null) {
            // The value is shown as stored, followed by "°C".
            tv_temperature.setText(temperature + "°C");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops posts from reaching this screen once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
