/*
 * Defines the typed binding for the show20 item layout. It exposes rootView and keeps the bound
 * item in mContent, which getContent returns. Every inflate overload ends in
 * DataBindingUtil.inflate with this layout id and uses the default component when none is given.
 * The bind overloads wrap a view already inflated from the layout. setContent is abstract: the
 * subclass both stores mContent and schedules the rebind that pushes cover and title into the
 * views.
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
import android.widget.LinearLayout;

import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.bean.HomeContentBean;

/**
 * Base binding for layout item_fragment_homecontent_show20: a cover picture over its title, in
 * one clickable rootView. The content is changed only through setContent in the subclass.
 */
public abstract class ItemFragmentHomecontentShow20Binding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view mapped to R.id.rootView, so it refers to the same
     * view for the life of the binding.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * _localFieldCount tells the base class how many observable objects it may register. The
     * subclass passes 1, for the content item.
     */
    protected ItemFragmentHomecontentShow20Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }
    public abstract void setContent(@Nullable HomeContentBean.HomeContentData content);
    @Nullable
    public HomeContentBean.HomeContentData getContent() {
        return mContent;
    }
    /**
     * Written only by the subclass's setContent, and null until an item is bound.
     */
    @Bindable
    protected HomeContentBean.HomeContentData mContent;

    @NonNull
    public static ItemFragmentHomecontentShow20Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged. With a parent and false, layout params come
        // from root but the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow20Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // All overloads meet here, so this is the one place where the layout id is chosen.
        return DataBindingUtil.<ItemFragmentHomecontentShow20Binding>inflate(inflater, R.layout.item_fragment_homecontent_show20, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFragmentHomecontentShow20Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow20Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the root element's layout params are not resolved against any
        // container, and the caller must attach the view.
        return DataBindingUtil.<ItemFragmentHomecontentShow20Binding>inflate(inflater, R.layout.item_fragment_homecontent_show20, null, false, bindingComponent);
    }
    public static ItemFragmentHomecontentShow20Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFragmentHomecontentShow20Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of item_fragment_homecontent_show20 for this cast to hold.
        return (ItemFragmentHomecontentShow20Binding)bind(bindingComponent, view, R.layout.item_fragment_homecontent_show20);
    }
}
