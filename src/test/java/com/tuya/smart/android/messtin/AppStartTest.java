/*
 * Fakes a connected Wi-Fi network, launches whichever activity the package manager gives as the
 * launch entry, and walks its view tree to print every visible non-empty text. The only hard check
 * is that the network field shows the faked SSID. The printout is a readable snapshot of the first
 * screen for whoever runs the test.
 */
package com.tuya.smart.android.messtin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

/** Starts the app as a tap on its icon would, and prints what the first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsTheWifiScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow WifiInfo is filled in before it is handed to the WifiManager shadow, so the
        // launched activity sees SSID "Home" when it reads the connection during setup.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setFrequency(2437);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        // Resolving the launch intent, rather than naming a class, makes the test follow whichever
        // activity the manifest declares; asSubclass throws ClassCastException if that class is
        // not an Activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        StringBuilder shown = new StringBuilder();
        texts(screen.getWindow().getDecorView(), shown);
        System.out.println(screen.getClass().getSimpleName() + " shows:\n" + shown);
        assertEquals("Home", ((TextView) screen.findViewById(R.id.tv_network)).getText().toString());
    }

    /**
     * Depth-first walk: a view that is not VISIBLE is skipped together with its whole subtree, so
     * text under a GONE or INVISIBLE container is never printed; each non-empty TextView adds one
     * indented line.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
