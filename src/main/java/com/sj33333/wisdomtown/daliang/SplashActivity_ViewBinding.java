/*
 * Binds SplashActivity's four view fields and its skip control to views found under a root view,
 * and undoes that binding on unbind. The constructor looks up each required view and assigns it to
 * the activity. It then gives video_skip a debouncing listener that forwards clicks to the
 * activity's onClick, and keeps that view so unbind can later remove the listener. unbind clears
 * the target before anything else, so a second call throws IllegalStateException.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Held only so unbind can detach the listener and drop the reference to the view.
   */
  private View view2131165719;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.photo_splash = Utils.findRequiredViewAsType(source, R.id.photo_splash, "field 'photo_splash'", ImageView.class);
    target.video_splash = Utils.findRequiredViewAsType(source, R.id.video_splash, "field 'video_splash'", VideoView.class);
    target.bg_splash = Utils.findRequiredViewAsType(source, R.id.bg_splash, "field 'bg_splash'", ImageView.class);
    target.gif_splash = Utils.findRequiredViewAsType(source, R.id.gif_splash, "field 'gif_splash'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.video_skip, "method 'onClick'");
    view2131165719 = view;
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
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo_splash = null;
    target.video_splash = null;
    target.bg_splash = null;
    target.gif_splash = null;

    view2131165719.setOnClickListener(null);
    view2131165719 = null;
  }
}
