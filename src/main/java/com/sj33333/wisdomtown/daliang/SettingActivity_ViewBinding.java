/*
 * Connects SettingActivity to its views. The constructor looks up each bound id in the source view
 * (the window's decor view when only the activity is given) and stores it in the activity's field.
 * It also attaches debouncing click listeners to the back button and the clean row; both listeners
 * forward to SettingActivity.onClick. unbind reverses this by clearing the fields and the
 * listeners, and it may be called only once.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj33333.wisdomtown.daliang.view.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View rlCleanVolumeView;

  private View topMenuLeftView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The single-argument form searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view is of another type.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.top_menu_title, "field 'title_tv'", TextView.class);
    target.mRy = Utils.findRequiredViewAsType(source, R.id.activity_settingRy, "field 'mRy'", RecyclerView.class);
    target.swb = Utils.findRequiredViewAsType(source, R.id.setting_swb, "field 'swb'", SwitchButton.class);
    target.tv_volume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tv_volume'", TextView.class);
    // rl_clean_volume is both a bound field and a click source, so it is looked up once, cast for
    // the field and kept for clearing its listener.
    view = Utils.findRequiredView(source, R.id.rl_clean_volume, "field 'rl_clean_volume' and method 'onClick'");
    target.rl_clean_volume = Utils.castView(view, R.id.rl_clean_volume, "field 'rl_clean_volume'", RelativeLayout.class);
    rlCleanVolumeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back button has only a method binding, so no field is set; the view is kept just to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.top_menu_left, "method 'onClick'");
    topMenuLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.mRy = null;
    target.swb = null;
    target.tv_volume = null;
    target.rl_clean_volume = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners after unbinding.
    rlCleanVolumeView.setOnClickListener(null);
    rlCleanVolumeView = null;
    topMenuLeftView.setOnClickListener(null);
    topMenuLeftView = null;
  }
}
