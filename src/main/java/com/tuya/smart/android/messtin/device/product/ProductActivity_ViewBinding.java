/*
 * Connects ProductActivity to its layout. Six views are looked up in the source view and stored in
 * the activity's fields. Four clickable views call showRunning, showOrding, onOrderAction and
 * onStartAction through debounced listeners. ll_status and ll_order_status are both fields and
 * click targets, while ll_order and ll_start are click targets only. unbind clears the fields,
 * detaches the listeners and throws if called twice.
 */
package com.tuya.smart.android.messtin.device.product;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.test.widget.DragGridView;

public class ProductActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a second unbind is detected.
   */
  private ProductActivity target;

  /**
   * These views carry click listeners and are kept only so unbind can remove them.
   */
  private View view7f08015e;

  private View view7f08015c;

  private View view7f08015b;

  private View view7f08015d;

  public ProductActivity_ViewBinding(ProductActivity target) {
    // Uses the window's decor view, so setContentView must already have run, as
    // ProductActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_status, "field 'll_status' and method 'showRunning'");
    target.ll_status = Utils.castView(view, R.id.ll_status, "field 'll_status'", RelativeLayout.class);
    view7f08015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRunning();
      }
    });
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", DragGridView.class);
    target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_status, "field 'orderStatus' and method 'showOrding'");
    target.orderStatus = Utils.castView(view, R.id.ll_order_status, "field 'orderStatus'", RelativeLayout.class);
    view7f08015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrding();
      }
    });
    // The field tv_order is bound to the tv_order_status id.
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onOrderAction'");
    view7f08015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start, "method 'onStartAction'");
    view7f08015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartAction();
      }
    });
  }

  @Override
  public void unbind() {
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_status = null;
    target.tv_status = null;
    target.mGridView = null;
    target.tv_choose = null;
    target.orderStatus = null;
    target.tv_order = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture the activity.
    view7f08015e.setOnClickListener(null);
    view7f08015e = null;
    view7f08015c.setOnClickListener(null);
    view7f08015c = null;
    view7f08015b.setOnClickListener(null);
    view7f08015b = null;
    view7f08015d.setOnClickListener(null);
    view7f08015d = null;
  }
}
