/*
 * Robolectric test that finds the launcher activity through the package manager, starts it, and
 * checks the splash layout. It then advances the main looper three seconds and builds the next
 * activity from the intent the splash sent. It prints that screen with all its visible texts,
 * which include button labels because Button extends TextView, and requires Camera among them.
 */
package com.support.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fashion.boys.photo.editor.beard.mustache.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/**
 * Starts the app as its launcher does and prints the screen that is up after the splash, with the
 * words on it (README's start command runs this alone).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsSplashThenHomeScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.fashion.boys.photo.editor.beard.mustache");
        // The launcher activity comes from a MAIN/LAUNCHER query against the manifest, so the test
        // fails if another activity takes the launcher entry.
        List<ResolveInfo> found = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        String launcher = found.get(0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), launcher);

        // Building from the resolved class name keeps this step tied to the manifest rather than
        // to a fixed class.
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                Class.forName(launcher).asSubclass(Activity.class), launch).setup();
        assertTrue(splash.get().findViewById(android.R.id.content) != null);
        // The splash's first content child must be a TextView that shows app_name; any other view
        // type there fails the cast.
        assertEquals(splash.get().getString(R.string.app_name),
                ((TextView) ((ViewGroup) splash.get().findViewById(android.R.id.content)).getChildAt(0)).getText());

        // Three seconds of main-looper time must be enough for the splash to start ImageSelection
        // and finish itself.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(ImageSelection.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // The home screen is built from the very intent the splash sent, so its extras reach
        // ImageSelection unchanged.
        Activity home = Robolectric.buildActivity(ImageSelection.class, next).setup().get();
        StringBuilder words = new StringBuilder();
        collectWords(home.findViewById(android.R.id.content), words);
        System.out.println("Screen up: " + home.getClass().getSimpleName());
        System.out.println("Words on it:" + words);
        assertTrue(words.toString().contains("Camera"));
    }

    /**
     * Depth-first walk that appends each shown TextView's text in brackets; isShown also checks
     * ancestors, so views under hidden parents are skipped.
     */
    private static void collectWords(View view, StringBuilder words) {
        if (view instanceof TextView && view.isShown()) {
            words.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWords(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }
}
