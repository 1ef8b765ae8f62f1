/*
 * Wires UserModifyActivity's annotated fields and click handler to the views under a given root,
 * in the form the ButterKnife library uses. The constructor looks up each view by id and stores it
 * in the activity. For the four clickable views it also sets a listener that forwards to the
 * activity's onClick. unbind reverses this by nulling the fields and detaching those listeners.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserModifyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which reads the null to refuse a second call.
   */
  private UserModifyActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View saveView;

  private View manView;

  private View girlView;

  private View backView;

  @UiThread
  public UserModifyActivity_ViewBinding(UserModifyActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserModifyActivity_ViewBinding(final UserModifyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // Required lookups throw when the id is missing from the layout, and the message names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.tv_righttitle, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_righttitle, "field 'mTvSave'", TextView.class);
    saveView = view;
    // The debouncing listener ignores repeat clicks fired in quick succession before passing the
    // view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEvName = Utils.findRequiredViewAsType(source, R.id.modify_name, "field 'mEvName'", EditText.class);
    target.mLvSex = Utils.findRequiredViewAsType(source, R.id.modify_sex, "field 'mLvSex'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.modify_sex_man, "field 'mBvMan' and method 'onClick'");
    target.mBvMan = Utils.castView(view, R.id.modify_sex_man, "field 'mBvMan'", Button.class);
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_sex_girl, "field 'mBvGirl' and method 'onClick'");
    target.mBvGirl = Utils.castView(view, R.id.modify_sex_girl, "field 'mBvGirl'", Button.class);
    girlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLvBack' and method 'onClick'");
    target.mLvBack = Utils.castView(view, R.id.ll_back, "field 'mLvBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLvInput = Utils.findRequiredViewAsType(source, R.id.modify_input, "field 'mLvInput'", LinearLayout.class);
    target.mTvTxtLimit = Utils.findRequiredViewAsType(source, R.id.modify_limit, "field 'mTvTxtLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserModifyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and detaching the listeners means the views no longer hold the activity
    // after unbind.
    target.mTitle = null;
    target.mTvSave = null;
    target.mEvName = null;
    target.mLvSex = null;
    target.mBvMan = null;
    target.mBvGirl = null;
    target.mLvBack = null;
    target.mLvInput = null;
    target.mTvTxtLimit = null;

    saveView.setOnClickListener(null);
    saveView = null;
    manView.setOnClickListener(null);
    manView = null;
    girlView.setOnClickListener(null);
    girlView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
