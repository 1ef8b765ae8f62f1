/*
 * Declares the abstract binding for the item_setting layout: a handle to the root RelativeLayout,
 * the bound map with its getter, and static factories that inflate the layout or attach to an
 * already inflated view. Every factory ends in DataBindingUtil or ViewDataBinding.bind with the
 * item_setting layout id, and the overloads without a component pass DataBindingUtil's default
 * one. After creating a binding the caller sets the row with setData; the text appears on the next
 * rebind.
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

import java.util.Map;

/**
 * Base binding for layout item_setting: one settings row showing the row map's "name". The row
 * is held in mData and is changed only through setData in the subclass.
 */
@SuppressWarnings("unchecked")
public abstract class ItemSettingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * _localFieldCount is how many observable objects the subclass watches; ItemSettingBindingImpl
     * passes 0 because the map is never observed.
     */
    protected ItemSettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }
    public abstract void setData(@Nullable Map<String, Object> data);
    @Nullable
    public Map<String, Object> getData() {
        return mData;
    }
    @Bindable
    protected Map<String, Object> mData;

    @NonNull
    public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the row is added to root; with false, root only supplies layout
     * params and the caller adds the view itself.
     */
    @NonNull
    public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSettingBinding>inflate(inflater, R.layout.item_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSettingBinding>inflate(inflater, R.layout.item_setting, null, false, bindingComponent);
    }
    public static ItemSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only for a view that is the root of an item_setting layout.
     */
    public static ItemSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSettingBinding)bind(bindingComponent, view, R.layout.item_setting);
    }
}
