/*
 * Defines the typed binding for the show22 item layout, which exposes three RoundedImageView
 * photos as public fields. There is no variable or content field, so callers load the pictures
 * into these views themselves. The constructor only stores the three views the subclass passes in
 * order. Every inflate overload ends in DataBindingUtil.inflate with this layout id and uses the
 * default component when none is given, and the bind overloads wrap a view already inflated from
 * the layout.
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

import com.sj33333.wisdomtown.daliang.view.roundImageView.RoundedImageView;

/**
 * Typed holder for the item_fragment_homecontent_show22 layout: three rounded photos.
 * It has no bindable variables; HomeContentMultiAdapter fills the views itself.
 */
@SuppressWarnings("unchecked")
public abstract class ItemFragmentHomecontentShow22Binding extends ViewDataBinding {

    /**
     * The photos are positional and passed as 1, 2, 3. Swapping arguments would swap which view
     * each field refers to.
     */
    protected ItemFragmentHomecontentShow22Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RoundedImageView adapterPhoto1
        , RoundedImageView adapterPhoto2
        , RoundedImageView adapterPhoto3
    ) {
        // localFieldCount comes from the subclass, since this layout has no variables to observe.
        super(bindingComponent, root, localFieldCount);
        this.adapterPhoto1 = adapterPhoto1;
        this.adapterPhoto2 = adapterPhoto2;
        this.adapterPhoto3 = adapterPhoto3;
    }
    /**
     * Final and set once, so a binding refers to the same three views across every rebind.
     */
    @NonNull
    public final RoundedImageView adapterPhoto1;
    @NonNull
    public final RoundedImageView adapterPhoto2;
    @NonNull
    public final RoundedImageView adapterPhoto3;

    @NonNull
    public static ItemFragmentHomecontentShow22Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through. With a parent and false, layout params come from root
        // but the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow22Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // All overloads meet here, so this is the one place where the layout id is chosen.
        return DataBindingUtil.<ItemFragmentHomecontentShow22Binding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show22, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFragmentHomecontentShow22Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow22Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the root's layout params are not resolved, and the caller must attach
        // the view.
        return DataBindingUtil.<ItemFragmentHomecontentShow22Binding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show22, null, false, bindingComponent);
    }
    public static ItemFragmentHomecontentShow22Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFragmentHomecontentShow22Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of item_fragment_homecontent_show22 for this cast to hold.
        return (ItemFragmentHomecontentShow22Binding)bind(bindingComponent, view, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show22);
    }
}
