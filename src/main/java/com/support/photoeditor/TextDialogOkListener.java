package com.support.photoeditor;

import android.view.View;
import android.widget.EditText;

import lib.ui.dialog.SimpleDialog;

class TextDialogOkListener
  implements View.OnClickListener
{
  final TextToolbarClickListener outer;
  final EditText text;
  final SimpleDialog dialog;

  TextDialogOkListener(TextToolbarClickListener outer, EditText text, SimpleDialog dialog)
  {
    this.outer = outer;
    this.text = text;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    // Only OK copies the edited text to mainText, and the dialog closes afterwards.
    this.outer.activity.mainText.setText(this.text.getText());
    this.dialog.dismiss();
  }
}
