/*
 * Opens the data-point send screen for one dp id at a time, presses send, and checks what the
 * paired cooker's synced dps hold and what the screen logs. Boolean, enum and value dps are
 * covered, with CookerTest pairing a cooker before each test.
 */
package com.tuya.smart.android.messtin.device.common;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.tuya.smart.android.messtin.CookerTest;
import com.tuya.smart.android.messtin.R;
import com.tuya.smart.android.messtin.login.presenter.ProductPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DpSendActivityTest extends CookerTest {

    private static DpSendActivity open(String dpId) {
        // The dp id travels as a String extra named "dpId"; setup() takes the activity through
        // create, start and resume, so its views exist on return.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), DpSendActivity.class).putExtra("dpId", dpId);
        return Robolectric.buildActivity(DpSendActivity.class, it).setup().get();
    }

    /**
     * idle() runs the main looper so the send and its callback finish before the caller asserts.
     */
    private static void send(DpSendActivity a) {
        a.findViewById(R.id.btn_send).performClick();
        idle();
    }

    /** A bool dp is sent off then on, and the cooker follows. */
    @Test
    public void sendsSwitch() {
        DpSendActivity a = open("1");
        // Both states are sent in turn on the same screen, each checked right after its own send.
        for (boolean on : new boolean[]{false, true}) {
            ((SwitchButton) a.findViewById(R.id.sb_boolean)).setChecked(on);
            send(a);
            assertEquals(on, ProductPresenter.getInstance().syncDps().get("1"));
        }
    }

    /** An enum dp sends the mode chosen in the spinner. */
    @Test
    public void sendsMode() {
        DpSendActivity a = open("3");
        ((Spinner) a.findViewById(R.id.sp_enum)).setSelection(2);
        send(a);
        assertEquals("Milk", ProductPresenter.getInstance().syncDps().get("3"));
    }

    /** A value dp sends a number in range, not one out of range; both answers are logged. */
    @Test
    public void sendsValueAndLogsAnswers() {
        DpSendActivity a = open("102");
        EditText value = a.findViewById(R.id.et_value);
        value.setText("60");
        send(a);
        value.setText("101");
        send(a);
        // The log keeps both attempts in order: 60 is followed by "success", 101 by a range
        // message for 30..100, and the synced value stays 60 after the refused send.
        assertEquals("send: {\"102\":60}\nsuccess\nsend: {\"102\":101}\n102: 101 out of range 30..100\n",
                ((TextView) a.findViewById(R.id.test_log)).getText().toString());
        assertEquals(60, ProductPresenter.getInstance().syncDps().get("102"));
    }
}
