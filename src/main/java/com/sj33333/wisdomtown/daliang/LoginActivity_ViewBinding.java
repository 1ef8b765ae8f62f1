/*
 * Connects LoginActivity's fields and click handling to its inflated views. The constructor looks
 * up each required view by id, assigns the three fields and attaches click listeners that forward
 * to target.onClick, and unbind reverses all of it. References to the three clickable views are
 * kept so that unbind can detach their listeners.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLoginTv;
  private View viewLoginGo;
  private View viewLoginBack;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the layout must
    // already be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_passwrod, "field 'mEtPassword'", EditText.class);
    // login_tv is both a field and a click target. It is looked up once, cast to TextView for
    // mtvCode and reused for the listener. A missing view or a wrong type fails here rather than
    // later.
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'mtvCode' and method 'onClick'");
    target.mtvCode = Utils.castView(view, R.id.login_tv, "field 'mtvCode'", TextView.class);
    viewLoginTv = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_go, "method 'onClick'");
    viewLoginGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    viewLoginBack = view;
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
    LoginActivity target = this.target;
    // A second unbind throws. target is nulled first so that this check holds next time. Fields
    // and listeners are then cleared so the views no longer point back at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mtvCode = null;

    viewLoginTv.setOnClickListener(null);
    viewLoginTv = null;
    viewLoginGo.setOnClickListener(null);
    viewLoginGo = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
  }
}
