/*
 * Builds framework AlertDialogs and shows them at once, returning each shown dialog to the caller.
 * All three variants use the platform's own OK and Cancel labels. Button presses go back through
 * the listener the caller passes. The input variant makes its own EditText and reads it only when
 * OK is pressed, then hands the text to SimpleInputDialogInterface.
 */
package com.tuya.smart.android.messtin.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class DialogUtil {

    /**
     * Callbacks for simpleInputDialog; onPositive receives the field's text as it is at the moment
     * OK is pressed, which may be empty.
     */
    public interface SimpleInputDialogInterface {
        void onPositive(DialogInterface dialog, String inputText);

        void onNegative(DialogInterface dialog);
    }

    /**
     * OK and cancel both go to listener, which tells them apart by BUTTON_POSITIVE and
     * BUTTON_NEGATIVE.
     */
    public static AlertDialog simpleConfirmDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
    }

    /**
     * A single OK button, so listener only ever receives BUTTON_POSITIVE as which.
     */
    public static AlertDialog simpleTipDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    /**
     * One-line input starting with text, or showing it as a hint when isHint is true.
     */
    public static AlertDialog simpleInputDialog(Context context, String title, CharSequence text, boolean isHint,
                                                final SimpleInputDialogInterface listener) {
        // Made fresh for each dialog and captured by the OK handler below, which reads it after
        // the user has typed.
        final EditText input = new EditText(context);
        input.setSingleLine();
        if (isHint) {
            input.setHint(text);
        } else {
            input.setText(text);
        }
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read here at click time, so it includes every edit made
                        // while the dialog was open.
                        listener.onPositive(dialog, input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel passes no text, only the dialog.
                        listener.onNegative(dialog);
                    }
                })
                .show();
    }
}
