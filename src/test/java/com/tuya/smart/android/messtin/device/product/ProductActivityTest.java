/*
 * Robolectric tests that drive the cooker app's home screen through its grid of mode tiles, start
 * button, status bar, reservation banner and tile edit mode, and then the running screen it opens.
 * Each test builds a fresh activity with home(), acts on views or on the ProductPresenter
 * singleton, and lets the main looper run so that posted answers arrive before it asserts.
 * Expected strings are tile titles and temperatures as the screens format them. The helpers tap,
 * text and tiles find the grid and text views by resource id.
 */
package com.tuya.smart.android.messtin.device.product;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.messtin.CookerTest;
import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.base.utils.PreferenceHelper;
import com.tuya.smart.android.messtin.login.presenter.ProductPresenter;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductActivityTest extends CookerTest {

    /** The first start seeds five modes shown with the add tile; a tap shows °C and duration, °F for unit 2. */
    @Test
    public void firstStartSeedsModesAndTapShowsTemperatureAndDuration() {
        ProductActivity a = home();
        assertEquals("Rice,Porridge,Milk,Soup,Nuts,Custom,", tiles(a));
        tap(a, 0);
        // The Rice tile is 80 °C for 150 minutes, shown as 2 h 30 min.
        assertEquals("80°C 2 h 30 min", text(a, R.id.tv_choose));
        cloud.setTemperatureUnit(2);
        tap(a, 2);
        // The Milk tile is 70 °C, and 70 × 9 / 5 + 32 gives 158 °F; its 60 minutes show as 1 h 0
        // min.
        assertEquals("158°F 1 h 0 min", text(a, R.id.tv_choose));
    }

    /** Start needs a mode, sends it 5 °C hotter, opens the running screen, and asks first while the cooker is on. */
    @Test
    public void startSendsChosenModeAndConfirmsWhileCookerIsOn() {
        ProductActivity a = home();
        View start = a.findViewById(R.id.ll_start);
        start.performClick();
        // With no tile chosen, start only shows this toast and sends nothing.
        assertEquals(a.getString(R.string.choose_model_tip), ShadowToast.getTextOfLatestToast());
        tap(a, 0);
        idle();
        start.performClick();
        idle();
        Map<String, Object> dps = ProductPresenter.getInstance().syncDps();
        // The Rice tile runs as dp 3 "Fast", so its 80 °C goes out 5 hotter as 85 in dp 101, with
        // dp 6 = 150 minutes and dp 1 = true for on.
        assertEquals(Arrays.asList(true, "Fast", 150, 85), Arrays.asList(dps.get("1"), dps.get("3"), dps.get("6"), dps.get("101")));
        // getNextStartedActivity removes the intent it returns, so the later check only sees the
        // second start.
        assertEquals(RunningActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The cooker is now on from the first start, so choosing Porridge and pressing start must
        // ask before it sends anything.
        tap(a, 1);
        start.performClick();
        idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.runningtip), shadowOf(d).getMessage().toString());
        // The mode is still Fast while the dialog is open, which proves nothing was sent before
        // the confirm.
        assertEquals("Fast", ProductPresenter.getInstance().syncDps().get("3"));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        dps = ProductPresenter.getInstance().syncDps();
        // Porridge is not Fast, so its temperature goes to dp 102 rather than dp 101, again 5
        // above the tile's value.
        assertEquals(Arrays.asList("Porridge", 85), Arrays.asList(dps.get("3"), dps.get("102")));
        assertEquals(RunningActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The status bar shows standing, the running countdown, and offline in yellow once the cooker drops off. */
    @Test
    public void statusBarShowsStandingCountdownAndOffline() {
        ProductActivity a = home();
        assertEquals(a.getString(R.string.standing), text(a, R.id.tv_status));
        tap(a, 0);
        a.findViewById(R.id.ll_start).performClick();
        idle();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The 150-minute run starts at 02:30:00, and one second later the countdown reads
        // 02:29:59.
        assertEquals("Rice Time left 02:29:59", text(a, R.id.tv_status));
        cloud.setOnline(false);
        // Going offline is pushed as a device info update, so the looper runs a little longer
        // before the bar is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(a.getString(R.string.offline), text(a, R.id.tv_status));
        assertEquals(a.getColor(R.color.google_yellow), ((ColorDrawable) a.findViewById(R.id.ll_status).getBackground()).getColor());
    }

    /** The banner shows the first reservation; a tap opens a Fast one with its temperature from dp 101. */
    @Test
    public void reservationBannerShowsFirstTimerAndOpensFastOne() {
        IResultStatusCallback cb = new IResultStatusCallback() {
            public void onSuccess() {
            }

            public void onError(String code, String error) {
            }
        };
        ProductPresenter p = ProductPresenter.getInstance();
        // This timer fires every day at 07:30 and runs Fast for 90 minutes at 85 in dp 101. The
        // second timer has all seven day flags off.
        p.addTimerTask("1111111", JSON.parseObject("{\"3\":\"Fast\",\"6\":90,\"101\":85}"), "07:30", cb);
        p.addTimerTask("0000000", JSON.parseObject("{\"3\":\"Milk\",\"6\":60,\"102\":70}"), "18:00", cb);
        ProductActivity a = home();
        // The timer query is answered asynchronously, so the banner is only filled after this
        // wait.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // The banner names the Fast timer by its tile title, Rice.
        assertEquals("Reserved: 07:30 Rice", text(a, R.id.tv_order_status));
        a.findViewById(R.id.ll_order_status).performClick();
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), it.getComponent().getClassName());
        // For Fast the temperature extra comes from dp 101 as a float, so 85 reads back as 85.0,
        // and the duration comes from dp 6.
        assertEquals("Fast 85.0 90", it.getStringExtra("mode") + " " + it.getFloatExtra("temperature", 0) + " " + it.getIntExtra("duration", 0));
    }

    /** A long press edits with remove icons on custom tiles only, selected or not; a dragged order is kept on done. */
    @Test
    public void editModeRemovesOnlyCustomTilesAndKeepsDraggedOrder() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        // Marking the app as registered skips the first-start seeding, so the grid shows only the
        // two saved tiles and the add tile.
        prefs.setBooleanValue("registed", true);
        prefs.setStringValue("menu", "[{icon:'iconmilk',iconhightlight:'iconmilk_w',name:'Milk',mode:'Milk',temperature:70,duration:60},"
                + "{icon:'iconfavor',iconhightlight:'iconfavor_w',name:'Mine',mode:'Custom',temperature:50,duration:30}]");
        ProductActivity a = home();
        GridView g = a.findViewById(R.id.gridview);
        // Tile 1 is selected before the long press, so the assertion below covers a selected
        // custom tile, which still gets its remove icon.
        tap(a, 1);
        g.getChildAt(1).performLongClick();
        idle();
        Menu m = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        assertTrue(m.findItem(R.id.action_device_option_done).isVisible());
        assertFalse(m.findItem(R.id.action_device_option).isVisible());
        assertEquals("Milk,Mine x,", tiles(a));
        View to = g.getChildAt(0);
        // The move and the up land 5 px inside tile 0, so the tile picked by the long press is
        // dropped there and the two tiles swap places.
        g.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to.getLeft() + 5, to.getTop() + 5, 0));
        g.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to.getLeft() + 5, to.getTop() + 5, 0));
        idle();
        assertEquals("Mine x,Milk,", tiles(a));
        m.performIdentifierAction(R.id.action_device_option_done, 0);
        idle();
        assertTrue(m.findItem(R.id.action_device_option).isVisible());
        // A new activity reads the saved order back, with the add tile appended after the saved
        // tiles.
        assertEquals("Mine,Milk,Custom,", tiles(home()));
        GridAdapter adapter = (GridAdapter) g.getAdapter();
        adapter.enableEdit(true);
        // The row is built while edit is on, so its remove icon is shown. Reusing it below as a
        // convert view checks that turning edit off hides the icon again.
        View row = adapter.getView(0, null, g);
        adapter.enableEdit(false);
        assertEquals(View.INVISIBLE, adapter.getView(2, row, g).findViewById(R.id.iv_remove).getVisibility());
    }

    /** Starting a mode opens the running screen with its name, time and temperature, and a dp update redraws it. */
    @Test
    public void runningScreenShowsStartedModeAndFollowsDpUpdates() {
        ProductActivity a = home();
        tap(a, 2);
        a.findViewById(R.id.ll_start).performClick();
        idle();
        // The running screen is built from the very intent the home screen sent, so the mode, time
        // and temperature it shows come only from those extras.
        Activity r = Robolectric.buildActivity(RunningActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The Milk tile's 70 °C is started 5 hotter, giving 75 °C.
        assertEquals("Milk 1 h 0 min 75°C", text(r, R.id.tv_mode) + " " + text(r, R.id.tv_remain) + " " + text(r, R.id.tv_temperature));
        ProductPresenter.getInstance().publishDps("{\"7\":45,\"102\":90}", new IResultCallback() {
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }

            public void onSuccess() {
            }
        });
        idle();
        // dp 7 is the minutes left and dp 102 the temperature, so 45 and 90 redraw as 45 min and
        // 90°C.
        assertEquals("Milk 45 min 90°C", text(r, R.id.tv_mode) + " " + text(r, R.id.tv_remain) + " " + text(r, R.id.tv_temperature));
    }

    private static ProductActivity home() {
        // setup() takes the activity through create, start, resume and visible, so its grid is
        // laid out and can be read right away.
        return Robolectric.buildActivity(ProductActivity.class).setup().get();
    }

    private static void tap(Activity a, int i) {
        GridView g = a.findViewById(R.id.gridview);
        // The child at index i is passed as position i. This holds only while every tile is laid
        // out starting from the first, with nothing scrolled away.
        g.performItemClick(g.getChildAt(i), i, 0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Each tile's title, marked " x" while its remove icon shows. */
    private static String tiles(Activity a) {
        GridView g = a.findViewById(R.id.gridview);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < g.getChildCount(); i++) {
            View t = g.getChildAt(i);
            s.append(((TextView) t.findViewById(R.id.tv_title)).getText())
                    .append(t.findViewById(R.id.iv_remove).getVisibility() == View.VISIBLE ? " x," : ",");
        }
        return s.toString();
    }
}
