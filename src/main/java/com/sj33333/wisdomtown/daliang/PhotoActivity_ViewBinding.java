/*
 * Connects PhotoActivity's pager and title fields and its top-left back view to the layout,
 * routing clicks on that view to onClick. unbind undoes all of it. The one-argument constructor
 * looks the views up under the activity window's decor view.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  private View view2131165630;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is not in the layout.
    target.mVP = Utils.findRequiredViewAsType(source, R.id.roodView, "field 'mVP'", ViewPager.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.top_menu_title, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_menu_left, "method 'onClick'");
    view2131165630 = view;
    // The click is debounced, so a click arriving right after another is dropped.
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
    PhotoActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVP = null;
    target.title_tv = null;

    // Removing the listener stops the view from holding the activity through the anonymous
    // listener.
    view2131165630.setOnClickListener(null);
    view2131165630 = null;
  }
}
