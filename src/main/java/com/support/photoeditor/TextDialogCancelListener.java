package com.support.photoeditor;

import android.view.View;

import lib.ui.dialog.SimpleDialog;

class TextDialogCancelListener
  implements View.OnClickListener
{
  final TextToolbarClickListener outer;
  final SimpleDialog dialog;

  TextDialogCancelListener(TextToolbarClickListener outer, SimpleDialog dialog)
  {
    this.outer = outer;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    // Dismisses only, so mainText keeps its previous text.
    this.dialog.dismiss();
  }
}
