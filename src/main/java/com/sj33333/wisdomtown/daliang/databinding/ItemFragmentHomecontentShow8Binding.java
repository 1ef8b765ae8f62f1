/*
 * Gives typed access to the ViewPager of the item_fragment_homecontent_show8 layout and offers the
 * static ways to obtain it, either by inflating the layout or by attaching to a view already
 * inflated from it. Overloads without a component fill in DataBindingUtil's default component and
 * defer to the one that takes it, so every path ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind, which choose the concrete subclass from the layout id.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Typed holder for the item_fragment_homecontent_show8 layout: the special-topic ViewPager.
 * It has no bindable variables; HomeContentMultiAdapter fills the views itself.
 */
@SuppressWarnings("unchecked")
public abstract class ItemFragmentHomecontentShow8Binding extends ViewDataBinding {

    /**
     * Subclasses hand over the view they found for vp_special; localFieldCount goes to
     * ViewDataBinding unchanged and is 0 for ItemFragmentHomecontentShow8BindingImpl.
     */
    protected ItemFragmentHomecontentShow8Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ViewPager vpSpecial
    ) {
        super(bindingComponent, root, localFieldCount);
        this.vpSpecial = vpSpecial;
    }
    @NonNull
    public final ViewPager vpSpecial;

    @NonNull
    public static ItemFragmentHomecontentShow8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot false, the parent only supplies layout parameters for the
        // root's own width and height; the view is not added to it.
        return DataBindingUtil.<ItemFragmentHomecontentShow8Binding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show8, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFragmentHomecontentShow8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow8Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_width and layout_height are not turned into layout
        // parameters.
        return DataBindingUtil.<ItemFragmentHomecontentShow8Binding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show8, null, false, bindingComponent);
    }
    public static ItemFragmentHomecontentShow8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFragmentHomecontentShow8Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFragmentHomecontentShow8Binding)bind(bindingComponent, view, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show8);
    }
}
