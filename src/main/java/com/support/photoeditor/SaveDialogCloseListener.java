/*
 * Click handler for the save dialog's close control, holding the editor screen and the dialog it
 * closes.
 */
package com.support.photoeditor;

import android.app.Dialog;
import android.view.View;

import com.support.photoeditor.utils.AdCounter;

/**
 * Closes the save dialog, then shows the interstitial.
 */
class SaveDialogCloseListener implements View.OnClickListener {
    final EditorActivity activity;
    final Dialog dialog;

    SaveDialogCloseListener(EditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Dismissed first, so the dialog is gone before the ad is requested.
        dialog.dismiss();
        // The static counter is set before showInterstitialAd, so that call sees the value 4.
        AdCounter.count = 4;
        activity.showInterstitialAd();
    }
}
