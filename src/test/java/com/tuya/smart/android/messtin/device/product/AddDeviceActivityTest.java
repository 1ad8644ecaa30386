/*
 * Drives the Wi-Fi pairing screen against a faked connection. It checks that the 5 GHz tip appears
 * only on a 5 GHz network and that the password switch toggles visibility. It also checks the pair
 * button: with no network it is refused, and on a named network it starts the home screen and
 * leaves the cooker online.
 */
package com.tuya.smart.android.messtin.device.product;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.tuya.smart.android.messtin.CookerTest;
import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.login.presenter.ProductPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

public class AddDeviceActivityTest extends CookerTest {

    /**
     * A frequency of 0 or less leaves the WifiManager shadow untouched; pairing() calls open(0)
     * before any other open, so that screen sees no network. A positive value installs a
     * connection to "Home" at that frequency in MHz.
     */
    private static AddDeviceActivity open(int frequency) {
        if (frequency > 0) {
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID("Home");
            shadowOf(info).setNetworkId(1);
            shadowOf(info).setFrequency(frequency);
            shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                    .setConnectionInfo(info);
        }
        return Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
    }

    /** The 5 GHz tip shows for a 5 GHz network only. */
    @Test
    public void tipShowsOnlyOn5GHz() {
        // 5180 MHz lies in the 5 GHz band and 2437 MHz in the 2.4 GHz band, so the tip must be
        // VISIBLE for the first and GONE for the second.
        assertEquals(View.VISIBLE, open(5180).findViewById(R.id.network_tip).getVisibility());
        assertEquals(View.GONE, open(2437).findViewById(R.id.network_tip).getVisibility());
    }

    /** The switch shows the password, and hides it again. */
    @Test
    public void passwordSwitchShowsAndHides() {
        AddDeviceActivity a = open(2437);
        EditText password = a.findViewById(R.id.et_password);
        // Each click toggles the field: the first must switch to HideReturnsTransformationMethod
        // (text shown), the second back to PasswordTransformationMethod; assertSame works because
        // both getInstance() calls return singletons.
        for (boolean shown : new boolean[]{true, false}) {
            a.findViewById(R.id.ec_password_switch).performClick();
            idle();
            assertSame(shown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance(),
                    password.getTransformationMethod());
        }
    }

    /** Pairing with no network is refused; on a named one it opens home with the cooker online. */
    @Test
    public void pairing() {
        AddDeviceActivity none = open(0);
        none.findViewById(R.id.tv_bottom_button).performClick();
        idle();
        // A refused pairing shows as this toast text plus no activity having been started.
        assertEquals("no Wi-Fi network given", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());
        AddDeviceActivity a = open(2437);
        a.findViewById(R.id.tv_bottom_button).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Only the target class is read from the intent; ProductActivity is then set up from that
        // same intent before the online check.
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(ProductActivity.class, next).setup();
        assertTrue(ProductPresenter.getInstance().isOnline());
    }
}
