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
        if (getParent() != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
