/*
 * Callback for a view switched on or off. It receives the view and its new state.
 */
package com.support.photoeditor;

import android.view.View;

public interface ViewToggleListener
{
 void   onToggle(View view,Boolean flag);
}
