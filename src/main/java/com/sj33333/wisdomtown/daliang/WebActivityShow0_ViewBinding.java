/*
 * Binds the WebActivityShow0 screen's views to the activity's fields and sends clicks on the back
 * area, the share icon and the favor icon to the activity's onClick. The constructor looks up each
 * view in the source tree and assigns it to the target. It also keeps the three clickable views in
 * its own fields so that unbind can detach their listeners later. Calls must go construct, then
 * unbind once. Unbind clears the target reference first, so a second call throws.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebActivityShow0_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are filled. Unbind sets it to null, and that null marks the
     * bindings as cleared.
     */
    private WebActivityShow0 target;

    /**
     * These three fields keep the clickable views, the back area, share and favor in constructor
     * order, so unbind can reach them after the activity's fields are nulled.
     */
    private View view2131165536;
    private View view2131165424;
    private View view2131165392;

    @UiThread
    public WebActivityShow0_ViewBinding(WebActivityShow0 target) {
        // With no root given, the window's decor view is searched. The activity's content must
        // already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivityShow0_ViewBinding(final WebActivityShow0 target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        view2131165536 = view;
        // The debouncing listener ignores further clicks until its posted re-enable runs, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The ViewPager is bound as a field only. It gets no click listener and is not kept for
        // unbind.
        target.mVp = Utils.findRequiredViewAsType(source, R.id.viewpager_web, "field 'mVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        view2131165424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_favor, "field 'iv_favor' and method 'onClick'");
        target.iv_favor = Utils.castView(view, R.id.iv_favor, "field 'iv_favor'", ImageView.class);
        view2131165392 = view;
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
        WebActivityShow0 target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of
        // working on cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rl_back = null;
        target.mVp = null;
        target.iv_share = null;
        target.iv_favor = null;

        // Removing the listeners stops these views from holding anonymous classes that capture the
        // activity.
        view2131165536.setOnClickListener(null);
        view2131165536 = null;
        view2131165424.setOnClickListener(null);
        view2131165424 = null;
        view2131165392.setOnClickListener(null);
        view2131165392 = null;
    }
}
