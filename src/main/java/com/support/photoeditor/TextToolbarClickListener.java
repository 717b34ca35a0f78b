/*
 * Click handler for the text screen's toolbar. Cancel closes the screen without a result, and done
 * starts a background save. Edit opens a dialog that prefills the current text. Four tab ids each
 * show one option frame and request an interstitial, and three swatch ids open color pickers. All
 * state lives in the activity's fields and views.
 */
package com.support.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.fashion.boys.photo.editor.beard.mustache.R;
import com.support.photoeditor.utils.AppUtils;

import lib.ui.dialog.SimpleDialog;

class TextToolbarClickListener
  implements View.OnClickListener
{
  final TextActivity activity;

  TextToolbarClickListener(TextActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Any id not listed reaches default and does nothing.
    switch (view.getId()) {
    case R.id.img_cancel:
      try
      {
        Intent intent = new Intent();
        // The caller receives no edited image.
        this.activity.setResult(Activity.RESULT_CANCELED, intent);
        this.activity.finish();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      break;
    case R.id.img_done:
      try
      {
        // A new task is created on each click because an AsyncTask runs only once. The task saves
        // the image and then finishes the activity.
        new ProcessImageTask(this.activity).execute();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      break;
    case R.id.lin_edit:
      try
      {
        // A fresh EditText is built each time the dialog opens. Its text reaches the main text
        // only when OK is pressed.
        EditText editText = new EditText(this.activity.getActivity());
        editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // When AppUtils finds the main text empty, the field starts with the publish_comment
        // string resource instead.
        if (AppUtils.isNotEmpty(this.activity.mainText.getText().toString())) {
          editText.setText(this.activity.mainText.getText());
        } else {
          editText.setText(this.activity.getString(R.string.publish_comment));
        }
        SimpleDialog dialog = new SimpleDialog(this.activity.getActivity());
        dialog.setTitle(this.activity.getString(R.string.AddText));
        // Both button listeners get this listener and the dialog, so they can reach the main text
        // and close the dialog.
        dialog.setPositiveButton("OK", new TextDialogOkListener(this, editText, dialog));
        dialog.setNegativeButton("CANCEL", new TextDialogCancelListener(this, dialog));
        dialog.setContentView(editText);
        dialog.show();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      break;
    case R.id.lin_textsize:
      try
      {
        // Exactly one option frame is shown, and its tab is the only one selected.
        // All four cases must keep frames and tabs in step.
        this.activity.sizeFrame.setVisibility(View.VISIBLE);
        this.activity.effectFrame.setVisibility(View.GONE);
        this.activity.textColorFrame.setVisibility(View.GONE);
        this.activity.textStyleFrame.setVisibility(View.GONE);
        this.activity.textSizeLayout.setSelected(true);
        this.activity.textStyleLayout.setSelected(false);
        this.activity.textEffectLayout.setSelected(false);
        this.activity.textColorLayout.setSelected(false);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // The interstitial request is outside the try, so it still runs if switching the frames
      // throws.
      this.activity.showInterstitialAd();
      break;
    case R.id.lin_textcolor:
      try
      {
        this.activity.sizeFrame.setVisibility(View.GONE);
        this.activity.effectFrame.setVisibility(View.GONE);
        this.activity.textColorFrame.setVisibility(View.VISIBLE);
        this.activity.textStyleFrame.setVisibility(View.GONE);
        this.activity.textSizeLayout.setSelected(false);
        this.activity.textStyleLayout.setSelected(false);
        this.activity.textEffectLayout.setSelected(false);
        this.activity.textColorLayout.setSelected(true);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      this.activity.showInterstitialAd();
      break;
    case R.id.lin_textEffect:
      try
      {
        this.activity.sizeFrame.setVisibility(View.GONE);
        this.activity.effectFrame.setVisibility(View.VISIBLE);
        this.activity.textColorFrame.setVisibility(View.GONE);
        this.activity.textStyleFrame.setVisibility(View.GONE);
        this.activity.textSizeLayout.setSelected(false);
        this.activity.textStyleLayout.setSelected(false);
        this.activity.textEffectLayout.setSelected(true);
        this.activity.textColorLayout.setSelected(false);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      this.activity.showInterstitialAd();
      break;
    case R.id.lin_textStyle:
      try
      {
        this.activity.sizeFrame.setVisibility(View.GONE);
        this.activity.effectFrame.setVisibility(View.GONE);
        this.activity.textColorFrame.setVisibility(View.GONE);
        this.activity.textStyleFrame.setVisibility(View.VISIBLE);
        this.activity.textSizeLayout.setSelected(false);
        this.activity.textStyleLayout.setSelected(true);
        this.activity.textEffectLayout.setSelected(false);
        this.activity.textColorLayout.setSelected(false);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      this.activity.showInterstitialAd();
      break;
    // Unlike the tab cases, the three swatch cases have no try and request no interstitial, so an
    // exception from a picker leaves onClick.
    case R.id.frame_color_1:
      this.activity.showTextColorPicker();
      break;
    case R.id.frame_color_2:
      this.activity.showGradientColorPicker();
      break;
    case R.id.frame_shadow_color:
      this.activity.showShadowColorPicker();
      break;
    default:
      break;
    }
  }
}
