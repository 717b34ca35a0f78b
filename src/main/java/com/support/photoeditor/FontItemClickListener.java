/*
 * Applies the tapped font from the activity's list to the main text. It also stores the font's
 * path, which the style handlers later reuse.
 */
package com.support.photoeditor;

import android.view.View;
import android.widget.AdapterView;

import com.support.photoeditor.adapter.FontItem;
import com.support.photoeditor.utils.FontLoader;

class FontItemClickListener
  implements AdapterView.OnItemClickListener
{
  final TextActivity activity;

  FontItemClickListener(TextActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    try
    {
      this.activity.fontPath = ((FontItem)this.activity.fonts.get(position)).path;
      // The one-argument setTypeface applies no style, so the checked style radio is not reapplied
      // here.
      this.activity.mainText.setTypeface(FontLoader.getTypeface(this.activity.getActivity(), ((FontItem)this.activity.fonts.get(position)).path));
      this.activity.mainText.invalidate();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
