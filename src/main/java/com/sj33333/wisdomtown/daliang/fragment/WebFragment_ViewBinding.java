/*
 * Butter Knife binder for WebFragment, matching the one for WebFragmenInt2 apart from field order.
 * The constructor copies required views into the fragment and attaches three debounced listeners
 * that all forward to onClick; unbind nulls those fields and removes the listeners. The held View
 * fields exist so unbind can still reach the clicked views after the fragment's fields are
 * cleared.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.jsbridge.BridgeWebView;
import com.sj33333.wisdomtown.daliang.view.VerticalSwipeRefreshLayout;

/**
 * Binds WebFragment's header, web view, refresh layout and no-network image, and sends clicks on
 * ll_back, iv_more and tv_righttitle to its onClick.
 */
public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  private View view2131165414;

  private View view2131165682;

  private View view2131165457;

  @UiThread
  public WebFragment_ViewBinding(final WebFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the view is absent or of the
    // wrong class, so the fragment never gets a null or mistyped field from here.
    target.no_network = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'no_network'", ImageView.class);
    target.bw_web = Utils.findRequiredViewAsType(source, R.id.bw_web, "field 'bw_web'", BridgeWebView.class);
    target.srl_web = Utils.findRequiredViewAsType(source, R.id.srl_web, "field 'srl_web'", VerticalSwipeRefreshLayout.class);
    target.mClWebheader = Utils.findRequiredViewAsType(source, R.id.header_web, "field 'mClWebheader'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // This view needs both a typed field and a listener, so it is found untyped, stored for
    // unbind, then cast.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    view2131165414 = view;
    // A click arriving before the previous one's reset runs on the next frame is dropped; onClick
    // must switch on p0 to tell iv_more, tv_righttitle and ll_back apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_righttitle, "field 'tv_rightTitle' and method 'onClick'");
    target.tv_rightTitle = Utils.castView(view, R.id.tv_righttitle, "field 'tv_rightTitle'", TextView.class);
    view2131165682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener, no field: the fragment has no ll_back member.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131165457 = view;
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
    WebFragment target = this.target;
    // Binders are single-use; a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_network = null;
    target.bw_web = null;
    target.srl_web = null;
    target.mClWebheader = null;
    target.mTvTitle = null;
    target.iv_more = null;
    target.tv_rightTitle = null;

    view2131165414.setOnClickListener(null);
    view2131165414 = null;
    view2131165682.setOnClickListener(null);
    view2131165682 = null;
    view2131165457.setOnClickListener(null);
    view2131165457 = null;
  }
}
