/*
 * Application class that offers a file scan, used after saving images so the gallery learns of new
 * files.
 */
package com.support.photoeditor;

import android.app.Application;
import android.media.MediaScannerConnection;

import java.io.File;

public class MyApplication extends Application {

    /**
     * Has the media scanner add the file to the gallery.
     */
    public void scanFile(File file) {
        // A null MIME type list lets the scanner work out the type itself; GalleryRefreshListener
        // receives the completion callback.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null,
                new GalleryRefreshListener(this));
    }
}
