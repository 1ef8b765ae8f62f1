/*
 * Declares the abstract binding for the item_ucenter layout: a handle to the root RelativeLayout,
 * the bound UserShowBean with its getter, and static factories. The inflate overloads go through
 * DataBindingUtil with the item_ucenter layout id, and the bind overloads go through
 * ViewDataBinding.bind; the ones without a component use DataBindingUtil's default. The concrete
 * subclass observes the bean, so after setUser, later property changes on that bean update the row
 * without another setUser call.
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
import android.widget.RelativeLayout;

import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.bean.UserShow;

/**
 * Base binding for layout item_ucenter: one profile row (label and value). The row is held in
 * mUser and is changed only through setUser in the subclass.
 */
public abstract class ItemUcenterBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * ItemUcenterBindingImpl passes 1 here: the single observed object is the user bean, kept in
     * slot 0.
     */
    protected ItemUcenterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }
    public abstract void setUser(@Nullable UserShow.UserShowBean user);
    @Nullable
    public UserShow.UserShowBean getUser() {
        return mUser;
    }
    @Bindable
    protected UserShow.UserShowBean mUser;

    @NonNull
    public static ItemUcenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUcenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemUcenterBinding>inflate(inflater, R.layout.item_ucenter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemUcenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUcenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, layout params from a ViewGroup are not applied and the view is not
        // attached.
        return DataBindingUtil.<ItemUcenterBinding>inflate(inflater, R.layout.item_ucenter, null, false, bindingComponent);
    }
    public static ItemUcenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemUcenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when view is the root of an item_ucenter layout.
        return (ItemUcenterBinding)bind(bindingComponent, view, R.layout.item_ucenter);
    }
}
