/*
 * Lets the user define a custom mode from a name, a target temperature chosen on an arc seek bar
 * and a duration chosen on hour and minute wheels, then appends it to a JSON menu list kept in
 * preferences. onCreate reads the starting unit, the duration in minutes and the Celsius
 * temperature from the launching intent, and initView fills the widgets from them. Temperature is
 * handled in Celsius and converted to Fahrenheit only for display when the unit is 2. saveAction
 * parses the shown text back and converts it to Celsius. Views are bound in onCreate and unbound
 * in onDestroy.
 */
package com.tuya.smart.android.messtin.device.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.base.activity.BaseActivity;
import com.tuya.smart.android.messtin.base.utils.PreferenceHelper;
import com.tuya.smart.android.messtin.base.utils.ToastUtil;
import com.tuya.smart.android.messtin.test.widget.ArcSeekBar;
import com.tuya.smart.android.messtin.test.widget.DropEditText;
import com.tuya.smart.android.messtin.test.widget.ScrollViewArcSeekBar;
import com.tuya.smart.android.messtin.test.widget.ScrollViewWheelView;

import java.util.ArrayList;
import java.util.List;

public class CustomActivity extends BaseActivity {
    @BindView(R.id.seekbar)
    ScrollViewArcSeekBar seekBar;

    @BindView(R.id.tv_temperature)
    TextView tv_temperature;

    @BindView(R.id.tv_unit)
    TextView tv_unit;

    @BindView(R.id.options1)
    ScrollViewWheelView options1;

    @BindView(R.id.options2)
    ScrollViewWheelView options2;

    @BindView(R.id.et_name)
    DropEditText mName;

    /**
     * 1 shows the Celsius value as it is, and 2 converts it to Fahrenheit and shows °F. The seek
     * bar listener treats any value other than 1 as Fahrenheit.
     */
    private int temperatureUnit=1;

    /**
     * Starting temperature in Celsius, taken from the intent and overwritten by the dropdown
     * preset.
     */
    private float temperature;
    /**
     * Total minutes, split into the hour wheel (duration/60) and the minute wheel (duration%60);
     * for example, 90 selects 01 and 30.
     */
    private int duration;
    /**
     * Celsius bounds that map to seek bar progress 0 and 100.
     */
    private final static float kMinTemperature=30.f;
    private final static float kMaxTemerature=80.f;
    Unbinder mBind;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        mBind = ButterKnife.bind(this);
        // Falls back to unit 1, 0 minutes and 0 degrees when the intent lacks these extras.
        temperatureUnit=getIntent().getIntExtra("unit",1);
        duration=getIntent().getIntExtra("duration",0);
        temperature=getIntent().getFloatExtra("temperature",0);
        initView();
    }

    private void initView() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.favor));
        if(temperatureUnit==1){
            tv_temperature.setText(String.format("%.1f",temperature));
        }else if(temperatureUnit==2){
            // Fahrenheit = 32 + 1.8 × Celsius; for example, 55 °C is shown as 131.0.
            float farTem=32+1.8f*temperature;
            tv_temperature.setText(String.format("%.1f",farTem));
            tv_unit.setText("°F");
        }
        options1.setLabel(getResources().getString(R.string.pickerview_hours));
        options1.setCyclic(false);
        options2.setLabel(getResources().getString(R.string.pickerview_minutes));
        options2.setCyclic(false);
        List<String> optionsItems1 = new ArrayList<>();
        // Hour items run from 00 to 23, so an item's index equals its hour, which setCurrentItem
        // and saveAction both rely on.
        for(int i=0;i<=23;i++){
            optionsItems1.add(String.format("%02d",i));
        }
        options1.setAdapter(new ArrayWheelAdapter(optionsItems1));
        List<String> optionsItems2 = new ArrayList<>();
        // Minute items run from 00 to 59, so an item's index equals its minute.
        for(int i=0;i<=59;i++){
            optionsItems2.add(String.format("%02d",i));
        }
        options2.setAdapter(new ArrayWheelAdapter(optionsItems2));
        options1.setCurrentItem(duration/60);
        options2.setCurrentItem(duration%60);
        // seek bar progress 0..100 spans the temperature range in Celsius
        float progress=(temperature-kMinTemperature)*100/(kMaxTemerature-kMinTemperature);
        // The cast truncates: 55 °C gives (55-30)*100/50 = 50, while 42.3 °C gives 24.6, which
        // becomes 24.
        seekBar.setProgress((int) progress);
        seekBar.setOnChangeListener(new ArcSeekBar.OnChangeListener() {
            @Override
            public void onProgressChanged(float percent, float fraction, boolean fromUser) {
                // Inverse of the progress mapping; for example, percent 50 gives 30 + 50*50/100 =
                // 55 °C.
                float currentTemp = kMinTemperature + (kMaxTemerature - kMinTemperature) * percent / 100.0f;
                if(temperatureUnit==1){
                    tv_temperature.setText(String.format("%.1f",currentTemp));
                }else{
                    // Converts only the displayed text; the temperature field is not updated here,
                    // because saveAction reads the shown value instead.
                    currentTemp=32f+1.8f*currentTemp;
                    tv_temperature.setText(String.format("%.1f",currentTemp));
                }
            }

            @Override
            public void onStartTrackingTouch(boolean fromUser) {

            }

            @Override
            public void onStopTrackingTouch(boolean fromUser) {

            }
        });
        // There is a single preset entry, so any chosen position applies the same values.
        String[] menu=new String[]{getResources().getString(R.string.steak)};
        ArrayAdapter adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1,menu);
        mName.setAdapter(adapter);
        mName.setCallback(new DropEditText.DropdownChooseInterface() {
            @Override
            public void didChooseItem(int position) {
                // The preset sets 60 minutes (wheels at 01 and 00) and 55 °C, which places the
                // seek bar at 50.
                duration=60;
                options1.setCurrentItem(duration/60);
                options2.setCurrentItem(duration%60);
                temperature=55.f;
                if(temperatureUnit==1){
                    tv_temperature.setText(String.format("%.1f",temperature));
                }else if(temperatureUnit==2){
                    float farTem=32+1.8f*temperature;
                    tv_temperature.setText(String.format("%.1f",farTem));
                    tv_unit.setText("°F");
                }
                float progress=(temperature-kMinTemperature)*100/(kMaxTemerature-kMinTemperature);
                seekBar.setProgress((int) progress);
            }
        });
    }

    @OnClick(R.id.tv_save)
    public void saveAction(){
        String name=mName.getText().toString();
        // An empty name stops the save and shows a toast.
        if(TextUtils.isEmpty(name)){
            ToastUtil.shortToast(this,getResources().getString(R.string.modenametip));
            return;
        }
        // The temperature is read back from the displayed text, so it carries only one decimal; a
        // locale's decimal comma is read as a point.
        float temp=Float.parseFloat(tv_temperature.getText().toString().replace(',','.'));
        if(temperatureUnit==2){
            // Converts back to Celsius; for example, a shown 131.0 gives 55.0.
            temp=(temp-32)/1.8f;
        }
        // Minutes are built from the wheel indices; for example, hour item 1 and minute item 15
        // give 75.
        int duration=options1.getCurrentItem()*60+options2.getCurrentItem();
        // Above 50 °C at least 60 minutes are needed, otherwise at least 30; 55 °C with 45 minutes
        // is rejected, while 45 °C with 45 minutes passes.
        if(temp>50){
            if(duration<60){
                ToastUtil.showToast(this,getString(R.string.atleastanhour));
                return;
            }
        }else{
            if(duration<30){
                ToastUtil.showToast(this,getString(R.string.atleasthalfhour));
                return;
            }
        }
        PreferenceHelper helper=PreferenceHelper.getInstance(this);
        String str=helper.getStringValue("menu");
        // The stored menu is a JSON array of mode objects, and the new mode is appended at its
        // end.
        JSONArray array= JSON.parseArray(str);
        JSONObject object=new JSONObject();
        object.put("icon","iconfavor");
        object.put("iconhightlight","iconfavor_w");
        object.put("name",name);
        object.put("mode","Custom");
        // Stored as whole degrees Celsius, truncated, so 54.9 becomes 54.
        object.put("temperature",(int)temp);
        object.put("duration",duration);
        array.add(object);
        helper.setStringValue("menu", array.toJSONString());
        // RESULT_OK tells the caller that a mode was added before the activity closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields and the save listener set up by ButterKnife.bind in onCreate.
        mBind.unbind();
    }
}
