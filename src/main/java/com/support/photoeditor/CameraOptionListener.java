/*
 * Click handler for the camera option of the image-source dialog: it closes the dialog, then
 * starts photo capture if write-external-storage is granted, or asks for that permission if not.
 */
package com.support.photoeditor;

import android.app.Dialog;
import android.view.View;

import pub.devrel.easypermissions.EasyPermissions;


class CameraOptionListener implements View.OnClickListener {
    final EditorToolbarListener parent;
    final Dialog dialog;

    CameraOptionListener(EditorToolbarListener listener, Dialog dialog) {
        this.parent = listener;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        if (EasyPermissions.hasPermissions(parent.activity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            parent.activity.capturePhoto();
        } else {
            parent.activity.requestStoragePermission();
        }
    }
}
