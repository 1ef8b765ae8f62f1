/*
 * Connects ScanActivity's zxing field to its scanning view and sends clicks on both the back and
 * the flash views to onViewClicked, which tells them apart by id. unbind clears the field and both
 * listeners. The one-argument constructor searches under the window's decor view.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View view2131165619;

  private View view2131165620;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the field, if the scanning view is not in the layout.
    target.zxing = Utils.findRequiredViewAsType(source, R.id.zxing_activity_scan, "field 'zxing'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.text_activity_scan_back, "method 'onViewClicked'");
    view2131165619 = view;
    // Both listeners are debouncing, so a click arriving right after another is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_activity_scan_flash, "method 'onViewClicked'");
    view2131165620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxing = null;

    // Listeners are removed so the views no longer hold the activity.
    view2131165619.setOnClickListener(null);
    view2131165619 = null;
    view2131165620.setOnClickListener(null);
    view2131165620 = null;
  }
}
