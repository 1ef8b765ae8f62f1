/*
 * Binds MinyiPublishActivity's views and its click handler through ButterKnife. The constructor
 * finds each required view in the source tree, assigns it to the matching activity field, and
 * sends clicks on the back and publish views to onClick. unbind undoes all of this.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MinyiPublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private MinyiPublishActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the ll_back view.
   */
  private View view2131165457;

  /**
   * Kept only so that unbind can remove the click listener from the tv_righttitle view.
   */
  private View view2131165682;

  @UiThread
  public MinyiPublishActivity_ViewBinding(MinyiPublishActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinyiPublishActivity_ViewBinding(final MinyiPublishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view2131165457 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to doClick, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_righttitle, "field 'mTvRightTitle' and method 'onClick'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_righttitle, "field 'mTvRightTitle'", TextView.class);
    view2131165682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvPublish = Utils.findRequiredViewAsType(source, R.id.rv_publish, "field 'mRvPublish'", RecyclerView.class);
    target.mEtPublish = Utils.findRequiredViewAsType(source, R.id.et_publish, "field 'mEtPublish'", EditText.class);
    target.ckbHideName = Utils.findRequiredViewAsType(source, R.id.ckbHideName, "field 'ckbHideName'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinyiPublishActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvRightTitle = null;
    target.mTvTitle = null;
    target.mRvPublish = null;
    target.mEtPublish = null;
    target.ckbHideName = null;

    view2131165457.setOnClickListener(null);
    view2131165457 = null;
    view2131165682.setOnClickListener(null);
    view2131165682 = null;
  }
}
