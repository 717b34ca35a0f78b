/*
 * Negative button of the text entry dialog. It closes the dialog and leaves the main text as it
 * was.
 */
package com.support.photoeditor;

import android.view.View;

import lib.ui.dialog.SimpleDialog;

class TextDialogCancelListener
  implements View.OnClickListener
{
  final TextToolbarClickListener toolbarListener;
  final SimpleDialog dialog;

  TextDialogCancelListener(TextToolbarClickListener toolbarListener, SimpleDialog dialog)
  {
    this.toolbarListener = toolbarListener;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
