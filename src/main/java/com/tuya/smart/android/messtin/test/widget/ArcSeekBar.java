package com.tuya.smart.android.messtin.test.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider drawn as a 270° arc open at the bottom, with progress 0..100 running clockwise from the
 * lower left.
 */
public class ArcSeekBar extends View {

    public interface OnChangeListener {
        void onProgressChanged(float percent, float fraction, boolean fromUser);

        void onStartTrackingTouch(boolean fromUser);

        void onStopTrackingTouch(boolean fromUser);
    }

    // screen angles: 0° points right and angles grow clockwise
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private int mProgress;
    private OnChangeListener mListener;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackgroundPaint.setStrokeWidth(stroke);
        mBackgroundPaint.setColor(Color.LTGRAY);
        mProgressPaint.set(mBackgroundPaint);
        mProgressPaint.setColor(Color.rgb(0xFF, 0x8C, 0x00));
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mListener = listener;
    }

    /**
     * Values outside 0..100 are clamped. The listener hears the change with fromUser false.
     */
    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    private void updateProgress(int progress, boolean fromUser) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(mProgress, mProgress / 100f, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = (Math.min(getWidth(), getHeight()) - mBackgroundPaint.getStrokeWidth()) / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE, false, mBackgroundPaint);
        canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE * mProgress / 100, false, mProgressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onStartTrackingTouch(true);
                }
                // the touch point sets the progress as a move does
            case MotionEvent.ACTION_MOVE:
                updateProgress(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onStopTrackingTouch(true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Progress for a touch at (x, y), from its angle around the centre. A touch in the open gap
     * at the bottom goes to the nearer end of the arc.
     */
    private int progressAt(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        // clockwise distance from the arc's start, 0..360
        double along = (angle - START_ANGLE + 720) % 360;
        if (along > SWEEP_ANGLE) {
            along = along - SWEEP_ANGLE < 360 - along ? SWEEP_ANGLE : 0;
        }
        return (int) Math.round(along * 100 / SWEEP_ANGLE);
    }
}
