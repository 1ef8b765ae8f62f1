/*
 * Abstract binding for item_fragment_home_tab that carries two bindable variables, a HomeTabBean
 * and an int position, but no view references. Subclasses implement the two setters, and the
 * getters simply return mTab and mPostion. The static inflate overloads create the layout through
 * DataBindingUtil, using the default DataBindingComponent when none is given. bind attaches to a
 * view that was already inflated from that layout.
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

import com.sj33333.wisdomtown.daliang.bean.HomeTabBean;

@SuppressWarnings("unchecked")
public abstract class ItemFragmentHomeTabBinding extends ViewDataBinding {

    /**
     * Only the base class is initialised; no child views are exposed, so callers reach views
     * through getRoot.
     */
    protected ItemFragmentHomeTabBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Null until setTab is called.
     */
    @Bindable
    protected HomeTabBean mTab;
    /**
     * A primitive field, so it reads 0 before setPostion is called.
     */
    @Bindable
    protected int mPostion;

    public abstract void setTab(@Nullable HomeTabBean tab);
    @Nullable
    public HomeTabBean getTab() {
        return mTab;
    }

    public abstract void setPostion(int postion);
    public int getPostion() {
        return mPostion;
    }

    @NonNull
    public static ItemFragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate overload ends here or in the parentless variant below, and both use the
     * item_fragment_home_tab layout.
     */
    @NonNull
    public static ItemFragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFragmentHomeTabBinding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_home_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFragmentHomeTabBinding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_home_tab, null, false, bindingComponent);
    }
    public static ItemFragmentHomeTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to an existing view of this layout rather than creating one.
     */
    public static ItemFragmentHomeTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFragmentHomeTabBinding)bind(bindingComponent, view, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_home_tab);
    }
}
