/*
 * Robolectric tests for the editor's text screen (TextActivity), its sticker list
 * (StickerListActivity) and the StickerView items they place on the photo. editor() builds
 * EditorActivity on a 60x40 PNG. open() clicks a tool, checks the request code and target, and
 * builds that screen from the intent. back() hands the finished screen's result to the editor and
 * idles so the sticker is added. Sticker geometry and state are read by reflection (the private
 * corners() method and the flip and inEdit fields), and touches dispatched to saveFrame are
 * checked against that geometry. Tests that save files run AsyncTasks inline, and tearDown
 * restores the default executor.
 */
package com.support.photoeditor;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fashion.boys.photo.editor.beard.mustache.R;
import com.support.colorpicker.ColorPickerDialog;
import com.support.loader.StickerLoader;
import com.support.material.Slider;
import com.support.photoeditor.adapter.StickerItem;
import com.support.photoeditor.sticker.StickerView;
import com.support.photoeditor.utils.FontLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.ui.dialog.SimpleDialog;

/** The text and sticker screens, started from the editor, and the stickers on its photo. */
@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {
    /**
     * The two arrays are paired by index with the frames array in the panel test and with Typeface
     * style numbers: RADIOS index i is checked against Typeface.create(font, i).
     */
    private static final int[] TABS = {R.id.lin_textsize, R.id.lin_textcolor, R.id.lin_textEffect, R.id.lin_textStyle};
    private static final int[] RADIOS = {R.id.radio_normal, R.id.radio_bold, R.id.radio_italic, R.id.radio_bold_italic};
    /**
     * Set by editor(), which each test must call before opening a tool.
     */
    private EditorActivity ed;

    @After
    public void tearDown() {
        // Restores the default AsyncTask executor so that the inline executor set by save tests
        // does not carry into later tests.
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void editor() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
        // The 60x40 image is passed in the "Imagepath" extra, the same extra the home screen
        // sends.
        ed = Robolectric.buildActivity(EditorActivity.class, i.putExtra("Imagepath", TestImages.write("p.png", 60, 40))).setup().get();
    }

    /** Clicks the editor's tool and starts the screen from the intent it sent. */
    private <T extends Activity> T open(int tool, Class<T> screen, int code) {
        ed.findViewById(tool).performClick();
        ShadowActivity.IntentForResult r = shadowOf(ed).getNextStartedActivityForResult();
        assertEquals(code, r.requestCode);
        assertEquals(screen.getName(), r.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, r.intent).setup().get();
    }

    private TextActivity text() throws Exception {
        editor();
        return open(R.id.txt_addText, TextActivity.class, 36555);
    }

    private StickerListActivity stickers() {
        // Idling afterwards runs work the screen queued on the main looper, so its grid is filled
        // before tests read its children.
        StickerListActivity s = open(R.id.txt_tattoos, StickerListActivity.class, 36554);
        idle();
        return s;
    }

    /** Hands a finished screen's result back to the editor. */
    private void back(Activity a, int code) {
        assertTrue(a.isFinishing());
        assertEquals(code, shadowOf(a).getResultCode());
        shadowOf(ed).receiveResult(a.getIntent(), code, shadowOf(a).getResultIntent());
        idle();
    }

    private static void tapGrid(StickerListActivity s, int i) {
        GridView g = s.findViewById(R.id.listView);
        // Needs child i to be laid out already; performItemClick calls the grid's item click
        // listener with that view and its id.
        g.performItemClick(g.getChildAt(i), i, g.getItemIdAtPosition(i));
    }

    /** Picks sticker 0 of the sticker screen and returns it as added to the photo. */
    private StickerView sticker() {
        StickerListActivity s = stickers();
        tapGrid(s, 0);
        back(s, RESULT_OK);
        return ed.currentEditView;
    }

    private static void touch(View v, int action, float x, float y) {
        // Each event has a single pointer and times of zero; it goes through normal dispatch, so
        // saveFrame decides which child receives it.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void down(float x, float y) {
        touch(ed.saveFrame, MotionEvent.ACTION_DOWN, x, y);
    }

    /**
     * A single move followed by up, so the whole displacement (dx, dy) arrives in one step.
     */
    private void drag(float x, float y, float dx, float dy) {
        down(x, y);
        touch(ed.saveFrame, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(ed.saveFrame, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /**
     * Returns eight floats as x,y pairs. The tests use pair 0 as the delete corner, pair 1 as the
     * flip corner, pair 2 as the scale corner, and the midpoint of pairs 0 and 2 as the centre.
     */
    private static float[] corners(StickerView v) throws Exception {
        Method m = StickerView.class.getDeclaredMethod("corners");
        m.setAccessible(true);
        return (float[]) m.invoke(v);
    }

    /**
     * Reads a private boolean by name and throws if StickerView has no such field.
     */
    private static boolean flag(StickerView v, String name) throws Exception {
        Field f = StickerView.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getBoolean(v);
    }

    /**
     * Collects v and all its descendants depth-first, parents before children.
     */
    private static List<View> views(View v, List<View> out) {
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            views(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static View dialogView(String text) {
        for (View v : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())) {
            // A null text matches the first EditText; otherwise the first TextView with exactly
            // that text matches, and because an EditText is a TextView, one holding that text also
            // matches.
            if (v instanceof TextView && (text == null ? v instanceof EditText : text.equals(((TextView) v).getText().toString()))) {
                return v;
            }
        }
        return null;
    }

    private static void pick(Activity a, int frame, int color) {
        a.findViewById(frame).performClick();
        ((ColorPickerDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView().findViewWithTag(color).performClick();
        assertEquals(color, ((ColorDrawable) a.findViewById(frame).getBackground()).getColor());
    }

    /** The two colours of the text's gradient shader, top and bottom. */
    private static String shader(TextView v) throws Exception {
        // Reads the gradient's private colour array and converts both ends to ARGB hex; pure red
        // gives "ffff0000".
        Field f = LinearGradient.class.getDeclaredField("mColorLongs");
        f.setAccessible(true);
        long[] c = (long[]) f.get(v.getPaint().getShader());
        return Integer.toHexString(Color.toArgb(c[0])) + " " + Integer.toHexString(Color.toArgb(c[1]));
    }

    private static Typeface font(TextActivity t, int i) throws Exception {
        // Font i is the i-th entry of the assets' fonts folder; the font test compares typefaces
        // with assertSame, so it expects repeated calls for one path to return the same instance.
        return FontLoader.getTypeface(t, "fonts/" + t.getAssets().list("fonts")[i]);
    }

    /** Opens the style panel and taps font i in the list. */
    private static void tapFont(TextActivity t, int i) {
        t.findViewById(R.id.lin_textStyle).performClick();
        idle();
        View c = ((ViewGroup) t.findViewById(R.id.listView)).getChildAt(i);
        // The touch lands two pixels inside child i's left edge at y 2, so the list must be laid
        // out and its first row must start at the top.
        touch(t.findViewById(R.id.listView), MotionEvent.ACTION_DOWN, c.getLeft() + 2, 2);
        touch(t.findViewById(R.id.listView), MotionEvent.ACTION_UP, c.getLeft() + 2, 2);
    }

    private static String sp(TextView v) {
        // Converts the text size from pixels back to sp; a 40 sp size with a display scale of 1.5
        // is 60 px, which gives "40.0".
        return "" + v.getTextSize() / v.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void editTextDialogOkSetsCancelKeeps() throws Exception {
        TextActivity t = text();
        TextView main = t.findViewById(R.id.txt_main);
        // Round 0 types "Hi" and presses OK; round 1 types "X" and presses CANCEL, which keeps
        // "Hi"; round 2 presses OK with empty text, which clears the main text.
        String[] typed = {"Hi", "X", ""};
        String[] after = {"Hi", "Hi", ""};
        String[] shown = {"Your text here", "Hi", "Hi"};
        for (int i = 0; i < 3; i++) {
            t.findViewById(R.id.lin_edit).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof SimpleDialog);
            assertNotNull(dialogView("Add Text"));
            EditText e = (EditText) dialogView(null);
            assertEquals(shown[i], e.getText().toString());
            e.setText(typed[i]);
            dialogView(i == 1 ? "CANCEL" : "OK").performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(after[i], main.getText().toString());
        }
        t.findViewById(R.id.lin_edit).performClick();
        // With the main text empty, the dialog shows the placeholder text again instead of an
        // empty field.
        assertEquals("Your text here", ((EditText) dialogView(null)).getText().toString());
    }

    @Test
    public void panelsShowTheirFrameAndTabAlone() throws Exception {
        TextActivity t = text();
        int[] frames = {R.id.frame_size, R.id.frame_textcolor, R.id.frame_effect, R.id.frame_text_style};
        // Walks the tabs from last to first so each click switches away from a different tab; only
        // the clicked tab is selected and only its frame is visible.
        for (int i = 3; i >= 0; i--) {
            t.findViewById(TABS[i]).performClick();
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j, t.findViewById(TABS[j]).isSelected());
                assertEquals(i == j, t.findViewById(frames[j]).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void slidersSetSizeShadowGlowAlpha() throws Exception {
        TextActivity t = text();
        TextView main = t.findViewById(R.id.txt_main);
        ((Slider) t.findViewById(R.id.slider_text_size)).setValue(40, false);
        assertEquals("40.0", sp(main));
        ((Slider) t.findViewById(R.id.slider_text_shadow)).setValue(5, false);
        ((Slider) t.findViewById(R.id.slider_text_glow)).setValue(7, false);
        // The shadow slider sets both offsets to its value, and the glow slider sets the blur
        // radius on its own.
        assertEquals(5, main.getShadowDx(), 0);
        assertEquals(5, main.getShadowDy(), 0);
        assertEquals(7, main.getShadowRadius(), 0);
        ((Slider) t.findViewById(R.id.slider_text_alpha)).setProgress(25);
        // An alpha progress of 25 gives an alpha of 0.25.
        assertEquals(0.25f, main.getAlpha(), 0.001);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void coloursFromThePicker() throws Exception {
        TextActivity t = text();
        TextView main = t.findViewById(R.id.txt_main);
        pick(t, R.id.frame_color_1, Color.RED);
        // With multicolour off, both ends of the gradient use colour 1, so picking colour 2
        // changes nothing until the checkbox is on.
        assertEquals("ffff0000 ffff0000", shader(main));
        pick(t, R.id.frame_color_2, Color.GREEN);
        assertEquals("ffff0000 ffff0000", shader(main));
        CompoundButton two = t.findViewById(R.id.chk_multicolor);
        two.performClick();
        assertEquals("ffff0000 ff00ff00", shader(main));
        two.performClick();
        assertEquals("ffff0000 ffff0000", shader(main));
        two.performClick();
        t.findViewById(R.id.radio_bold).performClick();
        pick(t, R.id.frame_shadow_color, Color.BLUE);
        assertEquals(Color.BLUE, main.getShadowColor());
        // Picking a shadow colour and making the text bold leave the size, the two-colour gradient
        // and the bold typeface all in place.
        assertEquals("18.0", sp(main));
        assertEquals("ffff0000 ff00ff00", shader(main));
        assertEquals(Typeface.defaultFromStyle(Typeface.BOLD), main.getPaint().getTypeface());
    }

    @Test
    public void fontListShowsEachFontAndTapSetsIt() throws Exception {
        TextActivity t = text();
        tapFont(t, 1);
        ViewGroup list = t.findViewById(R.id.listView);
        // One row per file in the fonts folder, each drawn in its own typeface.
        assertEquals(t.getAssets().list("fonts").length, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertNotEquals(Typeface.DEFAULT, font(t, i));
            assertSame(font(t, i), ((TextView) list.getChildAt(i)).getTypeface());
        }
        assertNotEquals(font(t, 0), font(t, 1));
        assertSame(font(t, 1), ((TextView) t.findViewById(R.id.txt_main)).getTypeface());
    }

    @Test
    public void styleRadiosCheckAloneAndStyleTheChosenFont() throws Exception {
        TextActivity t = text();
        tapFont(t, 0);
        TextView main = t.findViewById(R.id.txt_main);
        // Goes from bold italic down to normal, so each radio is checked while another was checked
        // before.
        for (int i = 3; i >= 0; i--) {
            t.findViewById(RADIOS[i]).performClick();
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j, ((CompoundButton) t.findViewById(RADIOS[j])).isChecked());
            }
            assertEquals(Typeface.create(font(t, 0), i), main.getTypeface());
        }
    }

    @Test
    public void doneAddsTheTextAsStickerCancelAddsNothing() throws Exception {
        // Runs the save AsyncTask inline, so the result intent exists once the click and the idle
        // have finished.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        TextActivity t = text();
        t.findViewById(R.id.img_done).performClick();
        idle();
        String path = shadowOf(t).getResultIntent().getStringExtra("image");
        assertEquals(new File(Environment.getExternalStorageDirectory(), "temp.png").getAbsolutePath(), path);
        // The saved bitmap has the width of the text view, so it is a render of that view.
        assertEquals(t.findViewById(R.id.txt_main).getWidth(), BitmapFactory.decodeFile(path).getWidth());
        back(t, RESULT_OK);
        assertEquals(1, ed.editViews.size());
        // The new sticker is saveFrame's second child, drawn above child 0, and its flip flag is
        // false for text.
        assertSame(ed.editViews.get(0), ed.saveFrame.getChildAt(1));
        assertFalse(flag(ed.currentEditView, "flip"));
        t = open(R.id.txt_addText, TextActivity.class, 36555);
        t.findViewById(R.id.img_cancel).performClick();
        back(t, RESULT_CANCELED);
        assertEquals(1, ed.editViews.size());
    }

    /**
     * k = (i+1) % 6, so i=0 checks the tab shown on open (index 1) without a click, i=1 to 5 click
     * indexes 2 to 5 and then 0, and i=6 clicks index 1 again. The tabs and cats arrays are paired
     * by index, so txt_crown loads "beard", txt_eye loads "mustache" and txt_lips loads "mask".
     */
    @Test
    public void stickerTabsLoadTheirCategory() throws Exception {
        editor();
        StickerListActivity s = stickers();
        int[] tabs = {R.id.txt_cap, R.id.txt_crown, R.id.txt_glass, R.id.txt_hair, R.id.txt_eye, R.id.txt_lips};
        String[] cats = {"cap", "beard", "glass", "hair", "mustache", "mask"};
        for (int i = 0; i < 7; i++) {
            int k = (i + 1) % 6;
            if (i > 0) {
                s.findViewById(tabs[k]).performClick();
                idle();
            }
            GridView g = s.findViewById(R.id.listView);
            String[] names = s.getAssets().list(cats[k]);
            assertEquals(names.length, g.getCount());
            for (int j = 0; j < names.length; j++) {
                StickerItem item = (StickerItem) g.getItemAtPosition(j);
                // Grid items follow the order in which the asset folder lists its files, and each
                // cell shows a decoded image.
                assertEquals(cats[k] + "/" + names[j], item.category + "/" + item.name);
                assertNotNull(((ImageView) g.getChildAt(j)).getDrawable());
            }
            for (int j = 0; j < 6; j++) {
                assertEquals(k == j, s.findViewById(tabs[j]).isSelected());
            }
        }
    }

    @Test
    public void tappedStickerGoesBackFlippedBackCancels() throws Exception {
        editor();
        StickerListActivity s = stickers();
        s.findViewById(R.id.txt_lips).performClick();
        idle();
        tapGrid(s, 1);
        String path = shadowOf(s).getResultIntent().getStringExtra("image");
        assertEquals(new File(Environment.getExternalStorageDirectory(), "temp.png").getAbsolutePath(), path);
        Bitmap b = BitmapFactory.decodeFile(path);
        // Grid item 1 of the mask folder is expected to be mask_2.png; the saved file matches its
        // size and a sample pixel.
        Bitmap mask = StickerLoader.loadBitmap(s, "mask_2.png", "mask");
        assertEquals(mask.getWidth() + "x" + mask.getHeight(), b.getWidth() + "x" + b.getHeight());
        assertEquals(mask.getPixel(64, 48), b.getPixel(64, 48));
        back(s, RESULT_OK);
        assertEquals(Arrays.asList(ed.currentEditView), ed.editViews);
        // Stickers from the list are added with flip set, unlike text stickers.
        assertTrue(flag(ed.currentEditView, "flip"));
        s = stickers();
        // Back press finishes the list with RESULT_CANCELED, and no sticker is added.
        s.onBackPressed();
        back(s, RESULT_CANCELED);
        assertEquals(1, ed.editViews.size());
    }

    @Test
    public void newStickerIsInEditAndThePreviousLeavesIt() throws Exception {
        editor();
        StickerView a = sticker();
        assertTrue(flag(a, "inEdit"));
        StickerView b = sticker();
        assertTrue(flag(b, "inEdit"));
        assertFalse(flag(a, "inEdit"));
        // editViews keeps stickers in the order they were added, and the newest becomes
        // saveFrame's child 2.
        assertEquals(Arrays.asList(a, b), ed.editViews);
        assertSame(b, ed.saveFrame.getChildAt(2));
    }

    @Test
    public void draggingMovesTheSticker() throws Exception {
        editor();
        float[] p = corners(sticker());
        drag((p[0] + p[4]) / 2, (p[1] + p[5]) / 2, 20, 10);
        float[] q = corners(ed.currentEditView);
        for (int i = 0; i < 8; i++) {
            // Dragging from the centre by (20, 10) shifts every x by 20 and every y by 10.
            assertEquals(p[i] + (i % 2 == 0 ? 20 : 10), q[i], 0.01);
        }
    }

    @Test
    public void scaleCornerScalesTheSticker() throws Exception {
        editor();
        float[] p = corners(sticker());
        drag(p[4], p[5], 16, 16);
        float[] q = corners(ed.currentEditView);
        // Dragging the scale corner by 16 widens the box by more than 16 while the centre x
        // (p0+p4) stays put, so the sticker scales about its centre.
        assertTrue(q[4] - q[0] > p[4] - p[0] + 16);
        assertEquals(p[0] + p[4], q[0] + q[4], 0.01);
    }

    @Test
    public void deleteCornerRemovesTheSticker() throws Exception {
        editor();
        StickerView a = sticker();
        float[] p = corners(a);
        down(p[0], p[1]);
        assertTrue(ed.editViews.isEmpty());
        // Only child 0 of saveFrame remains after the sticker is removed.
        assertEquals(1, ed.saveFrame.getChildCount());
    }

    @Test
    public void flipCornerMirrorsTheSticker() throws Exception {
        editor();
        float[] p = corners(sticker());
        down(p[2], p[3]);
        float[] q = corners(ed.currentEditView);
        // Touching the flip corner swaps the x of corners 0 and 1, which mirrors the sticker
        // horizontally.
        assertEquals(p[2], q[0], 0.01);
        assertEquals(p[0], q[2], 0.01);
    }

    @Test
    public void touchingAnotherStickerSelectsIt() throws Exception {
        editor();
        StickerView a = sticker();
        StickerView b = sticker();
        float[] p = corners(b);
        // Moves b 100 px to the right; both stickers were added at the same place, so the point
        // inside b's old bottom-left lies on a alone.
        drag((p[0] + p[4]) / 2, (p[1] + p[5]) / 2, 100, 0);
        down(p[0] + 5, p[5] - 5);
        assertTrue(flag(a, "inEdit"));
        assertFalse(flag(b, "inEdit"));
        assertSame(a, ed.currentEditView);
        // Selecting a moves it to the end of editViews, after b.
        assertEquals(Arrays.asList(b, a), ed.editViews);
    }

    @Test
    public void touchingThePhotoLeavesNoStickerInEdit() throws Exception {
        editor();
        StickerView a = sticker();
        View photo = ((ViewGroup) ed.findViewById(R.id.layout_frame_pic)).getChildAt(0);
        // A touch on the photo, and later one at (2, 2), clears inEdit; a touch inside the sticker
        // sets it again.
        down(photo.getLeft() + 5, photo.getTop() + 5);
        assertFalse(flag(a, "inEdit"));
        float[] p = corners(a);
        down(p[0] + 5, p[1] + 5);
        assertTrue(flag(a, "inEdit"));
        down(2, 2);
        assertFalse(flag(a, "inEdit"));
    }

    @Test
    public void saveIncludesTheStickers() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        editor();
        StickerView a = sticker();
        float[] p = corners(a);
        ed.findViewById(R.id.img_save).performClick();
        idle();
        // Saving clears inEdit and writes a bitmap as wide as saveFrame to savedPath.
        assertFalse(flag(a, "inEdit"));
        assertEquals(ed.saveFrame.getWidth(), BitmapFactory.decodeFile(ed.savedPath).getWidth());
        Bitmap b = Bitmap.createBitmap(ed.saveFrame.getWidth(), ed.saveFrame.getHeight(), Bitmap.Config.ARGB_8888);
        ed.saveFrame.draw(new Canvas(b));
        // The shadow bitmap's description records draw calls, so drawing the frame must include
        // the temp.png sticker drawn with a transform.
        assertTrue(shadowOf(b).getDescription().contains("temp.png transformed by"));
    }

    @Test
    public void textColourAndStyleBranches() throws Exception {
        TextActivity t = text();
        TextView main = t.findViewById(R.id.txt_main);
        t.findViewById(R.id.radio_bold).performClick();
        assertEquals(Typeface.defaultFromStyle(Typeface.BOLD), main.getTypeface());
        t.findViewById(R.id.chk_multicolor).performClick();
        // Bold on the default font gives the default bold typeface, and multicolour with no picks
        // starts from black at the top and blue at the bottom.
        assertEquals("ff000000 ff0000ff", shader(main));
        pick(t, R.id.frame_color_2, Color.GREEN);
        assertEquals("ff000000 ff00ff00", shader(main));
        pick(t, R.id.frame_color_1, Color.RED);
        assertEquals("ffff0000 ff00ff00", shader(main));
    }

    @Test
    public void unwritableTempAndUnusableResultsAddNothing() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        TextActivity t = text();
        // Making temp.png a directory means writing the file fails, so done returns
        // RESULT_CANCELED; a sticker tap cancels the same way.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "temp.png").mkdirs());
        t.findViewById(R.id.img_done).performClick();
        idle();
        back(t, RESULT_CANCELED);
        StickerListActivity s = stickers();
        tapGrid(s, 0);
        back(s, RESULT_CANCELED);
        // OK results with no intent, with no "image" extra, or with a path to no file must all add
        // nothing for either request.
        for (Intent req : new Intent[]{t.getIntent(), s.getIntent()}) {
            shadowOf(ed).receiveResult(req, RESULT_OK, null);
            shadowOf(ed).receiveResult(req, RESULT_OK, new Intent());
            shadowOf(ed).receiveResult(req, RESULT_OK, new Intent().putExtra("image", "/none.png"));
        }
        assertTrue(ed.editViews.isEmpty());
    }

    @Test
    public void stickerTouchRules() throws Exception {
        editor();
        StickerView a = sticker();
        float[] p = corners(a);
        // A touch outside clears inEdit, and a touch on the delete corner of an unselected sticker
        // only selects it instead of deleting it.
        down(2, 2);
        down(p[0], p[1]);
        assertTrue(flag(a, "inEdit"));
        assertEquals(1, ed.editViews.size());
        // A scale drag that moves toward the centre and back to its start point leaves the corners
        // where they began.
        down(p[4], p[5]);
        touch(ed.saveFrame, MotionEvent.ACTION_MOVE, (p[0] + p[4]) / 2, (p[1] + p[5]) / 2);
        touch(ed.saveFrame, MotionEvent.ACTION_MOVE, p[4], p[5]);
        assertArrayEquals(p, corners(a), 0.01f);
        File bad = new File(ed.getCacheDir(), "bad.png");
        new java.io.FileOutputStream(bad).close();
        // A result naming an empty file still adds a second view, and a touch inside a then
        // selects a again.
        shadowOf(ed).receiveResult(stickers().getIntent(), RESULT_OK, new Intent().putExtra("image", bad.getPath()));
        idle();
        assertEquals(2, ed.editViews.size());
        down(p[0] + 5, p[1] + 5);
        assertSame(a, ed.currentEditView);
    }
}
