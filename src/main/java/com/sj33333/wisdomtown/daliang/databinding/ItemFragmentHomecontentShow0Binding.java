/*
 * Declares the view fields and the content variable for the item_fragment_homecontent_show0
 * layout, and leaves setContent to a subclass. The static inflate and bind methods go through
 * DataBindingUtil, which returns the concrete binding for this layout id. Overloads that take no
 * DataBindingComponent pass the default one.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj33333.wisdomtown.daliang.bean.HomeContentBean;

public abstract class ItemFragmentHomecontentShow0Binding extends ViewDataBinding {
    @NonNull
    public final ImageView adapterMark;
    @NonNull
    public final TextView adapterMessageCount;
    @NonNull
    public final TextView adapterMessageLikescount;
    @NonNull
    public final ImageView adapterMessageLikesimg;
    @NonNull
    public final ImageView adapterNewsImage;
    @NonNull
    public final TextView adapterNewsTitle;
    @NonNull
    public final TextView adapterTime;
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Subclasses pass views that are already cast from the mapped bindings array. _localFieldCount
     * is how many observable slots the base class keeps.
     */
    protected ItemFragmentHomecontentShow0Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView adapterMark, TextView adapterMessageCount, TextView adapterMessageLikescount, ImageView adapterMessageLikesimg, ImageView adapterNewsImage, TextView adapterNewsTitle, TextView adapterTime, RelativeLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adapterMark = adapterMark;
        this.adapterMessageCount = adapterMessageCount;
        this.adapterMessageLikescount = adapterMessageLikescount;
        this.adapterMessageLikesimg = adapterMessageLikesimg;
        this.adapterNewsImage = adapterNewsImage;
        this.adapterNewsTitle = adapterNewsTitle;
        this.adapterTime = adapterTime;
        this.rootView = rootView;
    }
    /**
     * The shown implementation accepts null, observes the new value and schedules a rebind.
     */
    public abstract void setContent(@Nullable HomeContentBean.HomeContentData content);
    @Nullable
    public HomeContentBean.HomeContentData getContent() {
        return mContent;
    }
    @Bindable
    protected HomeContentBean.HomeContentData mContent;

    @NonNull
    public static ItemFragmentHomecontentShow0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return DataBindingUtil.<ItemFragmentHomecontentShow0Binding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show0, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFragmentHomecontentShow0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow0Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned view is detached and its root layout attributes
        // have no parent to resolve against.
        return DataBindingUtil.<ItemFragmentHomecontentShow0Binding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show0, null, false, bindingComponent);
    }
    public static ItemFragmentHomecontentShow0Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFragmentHomecontentShow0Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an item_fragment_homecontent_show0 layout, or the cast to
        // this binding type fails.
        return (ItemFragmentHomecontentShow0Binding)bind(bindingComponent, view, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show0);
    }
}
