/*
 * Runs a lookup-table colour filter over the edited photo off the main thread. onPreExecute shows
 * the editor's progress dialog. doInBackground loads the lookup image named after the filter
 * number and renders the edited bitmap through GPUImage. onPostExecute hides the dialog, sets the
 * result as the photo and shows the interstitial. On failure the unfiltered image is set instead;
 * on cancel only the dialog is dismissed.
 */
package com.support.photoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.support.photoeditor.utils.LogUtils;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

/**
 * Applies a lookup filter to the edited bitmap in the background, with the progress dialog shown
 * from onPreExecute until onPostExecute or cancel.
 */
class ApplyFilterTask extends AsyncTask<Integer, String, Bitmap> {
    final EditorActivity activity;

    ApplyFilterTask(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    /**
     * params[0] is the 1-based filter number. For example, filter 3 loads the drawable "lookup2".
     */
    protected Bitmap doInBackground(Integer... params) {
        LogUtils.log("ProcessImageTask", "doInBackground");
        try {
            GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
            // Filter numbers start at 1, the lookup drawables at lookup0
            lookupFilter.setBitmap(BitmapFactory.decodeResource(activity.getActivity().getResources(), activity.getResources().getIdentifier("lookup" + (params[0] - 1), "drawable", activity.getPackageName())));
            GPUImage gpuImage = new GPUImage(activity.getActivity());
            gpuImage.setImage(activity.loadEditedBitmap());
            gpuImage.setFilter(lookupFilter);
            gpuImage.requestRender();
            // GPUImage renders the filter and hands back a bitmap holding the filtered result.
            return gpuImage.getBitmapWithFilterApplied();
        } catch (Exception e) {
            // Any exception while loading the lookup image or rendering lands here.
            e.printStackTrace();
            // Fall back to the unfiltered image
            activity.setPhotoBitmap(activity.loadEditedBitmap());
            return null;
        }
    }

    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, so the dialog is already up when the work
        // starts.
        super.onPreExecute();
        activity.dialogHelper.show();
        LogUtils.log("ProcessImageTask", "onPreExecute");
    }

    protected void onPostExecute(Bitmap bitmap) {
        LogUtils.log("ProcessImageTask", "onPostExecute=");
        // Runs on the main thread after doInBackground returns; the dialog closes before the photo
        // is touched.
        activity.dialogHelper.dismiss();
        // A null bitmap comes from the failure path, which has already set the unfiltered image,
        // so nothing is set here. The ad shows in both cases.
        if (bitmap != null) {
            try {
                activity.setPhotoBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                // If the filtered bitmap cannot be set, the unfiltered one is shown instead.
                activity.setPhotoBitmap(activity.loadEditedBitmap());
            }
        }
        activity.showInterstitialAd();
    }

    /**
     * After a cancel, onCancelled runs instead of onPostExecute, so the dialog is dismissed here.
     * The default onCancelled(Bitmap) also calls this method, so dismiss can run twice.
     */
    protected void onCancelled() {
        super.onCancelled();
        // Exceptions while logging or dismissing are caught and logged, so they do not escape
        // cancel handling.
        try {
            LogUtils.log("ProcessImageTask", "onCancelled");
            activity.dialogHelper.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dismissal for the overload that receives the result.
     */
    protected void onCancelled(Bitmap bitmap) {
        super.onCancelled(bitmap);
        try {
            LogUtils.log("ProcessImageTask", "onCancelled arg");
            activity.dialogHelper.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
