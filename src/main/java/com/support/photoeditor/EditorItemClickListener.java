/*
 * Item click handler for the editor's filter list. Before a new filter runs, the edit selection is
 * cleared and any earlier filter task is released.
 */
package com.support.photoeditor;

import android.view.View;
import android.widget.AdapterView;

class EditorItemClickListener
  implements AdapterView.OnItemClickListener
{
  final EditorActivity activity;

  EditorItemClickListener(EditorActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    try
    {
      // Item 0 restores the edited bitmap. Any other item runs ApplyFilterTask with its
      // position.
      if (position != 0)
      {
        this.activity.clearEditSelection();
        // An AsyncTask instance can run only once. The old task's cancel hook is called and its
        // reference dropped, and then a new task is created for this tap.
        if (this.activity.filterTask != null)
        {
          this.activity.filterTask.onCancelled();
          this.activity.filterTask = null;
        }
        this.activity.filterTask = new ApplyFilterTask(this.activity);
        this.activity.filterTask.execute(position);
      }
      else
      {
        this.activity.setPhotoBitmap(this.activity.loadEditedBitmap());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
