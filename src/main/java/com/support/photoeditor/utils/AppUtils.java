/*
 * Static helpers the screens share for messages, device checks, photo files, sharing, store links
 * and asset listing. They keep no state of their own. The file-writing methods pass IOException up
 * to the caller. rotateBitmap and listCategoryImages instead log the error and fall back to the
 * unrotated bitmap or an empty list. scanFile depends on the app's Application being
 * MyApplication.
 */
package com.support.photoeditor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.fashion.boys.photo.editor.beard.mustache.R;
import com.support.photoeditor.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppUtils {

    /**
     * Prefix to which openAppInStore appends a package name.
     */
    private static final String STORE_PAGE = "market://details?id=";

    public static void setupActivity(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void showMessage(Context context, String message) {
        // Long duration; showToast below uses the short one.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A new empty JPEG file in the app's pictures folder, for the camera to write into.
     */
    public static File createImageFile(Context context) throws IOException {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        // createTempFile adds a unique run of digits between prefix and suffix. The name becomes
        // IMG_, the time in milliseconds, an underscore, those digits and .jpg.
        return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", folder);
    }

    /**
     * Turns the bitmap by the EXIF orientation of the file it was decoded from; unturned when the
     * file has none or cannot be read.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, String path) {
        int degrees = 0;
        try {
            // A missing tag reads as ORIENTATION_NORMAL; mirrored and transposed values also fall
            // to the default and leave the bitmap unturned.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            // The same bitmap object comes back when no turn is needed.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A new, filtered bitmap whose width and height swap for 90 or 270: 400 by 300 becomes 300
        // by 400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, so that case reads as
        // offline.
        return info != null && info.isConnected();
    }

    public static boolean isNotEmpty(String text) {
        // Trimmed first, so a string of only spaces counts as empty.
        return text != null && text.trim().length() > 0;
    }

    public static boolean isFileAvailable(String path) {
        // isFile is false both for a missing path and for a directory.
        return isNotEmpty(path) && new File(path).isFile();
    }

    /**
     * Writes the bitmap as a PNG into the app's own "saved" folder and returns its path.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) throws IOException {
        File folder = context.getExternalFilesDir("saved");
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closed in finally, so the file handle is released even if compress throws.
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * Requires the manifest's application class to be MyApplication, or the cast fails.
     */
    public static void scanFile(Context context, File file) {
        ((MyApplication) context.getApplicationContext()).scanFile(file);
    }

    /**
     * Copies the image into the shared Pictures folder, under the app's name, and returns the copy.
     */
    public static File saveImage(Activity activity, String path) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name));
        folder.mkdirs();
        // The copy keeps the source file's name, and an existing file of that name is overwritten.
        File copy = new File(folder, new File(path).getName());
        InputStream in = new FileInputStream(path);
        OutputStream out = new FileOutputStream(copy);
        try {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of input, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return copy;
    }

    public static void shareImage(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The chooser lets the user pick the target app; the stream extra points at the file.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }

    public static void saveAndRefreshImage(Activity activity, String path) throws IOException {
        // Copies first, then scans the copy so the gallery lists it.
        scanFile(activity, saveImage(activity, path));
    }

    public static void showMoreApps(Activity activity) {
        // Opens the store's search for every app under the publisher name held in resources.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + activity.getString(R.string.publisher_name))));
    }

    public static void openAppInStore(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName)));
    }

    public static void shareApp(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the store's web page for the given package.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
        activity.startActivity(Intent.createChooser(intent, "Share App"));
    }

    /**
     * Asset paths of the fonts under assets/fonts, for example "fonts/Serif.ttf".
     */
    public static List<String> getFonts(Context context) throws IOException {
        List<String> fonts = new ArrayList<>();
        for (String name : context.getAssets().list("fonts")) {
            // list returns bare names, so the folder is prefixed to form asset paths; a listing
            // failure propagates as IOException.
            fonts.add("fonts/" + name);
        }
        return fonts;
    }

    /**
     * File names of the sticker images under assets/&lt;category&gt;.
     */
    public static List<String> listCategoryImages(Context context, String category) {
        try {
            // Arrays.asList gives a fixed-size list, while the failure path returns a growable
            // empty one.
            return Arrays.asList(context.getAssets().list(category));
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
