/*
 * Finds OpinionFragment's header title and right title in the inflated layout and stores them in
 * the fragment. Clicks on the right title reach the fragment's onClick through a debouncing
 * listener. unbind nulls the target, both fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj33333.wisdomtown.daliang.R;

public class OpinionFragment_ViewBinding implements Unbinder {
  private OpinionFragment target;

  /**
   * Kept only so unbind can remove the right title's click listener, which holds a reference to
   * the fragment.
   */
  private View view2131165682;

  @UiThread
  public OpinionFragment_ViewBinding(final OpinionFragment target, View source) {
    this.target = target;

    View view;
    target.header_tv = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_righttitle, "field 'tv_rightTitle' and method 'onClick'");
    target.tv_rightTitle = Utils.castView(view, R.id.tv_righttitle, "field 'tv_rightTitle'", TextView.class);
    view2131165682 = view;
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
    OpinionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_tv = null;
    target.tv_rightTitle = null;

    view2131165682.setOnClickListener(null);
    view2131165682 = null;
  }
}
