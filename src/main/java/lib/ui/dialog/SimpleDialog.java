/*
 * Builds the whole dialog layout in code: a vertical column holding the title text, a body frame
 * and a right-aligned button row, padded 16dp. Callers fill it through setTitle, setContentView
 * and the two button setters, which all write into views made in the constructor.
 */
package lib.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a title, a body view and positive/negative buttons, built in code.
 */
public class SimpleDialog extends Dialog {

    private final TextView title;
    private final FrameLayout body;
    private final Button positive;
    private final Button negative;

    public SimpleDialog(Context context) {
        super(context);
        // The window title is turned off before any content is set, because window features must
        // be requested first; the TextView draws the title instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels, truncated toward zero: 32 px at density 2.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextSize(20);
        body = new FrameLayout(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        negative = new Button(context);
        positive = new Button(context);
        // Negative is added first so that, with END gravity, positive sits at the far right.
        buttons.addView(negative);
        buttons.addView(positive);
        root.addView(title);
        root.addView(body);
        root.addView(buttons);
        // super is called because this class's own setContentView would place root inside its own
        // body frame.
        super.setContentView(root);
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /**
     * Puts the view in the body, keeping the title and buttons.
     */
    @Override
    public void setContentView(View view) {
        // Views are appended, so calling this twice stacks both views in the body instead of
        // replacing the first.
        body.addView(view);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positive.setText(text);
        positive.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negative.setText(text);
        negative.setOnClickListener(listener);
    }
}
