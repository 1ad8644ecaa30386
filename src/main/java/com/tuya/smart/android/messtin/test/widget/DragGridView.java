package com.tuya.smart.android.messtin.test.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid whose tiles can be reordered: a long press starts editing and picks the tile up, and
 * moving over another tile reports the move to the listener, which reorders the data.
 */
public class DragGridView extends GridView {

    public interface OnChanageListener {
        void onChange(int from, int to);

        void activeEdit();
    }

    private OnChanageListener mListener;
    /**
     * Position of the tile being dragged, or INVALID_POSITION when not dragging.
     */
    private int mDragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.activeEdit();
                }
                // editing may drop tiles, such as an add tile; only one still there is picked up
                if (position < getAdapter().getCount()) {
                    mDragPosition = position;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return true;
            }
        });
    }

    public void setOnChangeListener(OnChanageListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (to != INVALID_POSITION && to != mDragPosition && to < getAdapter().getCount()) {
                    if (mListener != null) {
                        mListener.onChange(mDragPosition, to);
                    }
                    mDragPosition = to;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragPosition = INVALID_POSITION;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return true;
    }
}
