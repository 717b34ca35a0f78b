package com.support.photoeditor;

import android.app.Dialog;
import android.view.View;

import com.support.photoeditor.utils.AdCounter;

/**
 * Confirms a reset from its dialog.
 */
class ResetEditListener implements View.OnClickListener {
    final EditorActivity activity;
    final Dialog dialog;

    ResetEditListener(EditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        // The static counter is set before showInterstitialAd, so that call sees the value 4.
        AdCounter.count = 4;
        activity.showInterstitialAd();
    }
}
