/*
 * Typed view holder for the item_fragment_home_banner layout. It exposes the Banner widget and the
 * LinearLayout named indicator as final fields and has no bindable variables. The inflate
 * overloads create the layout through DataBindingUtil. The shorter overloads supply the default
 * DataBindingComponent, and the parentless ones leave the view unattached. bind wraps a view
 * already inflated from that layout.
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
import android.widget.LinearLayout;

import com.ms.banner.Banner;

@SuppressWarnings("unchecked")
public abstract class ItemFragmentHomeBannerBinding extends ViewDataBinding {

    /**
     * Called by the subclass after it has resolved both views; each reference is assigned exactly
     * once.
     */
    protected ItemFragmentHomeBannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Banner bannerBn
        , LinearLayout indicator
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bannerBn = bannerBn;
        this.indicator = indicator;
    }
    @NonNull
    public final Banner bannerBn;
    @NonNull
    public final LinearLayout indicator;

    @NonNull
    public static ItemFragmentHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a non-null root and attachToRoot false, root still supplies layout params, so the item
     * keeps the size rules given in its layout.
     */
    @NonNull
    public static ItemFragmentHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFragmentHomeBannerBinding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_home_banner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFragmentHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFragmentHomeBannerBinding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_home_banner, null, false, bindingComponent);
    }
    public static ItemFragmentHomeBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * For a view that already exists, such as one inflated by a parent layout, so it is not
     * inflated again.
     */
    public static ItemFragmentHomeBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFragmentHomeBannerBinding)bind(bindingComponent, view, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_home_banner);
    }
}
