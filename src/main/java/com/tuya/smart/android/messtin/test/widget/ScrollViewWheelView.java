package com.tuya.smart.android.messtin.test.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bigkoo.pickerview.lib.WheelView;

/**
 * WheelView for use inside a scrolling parent: while a finger is down the parent does not take
 * the gesture over.
 */
public class ScrollViewWheelView extends WheelView {

    public ScrollViewWheelView(Context context) {
        super(context);
    }

    public ScrollViewWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ScrollViewArcSeekBar.holdParent(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
