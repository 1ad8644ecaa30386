package com.tuya.smart.android.messtin.test.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ArcSeekBar for use inside a scrolling parent: while a finger is down the parent does not take
 * the gesture over.
 */
public class ScrollViewArcSeekBar extends ArcSeekBar {

    public ScrollViewArcSeekBar(Context context) {
        super(context);
    }

    public ScrollViewArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewArcSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        holdParent(this, event);
        return super.onTouchEvent(event);
    }

    /** While a finger is down on view, its parent does not take the gesture over. */
    static void holdParent(View view, MotionEvent event) {
        if (view.getParent() != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
    }
}
