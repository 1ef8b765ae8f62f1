/*
 * Binds the WebActivity screen's title, back layout, right title text and more icon to the
 * activity's fields, and routes clicks on the back layout, the right title and the more icon to
 * its onClick. The constructor finds each view in the source tree, assigns it, and keeps the three
 * clickable views so unbind can later remove their listeners. Unbind nulls the target first, which
 * makes any second call throw.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebActivity_ViewBinding implements Unbinder {
    /**
     * A non-null target means the bindings are live. Unbind sets it to null.
     */
    private WebActivity target;

    private View view2131165457;
    private View view2131165682;
    private View view2131165414;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        // The decor view serves as the search root, so this constructor only works once the
        // activity has set its content view; a missing required view throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        View view;
        // The title is bound as a plain field with no listener.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        view2131165457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The layout id tv_righttitle feeds the field tv_rightTitle, so the two names differ only
        // in letter case.
        view = Utils.findRequiredView(source, R.id.tv_righttitle, "field 'tv_rightTitle' and method 'onClick'");
        target.tv_rightTitle = Utils.castView(view, R.id.tv_righttitle, "field 'tv_rightTitle'", TextView.class);
        view2131165682 = view;
        // Clicks are debounced, so repeated taps before the re-enable is posted reach onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
        target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
        view2131165414 = view;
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
        WebActivity target = this.target;
        // This guards against a second unbind, which would otherwise act on cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ll_back = null;
        target.tv_rightTitle = null;
        target.iv_more = null;

        // Listeners are detached so the views stop referencing the activity through the anonymous
        // click classes.
        view2131165457.setOnClickListener(null);
        view2131165457 = null;
        view2131165682.setOnClickListener(null);
        view2131165682 = null;
        view2131165414.setOnClickListener(null);
        view2131165414 = null;
    }
}
