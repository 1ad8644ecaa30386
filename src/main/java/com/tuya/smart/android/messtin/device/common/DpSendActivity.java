/*
 * Reads the "dpId" extra and asks ProductPresenter for that dp's schema and current value. The
 * schema's type picks one of six panels, which is filled with the current value, and a description
 * line is built from the schema. onClickSend later finds the visible panel again, reads a value of
 * the matching Java type, wraps it in a one-key JSON object and publishes it through the
 * presenter. The sent JSON and the answer are appended to the on-screen log.
 */
package com.tuya.smart.android.messtin.device.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.base.activity.BaseActivity;
import com.tuya.smart.android.messtin.login.presenter.ProductPresenter;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * Sends one dp, named by the "dpId" extra, to the current device. Only the panel of the dp's
 * schema type is shown; each send and its answer are logged below.
 */
public class DpSendActivity extends BaseActivity {

    @BindView(R.id.fl_boolean)
    View mBoolView;
    @BindView(R.id.fl_value)
    View mValueView;
    @BindView(R.id.fl_enum)
    View mEnumView;
    @BindView(R.id.fl_string)
    View mStrView;
    @BindView(R.id.fl_raw)
    View mRawView;
    @BindView(R.id.fl_bitmap)
    View mBitmapView;
    @BindView(R.id.sb_boolean)
    SwitchButton mBoolSBView;
    @BindView(R.id.et_value)
    EditText mValueETView;
    @BindView(R.id.sp_enum)
    Spinner mNiceSpinner;
    @BindView(R.id.et_str)
    EditText mStrETView;
    @BindView(R.id.et_raw)
    EditText mRawETView;
    @BindView(R.id.et_bitmap_value)
    EditText mBitampETView;
    @BindView(R.id.tv_bool_name)
    TextView mBoolTVView;
    @BindView(R.id.tv_value_name)
    TextView mValueTVView;
    @BindView(R.id.tv_enum_name)
    TextView mEnumTVView;
    @BindView(R.id.tv_str_name)
    TextView mStrTVView;
    @BindView(R.id.tv_raw_name)
    TextView mRawTVView;
    @BindView(R.id.tv_bitmap_name)
    TextView mBitmapTVView;
    @BindView(R.id.tv_dp_des)
    TextView mDpDesView;
    @BindView(R.id.test_scroll)
    ScrollView testScroll;
    @BindView(R.id.test_log)
    TextView testLog;
    @BindView(R.id.btn_send)
    TextView mSendView;

    private String mDpId;
    private ProductPresenter mPresenter;
    Unbinder mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dp_send);
        // Views must be bound before initView touches them; the binding is released in onDestroy.
        mBind = ButterKnife.bind(this);
        mPresenter = ProductPresenter.getInstance();
        mDpId = getIntent().getStringExtra("dpId");
        // initToolbar has to run before initView, because setTitle there writes to mToolBar.
        initToolbar();
        setDisplayHomeAsUpEnabled();
        initView();
    }

    private void initView() {
        // name and type come from the schema, and type alone decides which panel initView shows.
        JSONObject schema = mPresenter.getSchema(mDpId);
        String name = schema.getString("name");
        String type = schema.getString("type");
        Object value = mPresenter.syncDps().get(mDpId);
        // An empty field when the device has no current value for this dp.
        String text = value == null ? "" : String.valueOf(value);
        String des = mDpId + " · " + type;
        setTitle(name);
        if ("bool".equals(type)) {
            showPanel(mBoolView, mBoolTVView, name);
            // Boolean.TRUE.equals leaves the switch off for a null value or a value that is not a
            // Boolean.
            mBoolSBView.setChecked(Boolean.TRUE.equals(value));
        } else if ("value".equals(type)) {
            showPanel(mValueView, mValueTVView, name);
            String unit = schema.getString("unit");
            // For example, dp "2" with min 0, max 100 and unit "°C" reads "2 · value · 0..100 °C";
            // without a unit the trailing part is dropped.
            des += " · " + schema.get("min") + ".." + schema.get("max") + (TextUtils.isEmpty(unit) ? "" : " " + unit);
            mValueETView.setText(text);
        } else if ("enum".equals(type)) {
            showPanel(mEnumView, mEnumTVView, name);
            JSONArray range = schema.getJSONArray("range");
            // A range of ["low","high"] adds " · low, high".
            des += " · " + TextUtils.join(", ", range);
            ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(this, android.R.layout.simple_spinner_item, range);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mNiceSpinner.setAdapter(adapter);
            // A current value missing from range leaves the spinner on its first item.
            if (range.indexOf(value) >= 0) {
                mNiceSpinner.setSelection(range.indexOf(value));
            }
        } else if ("string".equals(type)) {
            showPanel(mStrView, mStrTVView, name);
            mStrETView.setText(text);
        } else if ("raw".equals(type)) {
            showPanel(mRawView, mRawTVView, name);
            mRawETView.setText(text);
        } else if ("bitmap".equals(type)) {
            showPanel(mBitmapView, mBitmapTVView, name);
            mBitampETView.setText(text);
        }
        mDpDesView.setText(des);
    }

    private void showPanel(View panel, TextView label, String name) {
        panel.setVisibility(View.VISIBLE);
        label.setText(name);
    }

    @OnClick(R.id.btn_send)
    public void onClickSend() {
        Object value;
        // The visible panel stands for the type chosen in initView, checked in the same order as
        // there.
        if (mBoolView.getVisibility() == View.VISIBLE) {
            value = mBoolSBView.isChecked();
        } else if (mValueView.getVisibility() == View.VISIBLE) {
            // The trimmed text must be a whole number; Integer.parseInt throws
            // NumberFormatException otherwise.
            value = Integer.parseInt(mValueETView.getText().toString().trim());
        } else if (mEnumView.getVisibility() == View.VISIBLE) {
            // The enum item is sent as it appears in the schema's range.
            value = mNiceSpinner.getSelectedItem();
        } else if (mStrView.getVisibility() == View.VISIBLE) {
            value = mStrETView.getText().toString();
        } else if (mRawView.getVisibility() == View.VISIBLE) {
            value = mRawETView.getText().toString();
        } else {
            // Anything not matched above, bitmap included, reads the bitmap field as a whole
            // number.
            value = Integer.parseInt(mBitampETView.getText().toString().trim());
        }
        // For example, bool dp "1" switched on gives {"1":true}.
        JSONObject dps = new JSONObject();
        dps.put(mDpId, value);
        String json = dps.toJSONString();
        log("send: " + json);
        // The presenter parses the JSON back into an object before publishing.
        mPresenter.publishDps(json, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                log(error);
            }

            @Override
            public void onSuccess() {
                log("success");
            }
        });
    }

    private void log(String line) {
        // The log only grows; nothing is cleared while the screen is open.
        testLog.append(line + "\n");
        // scrolled once the new line is laid out
        testScroll.post(new Runnable() {
            @Override
            public void run() {
                testScroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view references that ButterKnife bound in onCreate.
        mBind.unbind();
    }
}
