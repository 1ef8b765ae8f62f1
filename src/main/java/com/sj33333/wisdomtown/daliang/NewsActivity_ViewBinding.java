/*
 * Binds NewsActivity's title text and list through ButterKnife and sends clicks on top_menu_left
 * to onClick. unbind clears those fields and detaches that click listener.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  /**
   * Kept only so that unbind can detach the listener from the view whose click finishes the
   * activity.
   */
  private View view2131165630;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // Views are searched under the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.top_menu_title, "field 'title_tv'", TextView.class);
    target.mRy = Utils.findRequiredViewAsType(source, R.id.activity_newsRy, "field 'mRy'", RecyclerView.class);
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
    NewsActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.mRy = null;

    view2131165630.setOnClickListener(null);
    view2131165630 = null;
  }
}
