// A small stand-in for the pickerview wheel, which Maven Central does not serve.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

/**
 * A wheel of an adapter's items with a label beside it, built on the framework's NumberPicker.
 * The current item is the index of the item shown.
 */
public class WheelView extends LinearLayout {

    private final NumberPicker mPicker;
    private final TextView mLabel;
    private boolean mCyclic = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mPicker = new NumberPicker(context);
        // picked by scrolling only, not typed
        mPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        mLabel = new TextView(context);
        addView(mPicker);
        addView(mLabel);
    }

    public void setLabel(String label) {
        mLabel.setText(label);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        mPicker.setWrapSelectorWheel(cyclic);
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        String[] values = new String[adapter.getItemsCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(adapter.getItem(i));
        }
        // old values are cleared first, as the picker checks them against the new range
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(values.length - 1);
        mPicker.setDisplayedValues(values);
        // wrapping is only applied once the range is known
        mPicker.setWrapSelectorWheel(mCyclic);
    }

    public void setCurrentItem(int index) {
        mPicker.setValue(index);
    }

    public int getCurrentItem() {
        return mPicker.getValue();
    }
}
