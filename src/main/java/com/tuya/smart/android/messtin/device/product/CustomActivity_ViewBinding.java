/*
 * Binds CustomActivity's seek bar, temperature and unit labels, both wheel pickers and the name
 * field to the activity's fields, and routes clicks on the save view to saveAction. The
 * constructor throws if a required view is missing or has the wrong type. unbind, which is allowed
 * once, nulls those fields and removes the save listener so that neither keeps the activity
 * reachable.
 */
package com.tuya.smart.android.messtin.device.product;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.test.widget.DropEditText;
import com.tuya.smart.android.messtin.test.widget.ScrollViewArcSeekBar;
import com.tuya.smart.android.messtin.test.widget.ScrollViewWheelView;

public class CustomActivity_ViewBinding implements Unbinder {
  private CustomActivity target;

  private View view2131231372;

  public CustomActivity_ViewBinding(CustomActivity target) {
    // Searches from the decor view, so setContentView must already have run; CustomActivity's
    // onCreate calls it before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CustomActivity_ViewBinding(final CustomActivity target, View source) {
    this.target = target;

    View view;
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", ScrollViewArcSeekBar.class);
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.options1 = Utils.findRequiredViewAsType(source, R.id.options1, "field 'options1'", ScrollViewWheelView.class);
    target.options2 = Utils.findRequiredViewAsType(source, R.id.options2, "field 'options2'", ScrollViewWheelView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", DropEditText.class);
    // The save view has no field; it is held only so unbind can take its listener off.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'saveAction'");
    view2131231372 = view;
    // Debounced, so taps that arrive together call saveAction only once and do not append the same
    // mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveAction();
      }
    });
  }

  @Override
  public void unbind() {
    CustomActivity target = this.target;
    // Throws if the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.tv_temperature = null;
    target.tv_unit = null;
    target.options1 = null;
    target.options2 = null;
    target.mName = null;

    view2131231372.setOnClickListener(null);
    view2131231372 = null;
  }
}
