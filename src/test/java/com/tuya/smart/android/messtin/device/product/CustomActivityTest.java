/*
 * Exercises the custom-mode screen, opened with duration 120, temperature 60 and unit 1. Touches
 * on the arc seek bar set the temperature, and bad name, temperature and duration combinations are
 * refused with toasts. A full round trip starts from the home grid's add tile, saves an edited
 * preset into preferences, and shows it back on the grid.
 */
package com.tuya.smart.android.messtin.device.product;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.messtin.CookerTest;
import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.base.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class CustomActivityTest extends CookerTest {

    private static CustomActivity open() {
        return Robolectric.buildActivity(CustomActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CustomActivity.class).putExtra("duration", 120).putExtra("temperature", 60f).putExtra("unit", 1))
                .setup().get();
    }

    private static String temp(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_temperature)).getText().toString();
    }

    /** A touch on the arc sets the temperature; one in the bottom gap goes to the nearer end. */
    @Test
    public void touchOnArcSetsTemperature() {
        CustomActivity c = open();
        View bar = c.findViewById(R.id.seekbar);
        // The bar's measured size after setup() is used, so the touch points scale with the layout
        // instead of fixed pixels.
        float w = bar.getWidth(), h = bar.getHeight();
        assertEquals("60.0", temp(c));
        // Touching the top centre moves the reading from 60.0 to 55.0; a move just left of centre
        // at the bottom edge falls in the arc's gap and snaps to the nearer, lower end, 30.0.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 2, 0, 0));
        assertEquals("55.0", temp(c));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, w / 2 - 1, h, 0));
        assertEquals("30.0", temp(c));
    }

    /** An empty name, above 50 °C under an hour, or at 50 °C under half an hour is refused. */
    @Test
    public void badModesAreRefused() {
        CustomActivity c = open();
        View bar = c.findViewById(R.id.seekbar);
        // With the name still empty, the name toast must come first, before any duration rule is
        // checked.
        c.findViewById(R.id.tv_save).performClick();
        assertEquals(c.getString(R.string.modenametip), ShadowToast.getTextOfLatestToast());
        c.mName.setText("Tea");
        // options1 holds hours and options2 minutes (2 and 15 later save as 135), so 0 and 59 give
        // 59 minutes while the temperature is still 60.0, above 50 °C.
        c.options1.setCurrentItem(0);
        c.options2.setCurrentItem(59);
        idle();
        c.findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals(c.getString(R.string.atleastanhour), ShadowToast.getTextOfLatestToast());
        // Action 0 is ACTION_DOWN; the point at 27.5% of the width and 5.5% of the height reads
        // 50.0, and minutes 29 make the duration under half an hour, so the half-hour toast
        // follows and the screen stays open.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, bar.getWidth() * .275f, bar.getHeight() * .055f, 0));
        c.options2.setCurrentItem(29);
        assertEquals("50.0", temp(c));
        c.findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals(c.getString(R.string.atleasthalfhour), ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
    }

    /** The add tile opens the custom screen; the steak preset, changed on the wheels, is saved and shown. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void customModeIsAddedToTheGrid() {
        ProductActivity p = Robolectric.buildActivity(ProductActivity.class).setup().get();
        GridView grid = p.findViewById(R.id.gridview);
        // Position 5 is the add tile; clicking it starts CustomActivity for result, and the
        // captured intent is reused to build that screen so its result can be sent back.
        grid.performItemClick(null, 5, 0);
        ShadowActivity.IntentForResult started = shadowOf(p).getNextStartedActivityForResult();
        CustomActivity c = Robolectric.buildActivity(CustomActivity.class, started.intent).setup().get();
        // Clicking the empty name field opens its drop-down of presets; selecting row 0 and
        // completing fills in "Steak" and loads 55,0 with the wheels at 1 hour 0 minutes.
        c.mName.performClick();
        idle();
        c.mName.setListSelection(0);
        idle();
        c.mName.performCompletion();
        assertEquals("Steak", c.mName.getText().toString());
        assertEquals("55,0", temp(c));
        assertEquals(1, c.options1.getCurrentItem());
        assertEquals(0, c.options2.getCurrentItem());
        // Wheels at 2 and 15 give 2 × 60 + 15 = 135 minutes, the duration expected in the saved
        // entry.
        c.options1.setCurrentItem(2);
        c.options2.setCurrentItem(15);
        c.findViewById(R.id.tv_save).performClick();
        idle();
        assertTrue(c.isFinishing());
        // The "menu" preference is a JSON array; the new mode sits at index 5, where the add tile
        // was, saved with mode "Custom".
        JSONObject saved = JSON.parseArray(PreferenceHelper.getInstance(c).getStringValue("menu")).getJSONObject(5);
        assertEquals("Custom Steak 55 135", saved.get("mode") + " " + saved.get("name") + " "
                + saved.get("temperature") + " " + saved.get("duration"));
        // Feeding the custom screen's result to the home screen makes the grid hold 7 items, with
        // the new "Steak" tile at position 5.
        shadowOf(p).receiveResult(started.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        idle();
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals("Steak", ((TextView) grid.getChildAt(5).findViewById(R.id.tv_title)).getText().toString());
    }
}
