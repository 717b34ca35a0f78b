/*
 * Base activity that keeps in memory where a camera photo is to be saved, as both a Uri and a file
 * path.
 */
package com.support.photoeditor.base;

import android.net.Uri;

import com.support.photoeditor.BaseActivity;

/**
 * A screen that starts the camera: it keeps the Uri and path of the file the photo is to be
 * written to, so the camera's result can be matched back to it.
 */
public class ImageHostActivity extends BaseActivity {

    /**
     * Both stay null until their setters run.
     */
    private Uri capturedImageUri;
    private String capturedImagePath;

    public Uri getCapturedImageUri() {
        return capturedImageUri;
    }

    public void setCapturedImageUri(Uri uri) {
        capturedImageUri = uri;
    }

    public String getCapturedImagePath() {
        return capturedImagePath;
    }

    public void setCapturedImagePath(String path) {
        capturedImagePath = path;
    }
}
