/*
 * Positive button of the text entry dialog. It reaches the activity through the toolbar listener,
 * copies the field's text into the main text and then closes the dialog.
 */
package com.support.photoeditor;

import android.view.View;
import android.widget.EditText;

import lib.ui.dialog.SimpleDialog;

class TextDialogOkListener
  implements View.OnClickListener
{
  final TextToolbarClickListener toolbarListener;
  final EditText text;
  final SimpleDialog dialog;

  TextDialogOkListener(TextToolbarClickListener toolbarListener, EditText text, SimpleDialog dialog)
  {
    this.toolbarListener = toolbarListener;
    this.text = text;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.toolbarListener.activity.mainText.setText(this.text.getText());
    this.dialog.dismiss();
  }
}
