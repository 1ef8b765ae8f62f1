/*
 * Typed view holder for the header_bean layout. It exposes final references to the title, the
 * top-menu container, the back-button container and the right-title view, and it declares no
 * bindable variables. The inflate overloads create the layout through DataBindingUtil, using the
 * default DataBindingComponent when none is passed. bind wraps a view that was already inflated
 * from header_bean.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public abstract class HeaderBeanBinding extends ViewDataBinding {

    /**
     * Stores the views resolved by the subclass, which passes a localFieldCount of 0 because
     * nothing here is observed.
     */
    protected HeaderBeanBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView headerTitle
        , ConstraintLayout layoutTopmenu
        , LinearLayout llBack
        , TextView tvRighttitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerTitle = headerTitle;
        this.layoutTopmenu = layoutTopmenu;
        this.llBack = llBack;
        this.tvRighttitle = tvRighttitle;
    }
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final ConstraintLayout layoutTopmenu;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final TextView tvRighttitle;

    @NonNull
    public static HeaderBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the inflated header is added to root; either way a non-null root
     * supplies its layout params.
     */
    @NonNull
    public static HeaderBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeaderBeanBinding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.header_bean, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderBeanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, so the caller must add the root view to a
     * hierarchy.
     */
    @NonNull
    public static HeaderBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeaderBeanBinding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.header_bean, null, false, bindingComponent);
    }
    public static HeaderBeanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up the header_bean binding for an existing view rather than inflating a new one.
     */
    public static HeaderBeanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderBeanBinding)bind(bindingComponent, view, com.sj33333.wisdomtown.daliang.R.layout.header_bean);
    }
}
