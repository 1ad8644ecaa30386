package com.tuya.smart.android.messtin.base.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.android.messtin.R;

/**
 * Base screen with a toolbar from the layout. The toolbar is not made the action bar: title,
 * back arrow and menu are set on it directly.
 */
public class BaseActivity extends AppCompatActivity {

    protected Toolbar mToolBar;

    /**
     * Must run after setContentView, as the toolbar is looked up in the content view.
     */
    protected void initToolbar() {
        mToolBar = findViewById(R.id.toolbar);
    }

    protected void setDisplayHomeAsUpEnabled() {
        mToolBar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setTitle(String title) {
        // The activity keeps the title too, so getTitle() still returns it.
        super.setTitle(title);
        mToolBar.setTitle(title);
    }

    protected void setMenu(int menuRes, Toolbar.OnMenuItemClickListener listener) {
        mToolBar.inflateMenu(menuRes);
        mToolBar.setOnMenuItemClickListener(listener);
    }
}
