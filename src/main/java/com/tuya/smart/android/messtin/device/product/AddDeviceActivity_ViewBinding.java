/*
 * Binds AddDeviceActivity's Wi-Fi setup views to its fields and connects three click targets: the
 * password toggle to swithcPassword, the other-network view to goOtherWiFi and the bottom button
 * to configWiFi. Each clickable view is kept in its own field so unbind can detach its listener.
 * unbind then nulls the fields and the target, and throws if it is called twice.
 */
package com.tuya.smart.android.messtin.device.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.smart.android.messtin.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  private View view2131230930;

  private View view2131231303;

  private View view2131231356;

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mSSID = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'mSSID'", TextView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses of it.
    view = Utils.findRequiredView(source, R.id.ec_password_switch, "field 'mPasswordSwitch' and method 'swithcPassword'");
    target.mPasswordSwitch = Utils.castView(view, R.id.ec_password_switch, "field 'mPasswordSwitch'", ImageButton.class);
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.swithcPassword();
      }
    });
    target.mIvWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'mIvWifi'", ImageView.class);
    target.mTvWifiStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'mTvWifiStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_wifi, "field 'mTvOtherWifi' and method 'goOtherWiFi'");
    target.mTvOtherWifi = Utils.castView(view, R.id.tv_other_wifi, "field 'mTvOtherWifi'", TextView.class);
    view2131231356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goOtherWiFi();
      }
    });
    target.m5gNetworkTip = Utils.findRequiredView(source, R.id.network_tip, "field 'm5gNetworkTip'");
    // The bottom button has no field of its own; it is looked up only to attach the configWiFi
    // listener, which is why the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "method 'configWiFi'");
    view2131231303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.configWiFi();
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSSID = null;
    target.mPassword = null;
    target.mPasswordSwitch = null;
    target.mIvWifi = null;
    target.mTvWifiStatus = null;
    target.mTvOtherWifi = null;
    target.m5gNetworkTip = null;

    // Every stored click view has its listener removed, because each listener captures the
    // activity.
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131231303.setOnClickListener(null);
    view2131231303 = null;
  }
}
