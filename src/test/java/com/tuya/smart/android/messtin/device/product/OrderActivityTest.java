/*
 * Checks the reservation screen against the paired cooker's timer list. A first order creates a
 * timer whose dps carry the mode and an adjusted temperature. An existing timer is shown, toggled,
 * updated and cancelled. The repeat screen's day choices become the timer's loop string. timers()
 * reads the list back through the presenter as one text entry per timer, for exact comparison.
 */
package com.tuya.smart.android.messtin.device.product;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.android.messtin.CookerTest;
import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.login.presenter.ProductPresenter;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class OrderActivityTest extends CookerTest {

    /**
     * Mode, temperature and a duration of 120 travel as extras; idle() lets the screen's own timer
     * query finish before the test reads its views.
     */
    private static OrderActivity open(String mode, float temperature) {
        OrderActivity o = Robolectric.buildActivity(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderActivity.class).putExtra("mode", mode).putExtra("temperature", temperature).putExtra("duration", 120))
                .setup().get();
        idle();
        return o;
    }

    /**
     * Each timer is written as time, loops, value and status, separated by spaces and ended by
     * ';'; an error appends its message, and an empty list yields "".
     */
    private static String timers() {
        final StringBuilder s = new StringBuilder();
        ProductPresenter.getInstance().syncTimer(new IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(TimerTask task) {
                for (Timer t : task.getTimerList()) {
                    s.append(t.getTime()).append(' ').append(t.getLoops()).append(' ').append(t.getValue())
                            .append(' ').append(t.getStatus()).append(';');
                }
            }

            @Override
            public void onError(String code, String error) {
                s.append(error);
            }
        });
        // The callback runs on the main looper, so idle() must come before s is read.
        idle();
        return s.toString();
    }

    /** With an empty timer list the order creates a timer; Fast mode puts the temperature under "101". */
    @Test
    public void firstReservationCreatesTimer() {
        // Both screens open while the list is empty, so each order creates its own timer and the
        // list ends with two.
        OrderActivity porridge = open("Porridge", 80f);
        OrderActivity fast = open("Fast", 60.7f);
        assertEquals(View.GONE, porridge.orderStatus.getVisibility());
        porridge.timepicker.setHour(7);
        porridge.timepicker.setMinute(5);
        porridge.findViewById(R.id.tv_order).performClick();
        idle();
        fast.timepicker.setHour(21);
        fast.timepicker.setMinute(30);
        fast.findViewById(R.id.tv_order).performClick();
        idle();
        assertTrue(porridge.isFinishing() && fast.isFinishing());
        // Worked values: Porridge asked at 80 is stored as 85 under "102", and Fast asked at 60.7
        // as 65 under "101". Both get "1":true, the mode under "3", duration 120 under "6", loops
        // "0000000" with no repeat chosen, and status 1.
        assertEquals("07:05 0000000 {\"1\":true,\"3\":\"Porridge\",\"102\":85,\"6\":120} 1;"
                + "21:30 0000000 {\"1\":true,\"101\":65,\"3\":\"Fast\",\"6\":120} 1;", timers());
    }

    /**
     * An existing timer is shown, switched off and on, updated under its mode's dp and cancelled;
     * then none is shown and a save creates one.
     */
    @Test
    public void existingTimerIsShownChangedAndCancelled() {
        Map<String, Object> dps = new HashMap<>();
        dps.put("3", "Fast");
        // The timer is seeded through the presenter at 06:45 with loops "0100010" and dps holding
        // only the mode, before any screen opens.
        ProductPresenter.getInstance().addTimerTask("0100010", dps, "06:45", new IResultStatusCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        OrderActivity a = open("Fast", 70f);
        OrderActivity b = open("Fast", 70f);
        // The picker must show the seeded time, 6 × 60 + 45 = 405 minutes.
        assertEquals(6 * 60 + 45, a.timepicker.getHour() * 60 + a.timepicker.getMinute());
        // The seeded "Fast" mode shows as "Rice", and loops "0100010" show as "Mon、Fri", so
        // positions 1 and 5 stand for Monday and Friday.
        assertEquals("Reserved: 06:45 Rice", a.tv_order.getText().toString());
        assertEquals("Mon、Fri", a.tv_repeat.getText().toString());
        assertTrue(a.switchview.isChecked());
        // The first click sets the timer's status to 0; the second turns it back on before the
        // update.
        a.switchview.performClick();
        idle();
        assertTrue(timers().endsWith(" 0;"));
        a.switchview.performClick();
        idle();
        // Only the hour changes, so the update keeps minute 45 and loops 0100010, and the
        // temperature 70 lands under "101" for Fast mode.
        a.timepicker.setHour(8);
        a.findViewById(R.id.tv_order).performClick();
        idle();
        assertEquals("08:45 0100010 {\"1\":true,\"101\":70,\"3\":\"Fast\",\"6\":120} 1;", timers());
        // b loaded the same timer, so cancelling from it deletes that timer: the list is empty and
        // the status row is GONE on b and on a newly opened screen.
        b.findViewById(R.id.tv_cancel_reserved).performClick();
        idle();
        assertEquals("", timers());
        assertEquals(View.GONE, b.orderStatus.getVisibility());
        assertEquals(View.GONE, open("Fast", 70f).orderStatus.getVisibility());
        // After the cancel, a save from b creates a new timer, still at 06:45 with 0100010 as b
        // loaded them.
        b.findViewById(R.id.tv_order).performClick();
        idle();
        assertTrue(timers().startsWith("06:45 0100010 "));
    }

    /**
     * Opens the repeat screen and builds it from the peeked intent, leaving the intent queued so
     * back() can consume it; each given list position is clicked once.
     */
    private static RepeatActivity repeat(OrderActivity o, int... days) {
        o.findViewById(R.id.rl_repeat).performClick();
        idle();
        RepeatActivity r = Robolectric.buildActivity(RepeatActivity.class,
                shadowOf(o).peekNextStartedActivityForResult().intent).setup().get();
        for (int d : days) shadowOf((ListView) r.findViewById(R.id.lv_repeat)).performItemClick(d);
        return r;
    }

    /**
     * done confirms through the toolbar action, otherwise back is pressed; either way the result
     * is delivered against the started intent, which is consumed here.
     */
    private static void back(OrderActivity o, RepeatActivity r, boolean done) {
        if (done) ((Toolbar) r.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_done, 0);
        else r.onBackPressed();
        shadowOf(o).receiveResult(shadowOf(o).getNextStartedActivityForResult().intent,
                shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
    }

    /** Days picked on the repeat screen show as weekdays or weekend; backing out keeps them. */
    @Test
    public void repeatDaysAreChosen() {
        OrderActivity o = open("Porridge", 80f);
        // Days 1 to 5 give the weekday label.
        RepeatActivity r = repeat(o, 1, 2, 3, 4, 5);
        back(o, r, true);
        assertEquals(o.getString(R.string.clock_timer_weekday), o.tv_repeat.getText().toString());
        // Clicks toggle: the screen reopens with 1 to 5 chosen, so clicking them clears them, and
        // 0 and 6 leave only the weekend.
        r = repeat(o, 1, 2, 3, 4, 5, 0, 6);
        back(o, r, true);
        assertEquals(o.getString(R.string.clock_timer_weekEND), o.tv_repeat.getText().toString());
        r = repeat(o, 1);
        // Backing out after clicking 1 must keep the earlier choice.
        back(o, r, false);
        assertEquals(o.getString(R.string.clock_timer_weekEND), o.tv_repeat.getText().toString());
        o.findViewById(R.id.tv_order).performClick();
        idle();
        // The order carries loops "1000001", the weekend at positions 0 and 6.
        assertTrue(timers().contains(" 1000001 "));
    }
}
