/*
 * Wi-Fi pairing screen. Each onResume reads the phone's current connection and shows its SSID, a
 * connected or not-connected icon and status text, and a tip when the network is on 5 GHz. The eye
 * button toggles whether the password field is masked, and "other Wi-Fi" opens the system
 * settings; coming back from there triggers a fresh read. The bottom button hands the shown SSID
 * and the typed password to ProductPresenter.pair. An error becomes a short toast, and success
 * opens ProductActivity.
 */
package com.tuya.smart.android.messtin.device.product;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.base.activity.BaseActivity;
import com.tuya.smart.android.messtin.base.utils.ToastUtil;
import com.tuya.smart.android.messtin.login.presenter.ProductPresenter;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * Wi-Fi setup: shows the phone's current network and pairs the cooker with it and the password
 * entered. The cooker joins 2.4 GHz networks only, so a 5 GHz network shows a tip.
 */
public class AddDeviceActivity extends BaseActivity {

    @BindView(R.id.tv_network)
    TextView mSSID;
    @BindView(R.id.et_password)
    EditText mPassword;
    @BindView(R.id.ec_password_switch)
    ImageButton mPasswordSwitch;
    @BindView(R.id.iv_wifi)
    ImageView mIvWifi;
    @BindView(R.id.tv_wifi_status)
    TextView mTvWifiStatus;
    @BindView(R.id.tv_other_wifi)
    TextView mTvOtherWifi;
    @BindView(R.id.network_tip)
    View m5gNetworkTip;

    private boolean mPasswordShown;
    Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        mBind = ButterKnife.bind(this);
        // Must come before setTitle, which writes to the toolbar.
        initToolbar();
        setTitle(getString(R.string.add_device));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every return, e.g. from the system Wi-Fi settings.
        showWifi();
    }

    private void showWifi() {
        // The connection info is fetched anew on each call, so it matches the network at the time
        // of resuming.
        WifiInfo info = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String ssid = info.getSSID();
        // The SSID comes quoted when it is readable text.
        if (ssid.startsWith("\"")) {
            // For example, "\"Home\"" becomes "Home"; an unquoted SSID is left as reported.
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        // WifiManager reports UNKNOWN_SSID when no network is known, which blanks the field, so
        // configWiFi would then send an empty SSID.
        boolean connected = !WifiManager.UNKNOWN_SSID.equals(ssid);
        mSSID.setText(connected ? ssid : "");
        mIvWifi.setImageResource(connected ? R.mipmap.icon_wifi_on : R.mipmap.icon_wifi_off);
        mTvWifiStatus.setText(connected ? R.string.wifi_connected : R.string.wifi_not_connected);
        int frequency = info.getFrequency();
        // The frequency is in MHz; 5180 falls within 4900..5900 and shows the tip, while 2437
        // hides it.
        m5gNetworkTip.setVisibility(frequency >= 4900 && frequency <= 5900 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ec_password_switch)
    public void swithcPassword() {
        // Starts false, so the field begins masked; each tap flips it.
        mPasswordShown = !mPasswordShown;
        // The input type and the transformation are both switched, so the keyboard variant and the
        // on-screen masking agree.
        mPassword.setInputType(InputType.TYPE_CLASS_TEXT | (mPasswordShown
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        mPassword.setTransformationMethod(mPasswordShown
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Changing type and transformation can move the cursor, so it is put back after the last
        // character.
        mPassword.setSelection(mPassword.length());
        mPasswordSwitch.setImageResource(mPasswordShown ? R.mipmap.icon_eye_open : R.mipmap.icon_eye_close);
    }

    @OnClick(R.id.tv_other_wifi)
    public void goOtherWiFi() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @OnClick(R.id.tv_bottom_button)
    public void configWiFi() {
        // Taken from the label rather than from WifiManager, so it is exactly what showWifi
        // displayed.
        String ssid = mSSID.getText().toString();
        String password = mPassword.getText().toString();
        // On success the presenter has already saved the new device id before this callback runs.
        ProductPresenter.getInstance().pair(this, ssid, password, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil.shortToast(AddDeviceActivity.this, error);
            }

            @Override
            public void onSuccess() {
                // This screen stays below, so removing the cooker closes back onto it.
                startActivity(new Intent(AddDeviceActivity.this, ProductActivity.class));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate.
        mBind.unbind();
    }
}
