/*
 * Connects OrderActivity to its layout. The constructor looks up nine required views in the source
 * view and stores them in the activity's fields. It also gives four views click listeners that
 * call changeTimerStatus, cancelReserved, checkOrder and repeatAction. Each clickable view is kept
 * in a field of its own so unbind can later detach its listener. unbind undoes both steps and may
 * run only once per binding, since a second call finds target null and throws.
 */
package com.tuya.smart.android.messtin.device.product;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.smart.android.messtin.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private OrderActivity target;

  /**
   * These views carry click listeners and are kept only so unbind can clear those listeners.
   */
  private View view7f08021a;

  private View view7f080249;

  private View view7f08027a;

  private View view7f0801d2;

  /**
   * Binds against the whole window's decor view, so the activity's content view must already be
   * set.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or has another type, so a layout mismatch fails at binding time.
    target.tv_repeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
    target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.timepicker = Utils.findRequiredViewAsType(source, R.id.timepicker, "field 'timepicker'", TimePicker.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'orderStatus'", RelativeLayout.class);
    // The switch is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.switchview, "field 'switchview' and method 'changeTimerStatus'");
    target.switchview = Utils.castView(view, R.id.switchview, "field 'switchview'", Switch.class);
    view7f08021a = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap runs
    // changeTimerStatus once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTimerStatus();
      }
    });
    // The field tv_order holds the tv_order_status view; the tv_order id is a different view,
    // wired below to checkOrder.
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_reserved, "method 'cancelReserved'");
    view7f080249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelReserved();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'checkOrder'");
    view7f08027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repeat, "method 'repeatAction'");
    view7f0801d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repeatAction();
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then each listener is detached so the views no longer hold the
    // anonymous listeners that capture the activity.
    target.tv_repeat = null;
    target.tv_mode = null;
    target.tv_temperature = null;
    target.tv_unit = null;
    target.tv_duration = null;
    target.timepicker = null;
    target.orderStatus = null;
    target.switchview = null;
    target.tv_order = null;

    view7f08021a.setOnClickListener(null);
    view7f08021a = null;
    view7f080249.setOnClickListener(null);
    view7f080249 = null;
    view7f08027a.setOnClickListener(null);
    view7f08027a = null;
    view7f0801d2.setOnClickListener(null);
    view7f0801d2 = null;
  }
}
