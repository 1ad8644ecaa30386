package com.tuya.smart.android.messtin.test.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Text field with a drop-down of all its adapter's choices, shown on click whatever the text.
 * Choosing one puts its text in the field and tells the callback.
 */
public class DropEditText extends AppCompatAutoCompleteTextView {

    public interface DropdownChooseInterface {
        void didChooseItem(int position);
    }

    public DropEditText(Context context) {
        super(context);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(final DropdownChooseInterface callback) {
        // a tapped row: the text is already in the field
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callback.didChooseItem(position);
            }
        });
    }

    @Override
    public boolean enoughToFilter() {
        // the list is offered even when the field is empty
        return true;
    }

    @Override
    public boolean performClick() {
        showDropDown();
        return super.performClick();
    }
}
