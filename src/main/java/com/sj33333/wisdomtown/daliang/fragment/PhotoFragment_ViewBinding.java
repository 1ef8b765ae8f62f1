/*
 * Finds PhotoFragment's photo view and caption text view in the inflated layout and stores them in
 * the fragment, throwing if either is missing or of the wrong type. unbind nulls both fields.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.sj33333.wisdomtown.daliang.R;

public class PhotoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes a second unbind throw IllegalStateException.
   */
  private PhotoFragment target;

  @UiThread
  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.item_photo, "field 'photoView'", PhotoView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.item_txt, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.textView = null;
  }
}
