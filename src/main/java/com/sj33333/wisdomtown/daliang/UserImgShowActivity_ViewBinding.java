/*
 * Binds UserImgShowActivity's PhotoView field and its back control to views under a root view, and
 * forwards back clicks through a debouncing listener to the activity's onClick. The back view is
 * kept so unbind can remove its listener; unbind clears the target first, so calling it twice
 * throws IllegalStateException.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

public class UserImgShowActivity_ViewBinding implements Unbinder {
  private UserImgShowActivity target;

  private View view2131165630;

  @UiThread
  public UserImgShowActivity_ViewBinding(UserImgShowActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserImgShowActivity_ViewBinding(final UserImgShowActivity target, View source) {
    this.target = target;

    View view;
    target.photoView = Utils.findRequiredViewAsType(source, R.id.item_photo, "field 'photoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.top_menu_left, "method 'onClick'");
    view2131165630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserImgShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;

    view2131165630.setOnClickListener(null);
    view2131165630 = null;
  }
}
