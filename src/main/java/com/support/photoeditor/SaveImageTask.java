/*
 * Runs the editor's save in the background. onPreExecute shows the activity's progress dialog on
 * the UI thread, doInBackground calls saveCompositeImage and returns its path, and onPostExecute
 * or an onCancelled variant dismisses the dialog. A usable path is stored as savedPath, passed to
 * AppUtils.scanFile and announced by a toast, followed by the save dialog and an interstitial ad.
 */
package com.support.photoeditor;

import android.os.AsyncTask;

import com.support.photoeditor.utils.AppUtils;
import com.support.photoeditor.utils.LogUtils;

import java.io.File;

class SaveImageTask extends AsyncTask<Integer, String, String> {
    final EditorActivity activity;

    SaveImageTask(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    /**
     * The Integer params are not read; the save needs only the activity's own state.
     */
    protected String doInBackground(Integer... params) {
        LogUtils.log("ProcessImageTask", "doInBackground=" + false);
        return activity.saveCompositeImage();
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.dialogHelper.show();
        LogUtils.log("ProcessImageTask", "onPreExecute");
    }

    protected void onPostExecute(String path) {
        LogUtils.log("ProcessImageTask", "onPostExecute=" + path);
        // Only a path that passes isFileAvailable replaces savedPath. Otherwise the old path stays and
        // no toast, dialog or ad appears. The dialog's buttons read savedPath when clicked.
        if (AppUtils.isFileAvailable(path)) {
            activity.savedPath = path;
            File file = new File(activity.savedPath);
            AppUtils.scanFile(activity.getActivity(), file);
            AppUtils.showToast(activity.getActivity(), "Image Saved Successfully");
            activity.showSaveDialog();
            activity.showInterstitialAd();
        }
        // Dismissal sits outside the check, so the progress dialog closes whether or not the save
        // produced a file.
        activity.dialogHelper.dismiss();
    }

    protected void onCancelled() {
        super.onCancelled();
        LogUtils.log("ProcessImageTask", "onCancelled");
        activity.dialogHelper.dismiss();
    }

    protected void onCancelled(String path) {
        super.onCancelled(path);
        LogUtils.log("ProcessImageTask", "onCancelled arg");
        activity.dialogHelper.dismiss();
    }
}
