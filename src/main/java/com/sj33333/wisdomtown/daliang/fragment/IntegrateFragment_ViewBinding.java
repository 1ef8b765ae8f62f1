/*
 * Finds IntegrateFragment's header title, right title, holder layout, back layout and update text
 * in the inflated view tree and writes them into the fragment's fields. Clicks on the right title,
 * back layout and update text all go to the fragment's single onClick through debouncing
 * listeners. Those three views are also kept here so unbind can detach their listeners. unbind
 * must run at most once: it clears the target first, then nulls the fragment's view fields, then
 * removes each listener, and a second call throws IllegalStateException.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj33333.wisdomtown.daliang.R;

public class IntegrateFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  private IntegrateFragment target;

  /**
   * Kept only so unbind can reach this view again to clear its click listener.
   */
  private View view2131165682;

  private View view2131165457;

  private View view2131165692;

  @UiThread
  public IntegrateFragment_ViewBinding(final IntegrateFragment target, View source) {
    this.target = target;

    View view;
    target.header_tv = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_tv'", TextView.class);
    // findRequiredView throws if the id is absent from source, so the layout must contain it; the
    // same view is then cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_righttitle, "field 'tv_rightTitle' and method 'onClick'");
    target.tv_rightTitle = Utils.castView(view, R.id.tv_righttitle, "field 'tv_rightTitle'", TextView.class);
    view2131165682 = view;
    // The debouncing listener lets a quick double tap reach onClick once, and the fragment tells
    // the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRoom = Utils.findRequiredViewAsType(source, R.id.fragment_of_holder, "field 'mRoom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLback' and method 'onClick'");
    target.mLback = Utils.castView(view, R.id.ll_back, "field 'mLback'", LinearLayout.class);
    view2131165457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_updata, "field 'tv_updata' and method 'onClick'");
    target.tv_updata = Utils.castView(view, R.id.tv_updata, "field 'tv_updata'", TextView.class);
    view2131165692 = view;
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
    IntegrateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so a failure partway through still leaves this
    // binder marked as released.
    this.target = null;

    target.header_tv = null;
    target.tv_rightTitle = null;
    target.mRoom = null;
    target.mLback = null;
    target.tv_updata = null;

    // Removing the listener matters because the anonymous listener holds the fragment, and the
    // view would otherwise keep it reachable.
    view2131165682.setOnClickListener(null);
    view2131165682 = null;
    view2131165457.setOnClickListener(null);
    view2131165457 = null;
    view2131165692.setOnClickListener(null);
    view2131165692 = null;
  }
}
