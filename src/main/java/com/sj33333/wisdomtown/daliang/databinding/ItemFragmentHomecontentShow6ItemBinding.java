/*
 * Gives typed access to the photo ImageView and the title TextView of the
 * item_fragment_homecontent_show6_item layout and offers the static ways to obtain it, either by
 * inflating the layout or by attaching to a view already inflated from it. Overloads without a
 * component fill in DataBindingUtil's default component and defer to the one that takes it, so
 * every path ends in DataBindingUtil.inflate or ViewDataBinding.bind, which choose the concrete
 * subclass from the layout id.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Typed holder for the item_fragment_homecontent_show6_item layout: one photo and its title.
 * It has no bindable variables; HomeContentMultiAdapter fills the views itself.
 */
@SuppressWarnings("unchecked")
public abstract class ItemFragmentHomecontentShow6ItemBinding extends ViewDataBinding {

    /**
     * Subclasses hand over the views they found for adapter_photo and adapter_title, in that
     * order; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ItemFragmentHomecontentShow6ItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView adapterPhoto
        , TextView adapterTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adapterPhoto = adapterPhoto;
        this.adapterTitle = adapterTitle;
    }
    @NonNull
    public final ImageView adapterPhoto;
    @NonNull
    public final TextView adapterTitle;

    @NonNull
    public static ItemFragmentHomecontentShow6ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow6ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing the row's future parent with attachToRoot false applies the root's own width and
        // height through that parent's layout parameters, without adding the view.
        return DataBindingUtil.<ItemFragmentHomecontentShow6ItemBinding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show6_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFragmentHomecontentShow6ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow6ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFragmentHomecontentShow6ItemBinding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show6_item, null, false, bindingComponent);
    }
    public static ItemFragmentHomecontentShow6ItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFragmentHomecontentShow6ItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated item_fragment_homecontent_show6_item layout, so
        // that the layout id yields this type and the cast holds.
        return (ItemFragmentHomecontentShow6ItemBinding)bind(bindingComponent, view, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show6_item);
    }
}
