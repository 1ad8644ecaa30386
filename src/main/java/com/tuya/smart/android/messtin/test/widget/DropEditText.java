package com.tuya.smart.android.messtin.test.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Text field with a drop-down of all its adapter's choices, shown on focus or click whatever
 * the text. Choosing one puts its text in the field and tells the callback.
 */
public class DropEditText extends AppCompatAutoCompleteTextView {

    public interface DropdownChooseInterface {
        void didChooseItem(int position);
    }

    private DropdownChooseInterface mCallback;
    /**
     * Row given to setListSelection. The list applies it only once the drop-down has been laid
     * out, so a completion before that takes this row.
     */
    private int mPendingSelection = ListView.INVALID_POSITION;

    public DropEditText(Context context) {
        super(context);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DropdownChooseInterface callback) {
        mCallback = callback;
        // a tapped row: the text is already in the field
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCallback.didChooseItem(position);
            }
        });
    }

    @Override
    public boolean enoughToFilter() {
        // the list is offered even when the field is empty
        return true;
    }

    @Override
    public void showDropDown() {
        if (!isPopupShowing()) {
            mPendingSelection = ListView.INVALID_POSITION;
        }
        super.showDropDown();
    }

    @Override
    public void setListSelection(int position) {
        super.setListSelection(position);
        mPendingSelection = position;
    }

    @Override
    public void performCompletion() {
        if (!isPopupShowing() || getListSelection() != ListView.INVALID_POSITION
                || mPendingSelection == ListView.INVALID_POSITION) {
            super.performCompletion();
            return;
        }
        int position = mPendingSelection;
        // set without filtering, so the list does not open again
        setText(convertSelectionToString(getAdapter().getItem(position)), false);
        setSelection(getText().length());
        dismissDropDown();
        if (mCallback != null) {
            mCallback.didChooseItem(position);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // only once the field is on screen, as the drop-down needs its window
        if (focused && getWindowVisibility() == VISIBLE) {
            showDropDown();
        }
    }

    @Override
    public boolean performClick() {
        showDropDown();
        return super.performClick();
    }
}
