/*
 * Single click handler for the image selection screen's buttons. It picks a branch by comparing
 * the clicked view by identity against the activity's fields. Camera and gallery both need write
 * access to external storage and ask for it when it is missing. The other branches record a screen
 * name and hand off to AppUtils for more apps, store rating or sharing, or show the disclaimer
 * text in a dialog.
 */
package com.support.photoeditor;

import android.Manifest;
import android.view.View;

import com.fashion.boys.photo.editor.beard.mustache.R;
import com.support.photoeditor.utils.AppUtils;

import pub.devrel.easypermissions.EasyPermissions;


class ImageSelectionClickListener implements View.OnClickListener {
        final ImageSelection selection;

        ImageSelectionClickListener(ImageSelection imageSelection) {
            selection = imageSelection;
        }

        @Override
        public void onClick(View v) {

            // Views are matched by reference, so a view not held in one of these fields falls
            // through every branch and nothing happens.
            if (v == selection.cameraLayout) {
                if (EasyPermissions.hasPermissions(selection.getActivity(),  Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    selection.openCamera();
                } else {
                   selection.requestStoragePermission();
                }
            } else if (v == selection.galleryLayout) {
                if (EasyPermissions.hasPermissions(selection.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    selection.pickFromGallery();
                } else {
                    selection.requestStoragePermission();
                }
            } else if (v == selection.moreLayout) {
                selection.trackScreen("Mustache&beard Editor:MoreApp");
                AppUtils.showMoreApps(selection.getActivity());
            } else if (v == selection.rateLayout) {
                selection.trackScreen("Mustache&beard Editor:Rate");
                // The app's own package name is passed, so rating and sharing both refer to this
                // app.
                AppUtils.openAppInStore(selection.getActivity(), selection.getPackageName());
            } else if (v == selection.shareLayout) {
                selection.trackScreen("Mustache&beard Editor:Share");
                AppUtils.shareApp(selection.getActivity(), selection.getPackageName());
            } else if (v==selection.disclaimerText) {
                selection.rateDialog.showMessage(selection.getActivity(), selection.getString(R.string.Disclaimer), selection.getString(R.string.Disclaimer_msg));
            }
        }
    }
