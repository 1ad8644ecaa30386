/*
 * Connects DeviceOptionActivity to its layout. The constructor looks up the name and signal
 * TextViews and the four clickable rows by id, then routes each row's click to the matching
 * activity method. unbind reverses every assignment. The binding is used once: bind, then unbind
 * exactly once.
 */
package com.tuya.smart.android.messtin.device.product;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.smart.android.messtin.R;

public class DeviceOptionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it doubles as the flag that detects a second unbind.
   */
  private DeviceOptionActivity target;

  /**
   * The four row views are kept only so that unbind can detach their listeners.
   */
  private View viewRlName;

  private View viewRlUpdate;

  private View viewLrFactoryreset;

  private View viewRlDeviceRemove;

  public DeviceOptionActivity_ViewBinding(DeviceOptionActivity target) {
    // With no root given, lookups search the whole window's decor view, so they must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceOptionActivity_ViewBinding(final DeviceOptionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_wifi_signal = Utils.findRequiredViewAsType(source, R.id.tv_wifi_signal, "field 'tv_wifi_signal'", TextView.class);
    viewRlName = Utils.findRequiredView(source, R.id.rl_name, "method 'rename'");
    // DebouncingOnClickListener lets one tap through and drops rapid repeats, so a double tap
    // triggers the handler once.
    viewRlName.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rename();
      }
    });
    viewRlUpdate = Utils.findRequiredView(source, R.id.rl_update, "method 'checkDeviceUpdate'");
    viewRlUpdate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkDeviceUpdate();
      }
    });
    viewLrFactoryreset = Utils.findRequiredView(source, R.id.lr_factoryreset, "method 'deviceFactoryRest'");
    viewLrFactoryreset.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deviceFactoryRest();
      }
    });
    viewRlDeviceRemove = Utils.findRequiredView(source, R.id.rl_device_remove, "method 'removeDevice'");
    viewRlDeviceRemove.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeDevice();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceOptionActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_device_name = null;
    target.tv_wifi_signal = null;

    // Each listener is cleared before its reference is dropped, so the rows no longer hold
    // handlers that call into the activity.
    viewRlName.setOnClickListener(null);
    viewRlName = null;
    viewRlUpdate.setOnClickListener(null);
    viewRlUpdate = null;
    viewLrFactoryreset.setOnClickListener(null);
    viewLrFactoryreset = null;
    viewRlDeviceRemove.setOnClickListener(null);
    viewRlDeviceRemove = null;
  }
}
