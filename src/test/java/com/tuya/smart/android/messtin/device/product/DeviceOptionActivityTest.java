/*
 * Opens the device options screen through the home screen's toolbar menu and checks the shown name
 * and signal, and renaming through a dialog. It also runs the firmware check across upgrade states
 * set on CookerCloud, and confirmed reset or removal. Reset and removal must take the device
 * offline and return RESULT_OK, and the home screen must finish on that result.
 */
package com.tuya.smart.android.messtin.device.product;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.android.messtin.CookerTest;
import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.login.presenter.ProductPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DeviceOptionActivityTest extends CookerTest {
    /**
     * Kept so the reset test can deliver the options screen's result to the home screen that
     * started it.
     */
    private ProductActivity product;
    private final ProductPresenter presenter = ProductPresenter.getInstance();

    /**
     * The options screen is started for result from the toolbar action, and the captured intent
     * builds it; idle() lets its initial loads finish before the caller reads views.
     */
    private DeviceOptionActivity open() {
        product = Robolectric.buildActivity(ProductActivity.class).setup().get();
        ((Toolbar) product.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_device_option, 0);
        DeviceOptionActivity options = Robolectric.buildActivity(DeviceOptionActivity.class,
                shadowOf(product).getNextStartedActivityForResult().intent).setup().get();
        idle();
        return options;
    }

    /**
     * Robolectric tracks the most recently shown AlertDialog, so each press goes to the dialog
     * opened just before it.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** Shows name and signal; renames from the device's name up to the limit, refuses longer names. */
    @Test
    public void showsAndRenames() {
        DeviceOptionActivity a = open();
        TextView name = a.findViewById(R.id.tv_device_name);
        assertEquals("Cooker", name.getText().toString());
        assertEquals("-55", ((TextView) a.findViewById(R.id.tv_wifi_signal)).getText().toString());
        // The longest allowed name is built from the limit resource, so the test follows that
        // resource; one character more must be refused.
        String longest = "k".repeat(a.getResources().getInteger(R.integer.change_device_name_limit));
        a.findViewById(R.id.rl_name).performClick();
        // The rename dialog's view is the EditText itself, prefilled with the current name.
        EditText field = (EditText) shadowOf(dialog()).getView();
        assertEquals("Cooker", field.getText().toString());
        field.setText(longest);
        press(BUTTON_POSITIVE);
        assertEquals(longest, name.getText().toString());
        assertEquals(longest, presenter.getDeviceName());
        a.findViewById(R.id.rl_name).performClick();
        ((EditText) shadowOf(dialog()).getView()).setText(longest + "k");
        press(BUTTON_POSITIVE);
        assertEquals(a.getString(R.string.ty_modify_device_name_length_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(longest, presenter.getDeviceName());
    }

    /** Firmware check: no update, upgrading, the new version offered, or no firmware listed. */
    @Test
    public void firmwareCheck() {
        DeviceOptionActivity a = open();
        View update = a.findViewById(R.id.rl_update);
        update.performClick();
        idle();
        assertEquals(a.getString(R.string.firmware_no_update_title), ShadowToast.getTextOfLatestToast());
        // The first setUpgrade argument picks the outcome: 2 gives the upgrading toast, 1 opens a
        // dialog naming the version string passed last (checked with both 0 and 1 in the middle),
        // and 0 with a null version gives the no-update toast again.
        cloud.setUpgrade(2, 0, "1.0.0");
        update.performClick();
        idle();
        assertEquals(a.getString(R.string.firmware_upgrading), ShadowToast.getTextOfLatestToast());
        for (int type = 0; type < 2; type++) {
            cloud.setUpgrade(1, type, "2.0." + type);
            update.performClick();
            idle();
            assertEquals(a.getString(R.string.new_version_title, "2.0." + type), shadowOf(dialog()).getMessage().toString());
        }
        cloud.setUpgrade(0, 0, null);
        update.performClick();
        idle();
        assertEquals(a.getString(R.string.firmware_no_update_title), ShadowToast.getTextOfLatestToast());
    }

    /** Reset and removal act only when confirmed, then close the options and the home screen. */
    @Test
    public void resetAndRemoveCloseOptionsAndHome() {
        // pairCooker() runs again in each pass because the previous pass reset or removed the
        // device; open() also builds a new home screen each time.
        for (int action : new int[]{R.id.lr_factoryreset, R.id.rl_device_remove}) {
            pairCooker();
            DeviceOptionActivity a = open();
            a.findViewById(action).performClick();
            // Cancelling must leave the screen open; only the positive button acts.
            press(BUTTON_NEGATIVE);
            assertFalse(a.isFinishing());
            a.findViewById(action).performClick();
            press(BUTTON_POSITIVE);
            assertTrue(a.isFinishing());
            assertFalse(presenter.isOnline());
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            // a.getIntent() is the intent the options screen was started with, so receiveResult
            // matches it to the home screen's request, and RESULT_OK must make that screen finish.
            shadowOf(product).receiveResult(a.getIntent(), Activity.RESULT_OK, shadowOf(a).getResultIntent());
            assertTrue(product.isFinishing());
        }
    }
}
