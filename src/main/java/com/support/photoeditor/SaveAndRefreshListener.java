/*
 * Click handler for a save-dialog option: it dismisses the dialog and, only when
 * write-external-storage is granted, passes the activity's savedPath to
 * AppUtils.saveAndRefreshImage and then shows the interstitial ad. Without the permission the
 * click does nothing more, and any exception is printed instead of thrown.
 */
package com.support.photoeditor;

import android.app.Dialog;
import android.view.View;

import com.support.photoeditor.utils.AppUtils;

import pub.devrel.easypermissions.EasyPermissions;

class SaveAndRefreshListener implements View.OnClickListener {
    final EditorActivity activity;
    final Dialog dialog;

    SaveAndRefreshListener(EditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        try {
            if (EasyPermissions.hasPermissions(activity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                AppUtils.saveAndRefreshImage(activity.getActivity(), activity.savedPath);
                activity.showInterstitialAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
