/*
 * Connects UserFragment to its inflated layout. Four views are looked up and written into the
 * fragment's fields. Eight clickable views get debouncing listeners that all call the fragment's
 * single onClick, which tells them apart by view id: the settings icon and seven entries that have
 * no fragment field. Each clickable view is also kept in a field here, because unbind needs to
 * reach the field-less entries to remove their listeners. unbind nulls the target, then the four
 * fragment fields, then detaches and drops all eight listeners; calling it twice throws
 * IllegalStateException.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj33333.wisdomtown.daliang.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so null here means the bindings were
   * already released.
   */
  private UserFragment target;

  /**
   * Holds the settings icon; the fields below hold the seven entries, in the order they are bound.
   */
  private View view2131165430;

  private View view2131165451;

  private View view2131165534;

  private View view2131165452;

  private View view2131165453;

  private View view2131165450;

  private View view2131165532;

  private View view2131165474;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change that drops one of these views fails here, at bind time.
    target.user_title = Utils.findRequiredViewAsType(source, R.id.tv_account_username, "field 'user_title'", TextView.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.iv_account_headpic, "field 'user_icon'", ImageView.class);
    target.iconFrame = Utils.findRequiredViewAsType(source, R.id.iv_account_frame, "field 'iconFrame'", FrameLayout.class);
    // The settings icon is both a field and a click target, so it is found once, cast for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_user_settings, "field 'iv_user_settings' and method 'onClick'");
    target.iv_user_settings = Utils.castView(view, R.id.iv_user_settings, "field 'iv_user_settings'", ImageView.class);
    view2131165430 = view;
    // Debounced, so a quick double tap reaches onClick once instead of, for example, starting
    // SettingActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, each entry is click-only: findRequiredView still throws if the id is absent,
    // but nothing is written to the fragment.
    view = Utils.findRequiredView(source, R.id.ll_account_center, "method 'onClick'");
    view2131165451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_app_share, "method 'onClick'");
    view2131165534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_collect, "method 'onClick'");
    view2131165452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_coupon, "method 'onClick'");
    view2131165453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_argue, "method 'onClick'");
    view2131165450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_about, "method 'onClick'");
    view2131165532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_avatar, "method 'onClick'");
    view2131165474 = view;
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
    UserFragment target = this.target;
    // A second call finds target already null and throws instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_title = null;
    target.user_icon = null;
    target.iconFrame = null;
    target.iv_user_settings = null;

    // Each anonymous listener holds the fragment, so removing it keeps the views from keeping the
    // fragment reachable after unbind.
    view2131165430.setOnClickListener(null);
    view2131165430 = null;
    view2131165451.setOnClickListener(null);
    view2131165451 = null;
    view2131165534.setOnClickListener(null);
    view2131165534 = null;
    view2131165452.setOnClickListener(null);
    view2131165452 = null;
    view2131165453.setOnClickListener(null);
    view2131165453 = null;
    view2131165450.setOnClickListener(null);
    view2131165450 = null;
    view2131165532.setOnClickListener(null);
    view2131165532 = null;
    view2131165474.setOnClickListener(null);
    view2131165474 = null;
  }
}
