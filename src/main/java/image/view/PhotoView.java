/*
 * An ImageView that sizes its bounds to the bitmap's aspect ratio and turns each finger press into
 * an on/off toggle sent to the ViewToggleListener given at construction.
 */
package image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.support.photoeditor.ViewToggleListener;

/**
 * Shows the editor's photo fitted to its frame; each press flips a toggle reported to the listener.
 */
public class PhotoView extends ImageView {

    private final ViewToggleListener listener;
    private boolean toggle;

    public PhotoView(Context context, ViewToggleListener listener) {
        super(context);
        this.listener = listener;
        setAdjustViewBounds(true);
    }

    /**
     * The context argument is not used; the bitmap is shown as it is.
     */
    public void setPhoto(Context context, Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN flips the state, so a press reports once however long it lasts, and the
        // first press reports true. Returning true for every event keeps this view receiving the
        // rest of the gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            toggle = !toggle;
            listener.onToggle(this, toggle);
        }
        return true;
    }
}
