/*
 * Binds the WxBingActivity form's toolbar, checkbox, phone and code inputs, and verification
 * button to the activity's fields. Clicks on the verification button and the login text go to the
 * activity's onClick, which tells them apart by view id. The constructor finds each view in the
 * source tree and keeps the two clickable views so unbind can detach their listeners. Unbind must
 * run once; it nulls the target first, so a second call throws.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WxBingActivity_ViewBinding implements Unbinder {
    private WxBingActivity target;

    /**
     * Holds the verification button, and the field after it holds the login text, so unbind can
     * reach them without the activity.
     */
    private View view2131165275;
    private View view2131165617;

    @UiThread
    public WxBingActivity_ViewBinding(WxBingActivity target) {
        // The decor view is the search root, so the content view must be set first or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WxBingActivity_ViewBinding(final WxBingActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_activity_binding, "field 'toolbar'", Toolbar.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox_activity_login2, "field 'checkbox'", CheckBox.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_activity_login2_phone, "field 'editPhone'", EditText.class);
        target.veri = Utils.findRequiredViewAsType(source, R.id.edit_activity_login2_veri, "field 'veri'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_activity_login2_get_verification, "field 'buttonGetVerification' and method 'onClick'");
        target.buttonGetVerification = Utils.castView(view, R.id.button_activity_login2_get_verification, "field 'buttonGetVerification'", TextView.class);
        view2131165275 = view;
        // Debouncing stops a quick double tap from sending two SMS code requests through onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The login text has no activity field. It is looked up only to attach the click listener,
        // and this class keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.text_activity_login2_login, "method 'onClick'");
        view2131165617 = view;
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
        WxBingActivity target = this.target;
        // A null target means the bindings were already cleared, and repeating unbind is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.checkbox = null;
        target.editPhone = null;
        target.veri = null;
        target.buttonGetVerification = null;

        // Detaching the listeners releases the anonymous classes that capture the activity.
        view2131165275.setOnClickListener(null);
        view2131165275 = null;
        view2131165617.setOnClickListener(null);
        view2131165617 = null;
    }
}
