/*
 * Declares the typed handle for the item_mynew row: the root LinearLayout exposed as rootView, the
 * bound bean kept in mData, and static inflate and bind entry points that all pass through
 * DataBindingUtil or ViewDataBinding.bind. setData is abstract so the concrete binding can mark
 * its dirty flags and schedule a rebind whenever the bean is swapped. getData returns the current
 * bean, which is null until setData runs.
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
import com.sj33333.wisdomtown.daliang.bean.MyNewsBean;

/**
 * Base binding for layout item_mynew: one favourite row (title and time). The favourite is held
 * in mData and is changed only through setData in the subclass.
 */
public abstract class ItemMynewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootView;

    protected ItemMynewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }
    /**
     * Implementations store the bean in mData before requesting a rebind, since the binding pass
     * reads that field; null is allowed.
     */
    public abstract void setData(@Nullable MyNewsBean data);
    @Nullable
    public MyNewsBean getData() {
        return mData;
    }
    @Bindable
    protected MyNewsBean mData;

    @NonNull
    public static ItemMynewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMynewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing the list's parent with attachToRoot false lets the parent supply layout
        // parameters for the row's width and height without adding the row.
        return DataBindingUtil.<ItemMynewBinding>inflate(inflater, R.layout.item_mynew, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMynewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMynewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMynewBinding>inflate(inflater, R.layout.item_mynew, null, false, bindingComponent);
    }
    public static ItemMynewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMynewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMynewBinding)bind(bindingComponent, view, R.layout.item_mynew);
    }
}
