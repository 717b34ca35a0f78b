/*
 * Robolectric tests that open the editor on a generated image and follow txt_crop into
 * CropActivity. They check tab selection, cut sizes and centring, the result handed back, and the
 * editor's photo afterwards. open stores the editor and the crop request in fields, so photo() and
 * receiveResult only work after it has run. Cut sizes are read from the file that done() decodes
 * from the crop screen's cache directory.
 */
package com.support.photoeditor;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fashion.boys.photo.editor.beard.mustache.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/** Crop, from the editor's txt_crop to the cropped photo back in the editor. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {

    /**
     * The tabs in the order the frames table in the second test follows; the 1:1 tab's 80x80 and
     * the 4:3 tab's 106x80 sizes confirm the ratios.
     */
    private static final int[] TABS = {R.id.txt_crop_free, R.id.txt_crop_fit, R.id.txt_crop_11,
            R.id.txt_crop_43, R.id.txt_crop_34, R.id.txt_crop_169, R.id.txt_crop_916};

    private EditorActivity editor;
    private Intent request;

    // The editor opened as ImageSelection does, on a w x h image; txt_crop opens the crop screen.
    private CropActivity open(int w, int h) throws Exception {
        // The crop screen is then built from the exact intent the editor started, which is kept in
        // request so receiveResult can hand the answer back under it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
        intent.putExtra("Imagepath", TestImages.write("photo.png", w, h));
        editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        editor.findViewById(R.id.txt_crop).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(36556, started.requestCode);
        request = started.intent;
        return Robolectric.buildActivity(CropActivity.class, request).setup().get();
    }

    private static void tap(CropActivity crop, int id) {
        crop.findViewById(id).performClick();
    }

    private static Bitmap done(CropActivity crop) {
        // img_done must write the cut to a file named cropped in the cache directory; if the file
        // is missing, decodeFile returns null and size() throws.
        tap(crop, R.id.img_done);
        return BitmapFactory.decodeFile(new File(crop.getCacheDir(), "cropped").getPath());
    }

    private static String size(Bitmap b) {
        return b.getWidth() + "x" + b.getHeight();
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private Bitmap photo() {
        ViewGroup frame = editor.findViewById(R.id.layout_frame_pic);
        // Exactly one view must sit in layout_frame_pic, so a new photo must not leave the old
        // view behind.
        assertEquals(1, frame.getChildCount());
        return shown((ImageView) frame.getChildAt(0));
    }

    private static void onlySelected(CropActivity crop, int tab) {
        for (int t : TABS) {
            // Every tab is checked, so a stale selection on any other tab fails the test.
            assertEquals(t == tab, crop.findViewById(t).isSelected());
        }
    }

    @Test
    public void opensWithImageFitSelectedAndWholeImageFrame() throws Exception {
        // Before any tap the crop view holds the whole 120x80 image and fit is selected, so done
        // cuts nothing away.
        CropActivity crop = open(120, 80);
        assertEquals("120x80", size(shown(crop.cropImageView)));
        onlySelected(crop, R.id.txt_crop_fit);
        assertEquals("120x80", size(done(crop)));
    }

    // Frames on a landscape 120x80 and a portrait 80x120 image, in TABS order.
    @Test
    public void tappedTabAloneSelectedAndFrameIsLargestCentredOfItsRatio() throws Exception {
        // Each size is the largest frame of the tab's ratio that fits the image, rounded down. On
        // 120x80, 4:3 keeps height 80 and gets width 106.67, so 106, and 16:9 keeps width 120 and
        // gets height 67.5, so 67. On 80x120, 9:16 keeps height 120 and gets width 67.5, so 67.
        String[][] frames = {{"120x80", "120x80", "80x80", "106x80", "60x80", "120x67", "45x80"},
                {"80x120", "80x120", "80x80", "80x60", "80x106", "80x45", "67x120"}};
        for (int p = 0; p < 2; p++) {
            for (int i = 0; i < 7; i++) {
                CropActivity crop = p == 0 ? open(120, 80) : open(80, 120);
                // A different tab is tapped first, so each tab must take the selection from a
                // neighbour instead of just keeping fit's default.
                tap(crop, TABS[(i + 1) % 7]);
                tap(crop, TABS[i]);
                onlySelected(crop, TABS[i]);
                Bitmap cut = done(crop);
                assertEquals(frames[p][i], size(cut));
                // Counts red pixels along the middle row. The assertion wants half the width,
                // within one pixel, which holds only if the frame is centred on the image's
                // red/blue split.
                int red = 0;
                for (int x = 0; x < cut.getWidth(); x++) {
                    red += cut.getPixel(x, cut.getHeight() / 2) == Color.RED ? 1 : 0;
                }
                assertTrue(frames[p][i], Math.abs(2 * red - cut.getWidth()) <= 1);
            }
        }
    }

    @Test
    public void doneReturnsCutFileAndEditorShowsIt() throws Exception {
        CropActivity crop = open(120, 80);
        tap(crop, R.id.txt_crop_11);
        Bitmap cut = done(crop);
        // 1:1 on 120x80 cuts an 80x80 square from x 20 to 100. With the colour change at x 60 of
        // the image, cut pixel 39 is still red and pixel 40 is blue.
        assertEquals(Color.RED, cut.getPixel(39, 0));
        assertEquals(Color.BLUE, cut.getPixel(40, 79));
        // The first log entry under the CropCallback tag must be onSuccess.
        assertEquals("onSuccess", ShadowLog.getLogsForTag("CropCallback").get(0).msg);
        ShadowActivity result = shadowOf(crop);
        assertEquals(RESULT_OK, result.getResultCode());
        // The imageUri extra carries the cut file's absolute path, not a Uri string.
        assertEquals(new File(crop.getCacheDir(), "cropped").getAbsolutePath(),
                result.getResultIntent().getStringExtra("imageUri"));
        assertTrue(crop.isFinishing());
        // The result goes back under the editor's own request so its result handler runs; the
        // 80x80 cut then replaces the photo.
        shadowOf(editor).receiveResult(request, RESULT_OK, result.getResultIntent());
        assertEquals("80x80", size(photo()));
    }

    @Test
    public void cancelFinishesAndEditorKeepsPhoto() throws Exception {
        CropActivity crop = open(120, 80);
        Bitmap before = photo();
        tap(crop, R.id.img_cancel);
        ShadowActivity result = shadowOf(crop);
        assertEquals(RESULT_CANCELED, result.getResultCode());
        assertTrue(crop.isFinishing());
        shadowOf(editor).receiveResult(request, RESULT_CANCELED, result.getResultIntent());
        // assertSame demands the very same Bitmap object, so a cancelled crop must not even reload
        // the photo.
        assertSame(before, photo());
    }

    // No extras, no "Imagepath" key, a null path.
    @Test
    public void withoutImagepathScreenFinishes() {
        Intent none = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class);
        // Each variant must make the crop screen finish during setup instead of opening empty.
        for (Intent intent : new Intent[]{none, new Intent(none).putExtra("x", 1),
                new Intent(none).putExtra("Imagepath", (String) null)}) {
            assertTrue(Robolectric.buildActivity(CropActivity.class, intent).setup().get().isFinishing());
        }
    }
}
