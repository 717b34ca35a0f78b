/*
 * Click handler that opens the store page for the app package read from the string resource
 * dash_app_package_1, using the ImageSelection screen's activity as context.
 */
package com.support.photoeditor;

import android.view.View;

import com.fashion.boys.photo.editor.beard.mustache.R;
import com.support.photoeditor.utils.AppUtils;

class OpenAppOneListener implements View.OnClickListener {
    final ImageSelection imageSelection;

    OpenAppOneListener(ImageSelection selection) {
        this.imageSelection = selection;
    }

    public void onClick(View view) {
        AppUtils.openAppInStore(imageSelection.getActivity(), imageSelection.getResources().getString(R.string.dash_app_package_1));
    }
}
