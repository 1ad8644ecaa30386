/*
 * Screen of actions on one device, all run through the shared ProductPresenter instance. On
 * creation it shows the device name and Wi-Fi signal, then handles taps on rename, upgrade check,
 * factory reset and removal. Each remote call is asynchronous, and its result comes back in a
 * callback that updates a label or shows a toast. Rename, reset and remove show a loading
 * indicator before the call and hide it in both the success and error callbacks. A successful
 * reset or removal sets RESULT_OK with an empty intent and finishes the screen.
 */
package com.tuya.smart.android.messtin.device.product;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.base.activity.BaseActivity;
import com.tuya.smart.android.messtin.base.utils.DialogUtil;
import com.tuya.smart.android.messtin.base.utils.ProgressUtil;
import com.tuya.smart.android.messtin.base.utils.ToastUtil;
import com.tuya.smart.android.messtin.login.presenter.ProductPresenter;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.api.bluemesh.IRequestUpgradeInfoCallback;

import java.util.ArrayList;

public class DeviceOptionActivity extends BaseActivity {

    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_wifi_signal)
    TextView tv_wifi_signal;

    /**
     * Obtained from getInstance in onCreate. No device id is passed to any call here, so the
     * presenter decides which device is read, renamed, reset or removed.
     */
    private ProductPresenter mPresenter;
    Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_option);
        // Binding must come before initView, which writes to tv_device_name and tv_wifi_signal;
        // until bind runs those fields are null.
        mBind = ButterKnife.bind(this);
        mPresenter = ProductPresenter.getInstance();
        initToolbar();
        initView();
    }

    private void initView() {

        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.action_more));
        tv_device_name.setText(mPresenter.getDeviceName());

        // The signal arrives asynchronously as a string and goes into the label as is. On failure
        // the label is left unchanged and the error message is toasted.
        mPresenter.getWifiSignal(new WifiSignalListener() {
            @Override
            public void onSignalValueFind(String signalStrength) {
                tv_wifi_signal.setText(signalStrength);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.shortToast(DeviceOptionActivity.this, errorMessage);
            }
        });

    }

    @OnClick(R.id.rl_name)
    public void rename() {

        // The dialog is prefilled with the device name shown in tv_device_name.
        DialogUtil.simpleInputDialog(this, getString(R.string.rename), tv_device_name.getText(), false, new DialogUtil.SimpleInputDialogInterface() {
            @Override
            public void onPositive(DialogInterface dialog, final String inputText) {
                // The limit comes from an integer resource. With a limit of 20, a 21-character
                // name is rejected with a toast and no request is sent. An empty name passes this
                // check.
                int maxLength = getResources().getInteger(R.integer.change_device_name_limit);
                if (inputText.length() > maxLength) {
                    ToastUtil.showToast(DeviceOptionActivity.this, R.string.ty_modify_device_name_length_limit);
                } else {
                    //update device name
                    ProgressUtil.showLoading(DeviceOptionActivity.this, R.string.loading);
                    mPresenter.rename(inputText, new IResultCallback() {
                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            ProgressUtil.hideLoading();
                            ToastUtil.showToast(DeviceOptionActivity.this, errorMessage);
                        }

                        @Override
                        public void onSuccess() {
                            ProgressUtil.hideLoading();
                            // The label takes the submitted text only after the presenter reports
                            // success, so a failed rename leaves the old name shown.
                            tv_device_name.setText(inputText);
                        }
                    });
                }
            }

            @Override
            public void onNegative(DialogInterface dialog) {

            }
        });
    }

    @OnClick(R.id.rl_update)
    public void checkDeviceUpdate() {
        // A failed upgrade check shows its error.
        mPresenter.checkUpgrade(new IRequestUpgradeInfoCallback() {
            @Override
            public void onSuccess(ArrayList<BLEUpgradeBean> arrayList) {
                // Only the last entry of the list is examined; an empty list means no update.
                if (arrayList.isEmpty()) {
                    ToastUtil.shortToast(DeviceOptionActivity.this, R.string.firmware_no_update_title);
                    return;
                }
                final BLEUpgradeBean upgradeModel = arrayList.get(arrayList.size() - 1);
                // Status 0 and status 2 each show a toast. Status 1 opens a dialog with the
                // version formatted into the new_version_title string. Any other status shows
                // nothing.
                if (upgradeModel.getUpgradeStatus() == 0) {
                    //no firmware update
                    ToastUtil.shortToast(DeviceOptionActivity.this, R.string.firmware_no_update_title);
                } else if (upgradeModel.getUpgradeStatus() == 2) {
                    ToastUtil.shortToast(DeviceOptionActivity.this, R.string.firmware_upgrading);
                } else if (upgradeModel.getUpgradeStatus() == 1) {
                    // Upgrade type 0 gets a confirm dialog and type 1 a tip dialog; any other type
                    // shows nothing.
                    if (upgradeModel.getUpgradeType() == 0) {
                        DialogUtil.simpleConfirmDialog(DeviceOptionActivity.this, String.format(getString(R.string.new_version_title), upgradeModel.getVersion()), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                upgradeModel.getType();
                                upgradeModel.getVersion();
                            }
                        });
                    } else if (upgradeModel.getUpgradeType() == 1) {
                        DialogUtil.simpleTipDialog(DeviceOptionActivity.this, String.format(getString(R.string.new_version_title), upgradeModel.getVersion()), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                ToastUtil.shortToast(DeviceOptionActivity.this, error);
            }
        });

    }

    @OnClick(R.id.lr_factoryreset)
    public void deviceFactoryRest() {
        DialogUtil.simpleConfirmDialog(this,
                getString(R.string.ty_control_panel_factory_reset_info),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button starts the reset; any other button value leaves
                        // the device untouched.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ProgressUtil.showLoading(DeviceOptionActivity.this, R.string.ty_control_panel_factory_reseting);
                            mPresenter.factoryRest(new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    ProgressUtil.hideLoading();
                                    // The presenter's error text is not shown; a fixed failure
                                    // string is toasted instead.
                                    ToastUtil.shortToast(DeviceOptionActivity.this, R.string.ty_control_panel_factory_reset_fail);
                                }

                                @Override
                                public void onSuccess() {
                                    ProgressUtil.hideLoading();
                                    ToastUtil.shortToast(DeviceOptionActivity.this, R.string.ty_control_panel_factory_reset_succ);
                                    // setResult must come before finish so that the result reaches
                                    // the activity that started this one.
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        }
                    }
                }
        );
    }


    @OnClick(R.id.rl_device_remove)
    public void removeDevice() {
        DialogUtil.simpleConfirmDialog(this, getString(R.string.ty_control_panel_factory_reset_info), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Removal has no success toast. The screen closes with RESULT_OK, as it does
                    // after a reset.
                    ProgressUtil.showLoading(DeviceOptionActivity.this, R.string.loading);
                    mPresenter.removeDevice(new IResultCallback() {
                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            ProgressUtil.hideLoading();
                            ToastUtil.showToast(DeviceOptionActivity.this, errorMessage);
                        }

                        @Override
                        public void onSuccess() {
                            ProgressUtil.hideLoading();
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }
        });
    }


}
