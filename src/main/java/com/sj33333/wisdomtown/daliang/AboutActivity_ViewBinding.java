/*
 * Connects AboutActivity's fields and click handler to its inflated views. The constructor finds
 * each view, stores it in the target's fields or in this object, and attaches listeners that
 * forward to target.onClick. unbind undoes all of it, and it may be called only once.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view7f090124;

  private View view7f090121;

  private View view7f090129;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root from which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException if the layout lacks the id or the view has
    // another type, and the message names the field.
    target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_versioncode, "field 'mTvVersionCode'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view7f090124 = view;
    // A debouncing listener drops further clicks until the main thread re-enables it, so a rapid
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_advice, "method 'onClick'");
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_support, "method 'onClick'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersionCode = null;
    target.mTvTitle = null;

    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
  }
}
