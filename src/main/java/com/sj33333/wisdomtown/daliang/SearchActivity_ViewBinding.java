/*
 * Connects SearchActivity's result container, keyword field and grid to their views, and sends
 * clicks on the back view to onClick. unbind clears the three fields and the listener. The
 * one-argument constructor looks everything up under the activity window's decor view.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131165421;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when its view is not in the layout.
    target.layout_search_result = Utils.findRequiredViewAsType(source, R.id.layout_search_result, "field 'layout_search_result'", FrameLayout.class);
    target.txtKeyword = Utils.findRequiredViewAsType(source, R.id.editKeyword, "field 'txtKeyword'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_search, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'onClick'");
    view2131165421 = view;
    // The back click is debounced before reaching onClick, so a quick second click is dropped.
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
    SearchActivity target = this.target;
    // Only the first unbind works; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_search_result = null;
    target.txtKeyword = null;
    target.gridView = null;

    // Removing the listener stops the back view from holding the activity.
    view2131165421.setOnClickListener(null);
    view2131165421 = null;
  }
}
