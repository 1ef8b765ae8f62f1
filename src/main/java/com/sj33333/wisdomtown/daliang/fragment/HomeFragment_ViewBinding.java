/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each required view by id,
 * fills the fragment's five view fields and routes taps on the five clickable header views to
 * HomeFragment.onClick. unbind reverses this and may run only once; a second call throws
 * IllegalStateException.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj33333.wisdomtown.daliang.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View topMenuWeatherView;
  private View topMenuOtherView;
  private View topMenuRightView;
  private View ivMic1View;
  private View layoutTitlebarView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if source has no view with the id or the view has the wrong
    // type; the quoted text names the field in that error.
    target.ml = Utils.findRequiredViewAsType(source, R.id.fragment_home_holder, "field 'ml'", LinearLayout.class);
    target.tabRy = Utils.findRequiredViewAsType(source, R.id.fragment_home_tab_rv, "field 'tabRy'", RecyclerView.class);
    target.homePager = Utils.findRequiredViewAsType(source, R.id.fragment_home_viewPager, "field 'homePager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_home_hsv, "field 'scrollView'", HorizontalScrollView.class);
    // The weather view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.top_menu_weather, "field 'mIvWeather' and method 'onClick'");
    target.mIvWeather = Utils.castView(view, R.id.top_menu_weather, "field 'mIvWeather'", ImageView.class);
    topMenuWeatherView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one has been
    // handled; this happens before HomeFragment's own 500 ms check for the title bar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_menu_other, "method 'onClick'");
    topMenuOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_menu_right, "method 'onClick'");
    topMenuRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mic_1, "method 'onClick'");
    ivMic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_titlebar, "method 'onClick'");
    layoutTitlebarView = view;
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
    HomeFragment target = this.target;
    // Clears target first, so a second unbind fails at once instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields and detaches every listener, so neither one keeps the old
    // view tree reachable.
    target.ml = null;
    target.tabRy = null;
    target.homePager = null;
    target.scrollView = null;
    target.mIvWeather = null;

    topMenuWeatherView.setOnClickListener(null);
    topMenuWeatherView = null;
    topMenuOtherView.setOnClickListener(null);
    topMenuOtherView = null;
    topMenuRightView.setOnClickListener(null);
    topMenuRightView = null;
    ivMic1View.setOnClickListener(null);
    ivMic1View = null;
    layoutTitlebarView.setOnClickListener(null);
    layoutTitlebarView = null;
  }
}
