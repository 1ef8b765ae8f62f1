/*
 * Connects UCenterActivity's annotated fields and click handlers to views under a root view. Five
 * views each get a debouncing listener that forwards to the activity's single onClick, which
 * switches on the view id. imgAvatar serves as both a field and a click source. Each click view is
 * kept in its own field so unbind can detach its listener, and unbind clears the target first, so
 * a second call throws IllegalStateException.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UCenterActivity_ViewBinding implements Unbinder {
  private UCenterActivity target;

  /**
   * These fields hold the click views only for unbind and stay non-null from construction until
   * unbind.
   */
  private View view2131165365;

  private View view2131165630;

  private View view2131165691;

  private View view2131165542;

  private View view2131165486;

  @UiThread
  public UCenterActivity_ViewBinding(UCenterActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UCenterActivity_ViewBinding(final UCenterActivity target, View source) {
    this.target = target;

    View view;
    // imgAvatar is looked up once and reused for both the typed field and the listener; castView
    // fails if that view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    view2131165365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRy = Utils.findRequiredViewAsType(source, R.id.mListView1, "field 'mRy'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_menu_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_menu_left, "method 'onClick'");
    view2131165630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ucenter_logout, "method 'onClick'");
    view2131165691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_extend_info, "method 'onClick'");
    view2131165542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyUserInfo, "method 'onClick'");
    view2131165486 = view;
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
    UCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.mRy = null;
    target.mTitle = null;

    // Detaches each listener so these views stop forwarding clicks to the released activity.
    view2131165365.setOnClickListener(null);
    view2131165365 = null;
    view2131165630.setOnClickListener(null);
    view2131165630 = null;
    view2131165691.setOnClickListener(null);
    view2131165691 = null;
    view2131165542.setOnClickListener(null);
    view2131165542 = null;
    view2131165486.setOnClickListener(null);
    view2131165486 = null;
  }
}
