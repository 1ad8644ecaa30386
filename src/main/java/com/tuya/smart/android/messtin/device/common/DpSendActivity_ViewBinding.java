/*
 * Wires the views of a DpSendActivity layout into the activity's fields and routes clicks on the
 * send button to onClickSend. The constructor looks up each view by resource id through
 * ButterKnife's Utils. It fails, quoting the field description, when a required view is missing or
 * has the wrong type. unbind later nulls every field and detaches the click listener, and it may
 * run only once. The one-argument constructor searches the window's decor view, so the activity's
 * content view must already be set when binding happens.
 */
package com.tuya.smart.android.messtin.device.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.tuya.smart.android.messtin.R;

public class DpSendActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private DpSendActivity target;

  /**
   * The send button is held here only so unbind can remove the listener attached to it.
   */
  private View view2131230863;

  public DpSendActivity_ViewBinding(DpSendActivity target) {
    // Uses the decor view as the search root, so any view in the window, including the content set
    // by setContentView, can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DpSendActivity_ViewBinding(final DpSendActivity target, View source) {
    this.target = target;

    View view;
    target.mBoolView = Utils.findRequiredView(source, R.id.fl_boolean, "field 'mBoolView'");
    target.mRawView = Utils.findRequiredView(source, R.id.fl_raw, "field 'mRawView'");
    target.mStrView = Utils.findRequiredView(source, R.id.fl_string, "field 'mStrView'");
    target.mValueView = Utils.findRequiredView(source, R.id.fl_value, "field 'mValueView'");
    target.mEnumView = Utils.findRequiredView(source, R.id.fl_enum, "field 'mEnumView'");
    target.mBitmapView = Utils.findRequiredView(source, R.id.fl_bitmap, "field 'mBitmapView'");
    target.mBoolSBView = Utils.findRequiredViewAsType(source, R.id.sb_boolean, "field 'mBoolSBView'", SwitchButton.class);
    target.mStrETView = Utils.findRequiredViewAsType(source, R.id.et_str, "field 'mStrETView'", EditText.class);
    target.mValueETView = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'mValueETView'", EditText.class);
    target.mRawETView = Utils.findRequiredViewAsType(source, R.id.et_raw, "field 'mRawETView'", EditText.class);
    target.mBoolTVView = Utils.findRequiredViewAsType(source, R.id.tv_bool_name, "field 'mBoolTVView'", TextView.class);
    target.mRawTVView = Utils.findRequiredViewAsType(source, R.id.tv_raw_name, "field 'mRawTVView'", TextView.class);
    target.mStrTVView = Utils.findRequiredViewAsType(source, R.id.tv_str_name, "field 'mStrTVView'", TextView.class);
    target.mValueTVView = Utils.findRequiredViewAsType(source, R.id.tv_value_name, "field 'mValueTVView'", TextView.class);
    target.mDpDesView = Utils.findRequiredViewAsType(source, R.id.tv_dp_des, "field 'mDpDesView'", TextView.class);
    target.testScroll = Utils.findRequiredViewAsType(source, R.id.test_scroll, "field 'testScroll'", ScrollView.class);
    target.testLog = Utils.findRequiredViewAsType(source, R.id.test_log, "field 'testLog'", TextView.class);
    // Looked up once as a plain View so the same reference can be cast to the field's type and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mSendView' and method 'onClickSend'");
    target.mSendView = Utils.castView(view, R.id.btn_send, "field 'mSendView'", TextView.class);
    view2131230863 = view;
    // DebouncingOnClickListener ignores clicks that arrive together with one already being
    // handled, so a quick double tap does not call onClickSend twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSend();
      }
    });
    target.mNiceSpinner = Utils.findRequiredViewAsType(source, R.id.sp_enum, "field 'mNiceSpinner'", Spinner.class);
    target.mEnumTVView = Utils.findRequiredViewAsType(source, R.id.tv_enum_name, "field 'mEnumTVView'", TextView.class);
    target.mBitmapTVView = Utils.findRequiredViewAsType(source, R.id.tv_bitmap_name, "field 'mBitmapTVView'", TextView.class);
    target.mBitampETView = Utils.findRequiredViewAsType(source, R.id.et_bitmap_value, "field 'mBitampETView'", EditText.class);
  }

  @Override
  public void unbind() {
    DpSendActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder itself no longer references the activity.
    this.target = null;

    target.mBoolView = null;
    target.mRawView = null;
    target.mStrView = null;
    target.mValueView = null;
    target.mEnumView = null;
    target.mBitmapView = null;
    target.mBoolSBView = null;
    target.mStrETView = null;
    target.mValueETView = null;
    target.mRawETView = null;
    target.mBoolTVView = null;
    target.mRawTVView = null;
    target.mStrTVView = null;
    target.mValueTVView = null;
    target.mDpDesView = null;
    target.testScroll = null;
    target.testLog = null;
    target.mSendView = null;
    target.mNiceSpinner = null;
    target.mEnumTVView = null;
    target.mBitmapTVView = null;
    target.mBitampETView = null;

    // The anonymous listener captures the activity, so leaving it on the button would keep the
    // activity reachable after unbinding.
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
  }
}
