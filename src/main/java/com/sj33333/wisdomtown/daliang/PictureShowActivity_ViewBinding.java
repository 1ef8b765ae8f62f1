/*
 * Connects PictureShowActivity's vp_picture field to the vp_picture view, by default found under
 * the window's decor view, and clears the field again in unbind.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PictureShowActivity_ViewBinding implements Unbinder {
  private PictureShowActivity target;

  @UiThread
  public PictureShowActivity_ViewBinding(PictureShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureShowActivity_ViewBinding(PictureShowActivity target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the view is missing.
    target.vp_picture = Utils.findRequiredViewAsType(source, R.id.vp_picture, "field 'vp_picture'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureShowActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_picture = null;
  }
}
