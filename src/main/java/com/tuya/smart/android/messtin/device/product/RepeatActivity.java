package com.tuya.smart.android.messtin.device.product;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.base.activity.BaseActivity;

/**
 * Picks the days a reservation repeats on. The "loops" extra is a 7-character mask, '1' for a
 * repeating day, starting with the seventh day and going on with days one to six. Done returns
 * the new mask in "loops" with RESULT_OK; back returns nothing.
 */
public class RepeatActivity extends BaseActivity {

    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.repeat));
        String[] days = new String[]{getString(R.string.every_week_seven),
                getString(R.string.every_week_one), getString(R.string.every_week_two),
                getString(R.string.every_week_three), getString(R.string.every_week_four),
                getString(R.string.every_week_five), getString(R.string.every_week_six)};
        mListView = findViewById(R.id.lv_repeat);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, days));
        // A tap toggles the day's check mark.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        String loops = getIntent().getStringExtra("loops");
        for (int i = 0; loops != null && i < days.length && i < loops.length(); i++) {
            mListView.setItemChecked(i, loops.charAt(i) == '1');
        }
        setMenu(R.menu.toolbar_repeat, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_done) {
                    done();
                    return true;
                }
                return false;
            }
        });
    }

    private void done() {
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        StringBuilder loops = new StringBuilder();
        for (int i = 0; i < mListView.getCount(); i++) {
            loops.append(checked.get(i) ? '1' : '0');
        }
        Intent data = new Intent();
        data.putExtra("loops", loops.toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
