/*
 * Robolectric tests that open EditorActivity with an Imagepath extra and drive each tool through
 * real clicks. They cover loading with EXIF rotation, missing or bad paths, the filter strip,
 * replacing the photo from camera or gallery, saving and the save dialog's actions, the
 * storage-permission gate, and the more button with the back-to-quit dialog. AsyncTasks run inline
 * during each test and click() drains the main looper afterwards, so every assertion sees finished
 * work.
 */
package com.support.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fashion.boys.photo.editor.beard.mustache.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.io.OutputStream;

import image.view.PhotoView;
import views.HorizontalListView;

/** The editor's jobs, each started from the intent ImageSelection sends. */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Background tasks run inline on the calling thread, so work started by a click is done when
     * performClick returns.
     */
    @Before
    public void inlineTasks() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /**
     * Clearing the override lets later tests use Robolectric's normal executor again.
     */
    @After
    public void resetTasks() {
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    /**
     * Runs every task queued on the main looper, including posts that inline tasks make when they
     * finish.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Uses the same extra key as ImageSelection; a null path is passed on as a null extra value.
     */
    EditorActivity open(String path) {
        Intent intent = new Intent(app, EditorActivity.class).putExtra("Imagepath", path);
        return Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    static ViewGroup pic(Activity a) {
        return a.findViewById(R.id.layout_frame_pic);
    }

    static Bitmap shown(Activity a) {
        return ((BitmapDrawable) ((ImageView) pic(a).getChildAt(0)).getDrawable()).getBitmap();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * The dialog returned is simply the latest one shown, so it is the picture dialog only if
     * txt_pic opened one.
     */
    static Dialog picDialog(Activity a) {
        click(a, R.id.txt_pic);
        return ShadowDialog.getLatestDialog();
    }

    static Dialog save(EditorActivity a) {
        click(a, R.id.img_save);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The label is checked before the press because these ids do not match their labels, and the
     * press must close the dialog.
     */
    static void press(Dialog d, int id, String label) {
        TextView button = d.findViewById(id);
        assertEquals(label, button.getText().toString());
        button.performClick();
        assertFalse(d.isShowing());
    }

    /**
     * Scans every pixel and returns on the first match; an empty bitmap gives false.
     */
    static boolean has(Bitmap b, int color) {
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                if (b.getPixel(x, y) == color) return true;
            }
        }
        return false;
    }

    @Test
    public void photoShowsTurnedByExifInsideSaveFrame() throws Exception {
        // A 40x30 image is re-encoded as JPEG so that EXIF can carry a rotate-90 orientation.
        String jpg = new File(app.getCacheDir(), "turned.jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            BitmapFactory.decodeFile(TestImages.write("p.png", 40, 30))
                    .compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(jpg);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        EditorActivity a = open(jpg);
        assertTrue(pic(a).getChildAt(0) instanceof PhotoView);
        // The photo must sit in layout_frame_pic, and that frame must be a direct child of
        // save_frame, the view that save draws.
        assertEquals(a.findViewById(R.id.save_frame), pic(a).getParent());
        Bitmap b = shown(a);
        // Turning by 90 degrees swaps the sides, so the 40x30 file must show as 30 wide and 40
        // tall.
        assertEquals(30, b.getWidth());
        assertEquals(40, b.getHeight());
    }

    @Test
    public void noImagepathFinishesAndUndecodableFileSaysNotFound() throws Exception {
        // No extras, an unrelated extra, and a null Imagepath each make the editor finish during
        // setup.
        assertTrue(Robolectric.buildActivity(EditorActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(EditorActivity.class,
                new Intent(app, EditorActivity.class).putExtra("x", "y")).setup().get().isFinishing());
        assertTrue(open(null).isFinishing());
        // With invalid data disallowed, decoding non-image bytes yields null instead of a
        // placeholder bitmap, so the not-found branch runs.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File bad = new File(app.getCacheDir(), "bad.jpg");
        Files.write(bad.toPath(), "not an image".getBytes());
        EditorActivity a = open(bad.getPath());
        // A path that exists but does not decode keeps the editor open, shows the toast and adds
        // no photo view.
        assertFalse(a.isFinishing());
        assertEquals("Image not found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pic(a).getChildCount());
    }

    @Test
    public void filtersMapThePhotoThroughEachLookup() throws Exception {
        EditorActivity a = open(TestImages.write("f.png", 40, 30));
        click(a, R.id.txt_filter);
        assertTrue(a.filterButton.isSelected());
        assertEquals(View.VISIBLE, a.effectFrame.getVisibility());
        HorizontalListView list = a.findViewById(R.id.listView_effect);
        // The strip has one child for each entry in array_effect_imgs, because the list builds
        // every item.
        assertEquals(a.getResources().obtainTypedArray(R.array.array_effect_imgs).length(),
                list.getChildCount());
        int[][] red = new int[5][], blue = new int[5][];
        // Effects are applied from 4 down to 0, each right after the previous one. The colour
        // checks hold only if every filter maps the original photo: filter 3 applied to filter 4's
        // output would turn its green into magenta, not red into cyan.
        for (int n = 4; n >= 0; n--) {
            list.performItemClick(list.getChildAt(n), n, n);
            idle();
            // Pixel (5,5) falls in the red left part of the 40x30 image and (35,5) in the blue
            // right part.
            int r = shown(a).getPixel(5, 5), b = shown(a).getPixel(35, 5);
            red[n] = new int[]{Color.red(r), Color.green(r), Color.blue(r)};
            blue[n] = new int[]{Color.red(b), Color.green(b), Color.blue(b)};
        }
        // Filter 0, applied last, must give back the original colours exactly.
        assertArrayEquals(new int[]{255, 0, 0}, red[0]);
        assertArrayEquals(new int[]{0, 0, 255}, blue[0]);
        // Filter 1 turns each colour grey, with red and blue landing on different grey levels.
        for (int[] c : new int[][]{red[1], blue[1]}) {
            assertTrue(c[0] == c[1] && c[1] == c[2]);
        }
        assertTrue(red[1][0] != blue[1][0]);
        // Filter 2 must leave both colours with red above green above blue.
        for (int[] c : new int[][]{red[2], blue[2]}) {
            assertTrue(c[0] > c[1] && c[1] > c[2]);
        }
        // Filter 3 sets every channel to 255 minus itself, so red becomes cyan and blue becomes
        // yellow.
        assertArrayEquals(new int[]{0, 255, 255}, red[3]);
        assertArrayEquals(new int[]{255, 255, 0}, blue[3]);
        // Filter 4 moves red to green and blue to red.
        assertArrayEquals(new int[]{0, 255, 0}, red[4]);
        assertArrayEquals(new int[]{255, 0, 0}, blue[4]);

        // Opening any other tool must close the filter panel, so the filter tab is reopened before
        // each one.
        for (int id : new int[]{R.id.txt_pic, R.id.txt_crop, R.id.txt_addText, R.id.txt_tattoos}) {
            click(a, R.id.txt_filter);
            click(a, id);
            assertFalse(a.filterButton.isSelected());
            assertEquals(View.GONE, a.effectFrame.getVisibility());
        }
    }

    @Test
    public void changePictureFromCameraAndGallery() throws Exception {
        EditorActivity a = open(TestImages.write("c.png", 40, 30));
        // Permission is granted first; without it, camera and gallery only ask for it.
        shadowOf(app).grantPermissions(WRITE);
        // A fake camera activity with a DEFAULT-category IMAGE_CAPTURE filter gives the editor a
        // camera app it can start.
        ComponentName camera = new ComponentName("cam", "cam.Camera");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(camera, filter);
        // TestImages.Media serves MediaStore's authority, so the output Uri the editor creates can
        // be opened for writing.
        Robolectric.setupContentProvider(TestImages.Media.class, MediaStore.AUTHORITY);

        Dialog d = picDialog(a);
        d.findViewById(R.id.txt_camera).performClick();
        assertFalse(d.isShowing());
        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(36552, shot.requestCode);
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera by writing a 20x50 image to the EXTRA_OUTPUT Uri.
        try (OutputStream o = a.getContentResolver().openOutputStream(out)) {
            Files.copy(Paths.get(TestImages.write("cam.png", 20, 50)), o);
        }
        // The result carries no data, so the editor must read the photo back from the Uri it sent;
        // a width of 20 proves the new image is shown.
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(20, shown(a).getWidth());

        picDialog(a).findViewById(R.id.txt_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Gallery starts a chooser for result that wraps an ACTION_PICK intent.
        assertEquals(36551, pick.requestCode);
        Intent inner = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, inner.getAction());
        // The pick returns a file: Uri of a 60x10 image, which the editor must load and show at
        // width 60.
        Uri picked = Uri.fromFile(new File(TestImages.write("g.png", 60, 10)));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(60, shown(a).getWidth());

        d = picDialog(a);
        d.findViewById(R.id.txt_cancel).performClick();
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void saveDrawsTheFrameAndItsDialogButtonsWork() throws Exception {
        EditorActivity a = open(TestImages.write("s.png", 40, 30));
        shadowOf(app).grantPermissions(WRITE);
        // Saving draws save_frame into a PNG whose path the editor keeps in savedPath.
        Dialog d = save(a);
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        Bitmap png = BitmapFactory.decodeFile(a.savedPath);
        View frame = a.findViewById(R.id.save_frame);
        // The PNG matches save_frame's size, contains both colours of the photo, and its path went
        // to the media scanner.
        assertEquals(frame.getWidth(), png.getWidth());
        assertEquals(frame.getHeight(), png.getHeight());
        assertTrue(has(png, Color.RED) && has(png, Color.BLUE));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(a.savedPath));
        assertNotNull(((ImageView) d.findViewById(R.id.image_final)).getDrawable());

        // Copies go to a folder named after app_name inside the public Pictures directory.
        File pictures = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), a.getString(R.string.app_name));
        press(d, R.id.txt_share, "Save to Pictures");
        File saved = new File(a.savedPath);
        // Equal lengths under the same name show that the saved file was copied whole.
        assertEquals(saved.length(), new File(pictures, saved.getName()).length());

        // The save dialog is reopened for each action because every press closes it.
        press(save(a), R.id.txt_setas, "Share");
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share sends the saved file as a file: Uri in EXTRA_STREAM through a chooser.
        assertEquals(Uri.fromFile(new File(a.savedPath)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        press(save(a), R.id.txt_setwall, "Add to Gallery");
        File copy = new File(pictures, new File(a.savedPath).getName());
        // Add to Gallery must leave the copy in Pictures and pass its path to the media scanner.
        assertTrue(copy.isFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.getAbsolutePath()));

        d = save(a);
        d.findViewById(R.id.img_cancel).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void withoutStoragePermissionToolsAskOrDoNothing() throws Exception {
        String image = TestImages.write("n.png", 40, 30);
        shadowOf(app).denyPermissions(WRITE);
        EditorActivity a = open(image);
        // Each save-dialog action is tried once; none may start an activity or create the Pictures
        // folder.
        for (int id : new int[]{R.id.txt_share, R.id.txt_setas, R.id.txt_setwall}) {
            save(a).findViewById(id).performClick();
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), a.getString(R.string.app_name)).exists());
        // Each source gets a fresh editor, so the permission request checked comes from that
        // button alone.
        for (int id : new int[]{R.id.txt_camera, R.id.txt_gallery}) {
            a = open(image);
            picDialog(a).findViewById(id).performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
            // Both ask only for WRITE_EXTERNAL_STORAGE, with request code 1010.
            assertEquals(1010, asked.requestCode);
            assertArrayEquals(new String[]{WRITE}, asked.requestedPermissions);
        }
    }

    @Test
    public void moreOpensPublisherPageAndBackAsksToQuit() throws Exception {
        EditorActivity a = open(TestImages.write("m.png", 40, 30));
        click(a, R.id.img_more);
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More opens a store search for the publisher_name string.
        assertEquals("market://search?q=pub:" + a.getString(R.string.publisher_name),
                more.getData().toString());
        // Back is pressed twice: the negative button must leave the editor open, and the positive
        // one must finish it.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertFalse(a.isFinishing());
            a.onBackPressed();
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            idle();
        }
        assertTrue(a.isFinishing());
    }
}
