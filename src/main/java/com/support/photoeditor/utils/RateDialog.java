/*
 * Builds and shows AlertDialogs on a given activity: one offering Rate or Exit, one asking Yes or
 * No before finishing, and one with a single OK button. Each method creates a fresh dialog on
 * every call and keeps no state, so callers may show them as often as they like.
 */
package com.support.photoeditor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The home screen's rate-or-exit dialog, the editor's quit dialog and plain message dialogs.
 */
public class RateDialog {

    /**
     * Rate opens this app's store page; Exit finishes the activity.
     */
    public void show(final Activity activity, String title, String message, Boolean cancelable) {
        // cancelable is unboxed here; when false, back presses and outside touches cannot close
        // the dialog, so the user must choose Rate or Exit.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the app's own package name is passed, so the store page opened is
                        // always this app's; the activity stays open behind it.
                        AppUtils.openAppInStore(activity, activity.getPackageName());
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * Yes finishes the activity; No only closes the dialog.
     */
    public void showExitDialog(final Activity activity, String title, String message) {
        // No gets no listener and still closes the dialog, because AlertDialog dismisses itself on
        // any button press; the activity keeps running.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    public void showMessage(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
