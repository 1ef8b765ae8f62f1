/*
 * Connects SearchWebActivity's keyword field to the editKeyword view and sends clicks on the back
 * view to onClick; unbind clears both. The one-argument constructor uses the window's decor view
 * as the search root.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchWebActivity_ViewBinding implements Unbinder {
  private SearchWebActivity target;

  private View view2131165421;

  @UiThread
  public SearchWebActivity_ViewBinding(SearchWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWebActivity_ViewBinding(final SearchWebActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the field, if the keyword view is missing.
    target.txtKeyword = Utils.findRequiredViewAsType(source, R.id.editKeyword, "field 'txtKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'onClick'");
    view2131165421 = view;
    // Debounced, so a click right after another is dropped.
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
    SearchWebActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtKeyword = null;

    view2131165421.setOnClickListener(null);
    view2131165421 = null;
  }
}
