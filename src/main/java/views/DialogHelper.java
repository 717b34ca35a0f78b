/*
 * Wraps one ProgressDialog with a fixed wait message; the caller shows it and dismisses it around
 * background work.
 */
package views;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Shows a progress dialog while a background task runs.
 */
public class DialogHelper {

    private final ProgressDialog dialog;

    public DialogHelper(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The check makes a second dismiss call harmless.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
