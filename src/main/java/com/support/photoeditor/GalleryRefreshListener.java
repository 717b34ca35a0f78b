/*
 * Logs a success message once a media scan finishes. It ignores the path and Uri it receives and
 * does not use the stored application.
 */
package com.support.photoeditor;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.support.photoeditor.utils.LogUtils;

class GalleryRefreshListener implements MediaScannerConnection.OnScanCompletedListener {
    final MyApplication application;

    GalleryRefreshListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

        LogUtils.log("","Gallery Refreshed Successfully");

    }

}
