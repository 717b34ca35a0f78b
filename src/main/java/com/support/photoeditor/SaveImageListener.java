package com.support.photoeditor;

import android.app.Dialog;
import android.view.View;

import com.support.photoeditor.utils.AppUtils;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Click handler for a save-dialog option that dismisses the dialog and, if write-external-storage
 * is granted, hands the activity's savedPath to AppUtils.saveImage. Without the permission the
 * click only dismisses; exceptions are printed and swallowed.
 */
class SaveImageListener implements View.OnClickListener {
    final EditorActivity activity;
    final Dialog dialog;

    SaveImageListener(EditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        try {
            if (EasyPermissions.hasPermissions(activity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                AppUtils.saveImage(activity.getActivity(), activity.savedPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
