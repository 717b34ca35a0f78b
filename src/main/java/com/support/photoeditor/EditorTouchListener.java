/*
 * Touch listener that clears the editor's edit selection both when a touch starts and when it
 * ends.
 */
package com.support.photoeditor;

import android.view.MotionEvent;
import android.view.View;

class EditorTouchListener
  implements View.OnTouchListener
{
  final EditorActivity activity;

  EditorTouchListener(EditorActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getActionMasked()) {
    case MotionEvent.ACTION_DOWN:
      this.activity.clearEditSelection();
      break;
    case MotionEvent.ACTION_UP:
      this.activity.clearEditSelection();
      break;
    default:
      break;
    }
    // Returning false leaves the event unconsumed, so the view still handles it as usual.
    return false;
  }
}
