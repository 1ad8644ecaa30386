package com.tuya.smart.android.messtin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tuya.smart.android.messtin.login.presenter.ProductPresenter;
import com.tuya.smart.sdk.CookerCloud;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pairs a fresh cooker before each test, as the Wi-Fi screen does. */
@RunWith(RobolectricTestRunner.class)
public abstract class CookerTest {
    protected final CookerCloud cloud = CookerCloud.getInstance();

    @Before
    public void pairCooker() {
        cloud.setTemperatureUnit(1);
        ProductPresenter.getInstance().pair(RuntimeEnvironment.getApplication(), "Home", "secret", new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onSuccess() {
            }
        });
        idle();
    }

    /** Runs what a test left queued, such as the click debouncer's re-enable, which a reset looper would drop. */
    @After
    public void runQueued() {
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
