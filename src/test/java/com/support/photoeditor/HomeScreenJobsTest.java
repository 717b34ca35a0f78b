/*
 * Robolectric tests that drive the home screen (ImageSelection) the way a user reaches it, through
 * the splash screen, and then check what each button starts. open() sets up storage permission and
 * the MediaStore provider, then builds the home activity from the intent the splash started; every
 * other helper reads the resulting home field. tap() and result() play the role of the launched
 * activity: tap() captures the request, and result() returns an answer under the same request
 * intent. The tests then follow camera and gallery images into EditorActivity, and follow
 * permission denials, store links, banners and dialogs to the intent or dialog each produces.
 * TestImages.Media.data is static state shared with the provider, so open() resets it for every
 * screen.
 */
package com.support.photoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fashion.boys.photo.editor.beard.mustache.R;

import image.view.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** The home screen's jobs, each started from its button as the splash opens the screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenJobsTest {

    /**
     * The one permission the screen asks for; open() and answer() grant it on the shadow
     * application so later permission checks see it held.
     */
    private static final String W = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Set only by open(), so each test must call open() before any helper that reads it.
     */
    private ImageSelection home;

    /**
     * With granted false the permission is not held when the screen starts, so the screen issues
     * its request at once; storagePermissionAskedAndAnswered reads that request straight after
     * open(false).
     */
    private void open(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(W);
        }
        // The provider is registered before the splash runs, so any MediaStore query or call the
        // home screen makes reaches TestImages.Media.
        Robolectric.setupContentProvider(TestImages.Media.class, MediaStore.AUTHORITY);
        // The static path may still hold a value set earlier; clearing it lets the camera test
        // tell that the screen itself set it through the provider's call().
        TestImages.Media.data = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs three seconds of main-looper time so work the splash posted with a delay has run
        // and the home screen intent has been started; without it getNextStartedActivity would
        // return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home = Robolectric.buildActivity(ImageSelection.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    /** Taps id; returns what it started for a result (null: nothing), leaving no started activity. */
    private IntentForResult tap(int id) {
        shadowOf(home).clearNextStartedActivities();
        click(id);
        IntentForResult r = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).clearNextStartedActivities();
        return r;
    }

    /**
     * The request intent is passed back unchanged so the shadow can match it to the request code
     * the screen used and call its result handler.
     */
    private void result(IntentForResult r, int code, Intent data) {
        shadowOf(home).receiveResult(r.intent, code, data);
    }

    /**
     * Store, banner and rate buttons must start ACTION_VIEW with exactly this URI string; any
     * extra query parameter fails the comparison.
     */
    private void assertView(String uri) {
        Intent i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(uri, i.getDataString());
    }

    private String store(String pkg) {
        return "market://details?id=" + pkg;
    }

    private String publisher() {
        // The search term comes from the publisher_name resource, so the expected URI changes with
        // that string.
        return "market://search?q=pub:" + home.getString(R.string.publisher_name);
    }

    /**
     * Beyond checking the "Imagepath" extra, this builds the editor from the same intent and
     * requires its photo frame's first child to be a PhotoView with a drawable, so a path the
     * editor cannot decode fails here.
     */
    private void assertEditorShows(String path) {
        Intent i = next();
        assertEquals(EditorActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(path, i.getStringExtra("Imagepath"));
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, i).setup().get();
        ViewGroup frame = editor.findViewById(R.id.layout_frame_pic);
        assertNotNull(((PhotoView) frame.getChildAt(0)).getDrawable());
    }

    /**
     * The two flags are independent: feature false with app false covers a device without a
     * camera, and feature true with app false covers a camera with nothing to handle the capture
     * intent.
     */
    private void camera(boolean feature, boolean app) {
        PackageManager pm = home.getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, feature);
        if (app) {
            // Registering this ResolveInfo makes ACTION_IMAGE_CAPTURE resolvable, so the screen
            // finds an app to launch.
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = new ActivityInfo();
            ri.activityInfo.packageName = "cam";
            ri.activityInfo.name = "cam.Capture";
            shadowOf(pm).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ri);
        }
    }

    private void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Idles afterwards because button handlers may post their dismissal or activity start to
        // the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void cameraPhotoOpensInEditor() throws Exception {
        open(true);
        camera(true, true);
        IntentForResult r = tap(R.id.txt_camera);
        // Checks the request code the screen uses for the camera; the result is delivered under
        // this same code.
        assertEquals(36552, r.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        // Only the provider's call() sets data, so a non-null path here shows the screen
        // registered its output file before starting the camera.
        File file = new File(TestImages.Media.data);
        assertTrue(file.exists());
        // The file exists but is still empty: the screen creates it, and only the camera writes
        // the picture into it.
        assertEquals(0, file.length());
        Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Media.openFile maps every content Uri to data, so writing through EXTRA_OUTPUT fills the
        // same file the screen created.
        try (OutputStream o = home.getContentResolver().openOutputStream(out)) {
            Files.copy(Paths.get(TestImages.write("cam.png", 40, 30)), o);
        }
        // The result carries no data intent, so the editor must be opened from the file path the
        // screen remembered.
        result(r, Activity.RESULT_OK, null);
        assertEditorShows(file.getAbsolutePath());
    }

    @Test
    public void cameraMissingOrFailing() {
        open(true);
        camera(false, false);
        assertNull(tap(R.id.txt_camera));
        assertEquals(home.getString(R.string.camera_not_found), ShadowToast.getTextOfLatestToast());
        camera(true, false);
        assertNull(tap(R.id.txt_camera));
        camera(true, true);
        IntentForResult r = tap(R.id.txt_camera);
        result(r, Activity.RESULT_CANCELED, null);
        // The count stays at the single toast from the first tap, which shows that neither the
        // camera-without-app tap nor the cancelled capture shows a toast.
        assertEquals(1, ShadowToast.shownToastCount());
        result(r, Activity.RESULT_FIRST_USER, null);
        // Any result code other than OK or CANCELED takes the failure branch, which shows the
        // failed_capture_image message and starts nothing.
        assertEquals(home.getString(R.string.failed_capture_image), ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void galleryPickOpensInEditor() throws Exception {
        // Exercises both result forms: a file Uri whose path is used directly, and a content Uri
        // that is resolved to a path through the provider.
        open(true);
        IntentForResult r = tap(R.id.txt_gallery);
        assertEquals(36551, r.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, r.intent.getAction());
        Intent pick = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        String path = TestImages.write("pick.png", 40, 30);
        result(r, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        assertEditorShows(path);
        // Media.query ignores the Uri and returns data, so the media id in the next Uri does not
        // matter.
        TestImages.Media.data = path;
        result(r, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEditorShows(path);
    }

    @Test
    public void galleryFileGoneShowsMessage() throws Exception {
        open(true);
        IntentForResult r = tap(R.id.txt_gallery);
        File gone = new File(TestImages.write("gone.png", 4, 4));
        // The file is deleted before the result arrives, so the screen must check that it exists
        // and show a message instead of opening the editor.
        assertTrue(gone.delete());
        result(r, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        assertEquals(home.getString(R.string.Picture_not_exist_in_memory_card), ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    /** The platform's permission screen answers req with grant. */
    private void answer(IntentForResult req, int grant) {
        // The permission is granted on the shadow before the result arrives, so a later permission
        // check agrees with the grant array in the result intent.
        if (grant == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(W);
        }
        // The extras mirror what the platform permission screen returns: the names of the
        // requested permissions and one grant result per name.
        result(req, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES,
                new String[]{W}).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{grant}));
    }

    @Test
    public void storagePermissionAskedAndAnswered() {
        open(false);
        // The request was started during open(false), so it is read here without a tap.
        IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1010, ask.requestCode);
        assertArrayEquals(new String[]{W}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        answer(ask, PackageManager.PERMISSION_DENIED);
        AlertDialog d = dialog();
        assertEquals(home.getString(R.string.permission_write), shadowOf(d).getMessage().toString());
        assertEquals("SETTING", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The positive button is expected to open the app's details page in system settings,
        // identified by a package: Uri.
        press(d, AlertDialog.BUTTON_POSITIVE);
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
        // The permission is still missing after a denial, so tapping camera asks again instead of
        // starting the camera.
        ask = tap(R.id.txt_camera);
        assertEquals(1010, ask.requestCode);
        answer(ask, PackageManager.PERMISSION_DENIED);
        d = dialog();
        assertEquals("CANCEL", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        press(d, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        assertNull(next());
        ask = tap(R.id.txt_gallery);
        assertEquals(1010, ask.requestCode);
        answer(ask, PackageManager.PERMISSION_GRANTED);
        // The latest dialog is still the one from the earlier denial, which proves a grant shows
        // no new dialog.
        assertSame(d, dialog());
        // Once the permission is held, a gallery tap goes straight to the picker with its own
        // request code.
        assertEquals(36551, tap(R.id.txt_gallery).requestCode);
    }

    @Test
    public void storeAndShareButtons() {
        open(true);
        String me = home.getPackageName();
        click(R.id.txt_more);
        assertView(publisher());
        click(R.id.txt_rate);
        assertView(store(me));
        click(R.id.txt_share);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the app's web store address built from its own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + me, send.getStringExtra(Intent.EXTRA_TEXT));
        // The app tiles and package strings are paired by index, so tile i must open the store
        // page for package i.
        int[] apps = {R.id.lin_app1, R.id.lin_app2, R.id.lin_app3};
        int[] pkgs = {R.string.dash_app_package_1, R.string.dash_app_package_2, R.string.dash_app_package_3};
        for (int i = 0; i < 3; i++) {
            click(apps[i]);
            assertView(store(home.getString(pkgs[i])));
        }
    }

    @Test
    public void bannersRepeatAndOpenTheirApps() {
        open(true);
        Resources res = home.getResources();
        String[] names = res.getStringArray(R.array.app_name_banner_array);
        String[] pkgs = res.getStringArray(R.array.app_package_banner_array);
        int n = res.obtainTypedArray(R.array.banner_array).length();
        PagerAdapter pager = ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter();
        // A count of Integer.MAX_VALUE makes the pager scroll without end, so positions map back
        // to banners modulo n.
        assertEquals(Integer.MAX_VALUE, pager.getCount());
        // Two full rounds check the wrap-around: with n banners, positions i and i+n must show the
        // same name and open the same page.
        for (int i = 0; i < 2 * n; i++) {
            TextView page = (TextView) pager.instantiateItem(new FrameLayout(home), i);
            assertEquals(names[i % n], page.getText().toString());
            // Index 1 of getCompoundDrawables is the top drawable, so each banner shows its icon
            // above its name.
            assertNotNull(page.getCompoundDrawables()[1]);
            page.performClick();
            // The package entry "AllourApp" is mapped to the publisher search page; every other
            // entry opens its own store page.
            assertView(pkgs[i % n].equals("AllourApp") ? publisher() : store(pkgs[i % n]));
        }
    }

    @Test
    public void disclaimerAndBackRateDialog() {
        open(true);
        click(R.id.txt_Disclaimer);
        AlertDialog d = dialog();
        assertEquals(home.getString(R.string.Disclaimer), shadowOf(d).getTitle().toString());
        assertEquals(home.getString(R.string.Disclaimer_msg), shadowOf(d).getMessage().toString());
        assertEquals("OK", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
        // Back press shows a dialog instead of finishing: the positive button opens the app's
        // store page and keeps the screen open, and the negative button finishes it.
        home.onBackPressed();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertView(store(home.getPackageName()));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }
}
