/*
 * Click handler for the image-source dialog's cancel button; it only dismisses the dialog, leaving
 * the editor as the toolbar click left it.
 */
package com.support.photoeditor;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final EditorToolbarListener parent;
    final Dialog dialog;

    CancelDialogListener(EditorToolbarListener listener, Dialog dialog) {
        this.parent = listener;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
