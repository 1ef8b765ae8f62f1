/*
 * Binds HomeContentFragment's two view fields from the inflated layout, following ButterKnife's
 * generated-binding pattern. unbind clears them again.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sj33333.wisdomtown.daliang.R;

public class HomeContentFragment_ViewBinding implements Unbinder {
  private HomeContentFragment target;

  @UiThread
  public HomeContentFragment_ViewBinding(HomeContentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or has the wrong type,
    // naming the field in the message.
    target.mRy = Utils.findRequiredViewAsType(source, R.id.fragment_homeContent_ry, "field 'mRy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentFragment target = this.target;
    // After the first unbind target is null, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRy = null;
    target.refreshLayout = null;
  }
}
