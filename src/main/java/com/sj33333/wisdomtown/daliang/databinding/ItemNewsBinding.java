/*
 * Declares the typed handle for the item_news row: the root LinearLayout as rootView, the current
 * bean in mNotnew, and static inflate and bind entry points that all pass through DataBindingUtil
 * or ViewDataBinding.bind. setNotnew is abstract so the concrete binding can register for the
 * bean's change events and mark its dirty flags. getNotnew returns the current bean, which is null
 * until setNotnew runs.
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
import com.sj33333.wisdomtown.daliang.bean.NotNewsBean;

/**
 * Base binding for layout item_news: one notice row (title and date). The notice is held in
 * mNotnew and is changed only through setNotnew in the subclass.
 */
public abstract class ItemNewsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootView;

    protected ItemNewsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }
    /**
     * Implementations store the bean in mNotnew before requesting a rebind, since the binding pass
     * reads that field; null is allowed.
     */
    public abstract void setNotnew(@Nullable NotNewsBean notnew);
    @Nullable
    public NotNewsBean getNotnew() {
        return mNotnew;
    }
    @Bindable
    protected NotNewsBean mNotnew;

    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemNewsBinding>inflate(inflater, R.layout.item_news, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_width and layout_height are not turned into layout
        // parameters.
        return DataBindingUtil.<ItemNewsBinding>inflate(inflater, R.layout.item_news, null, false, bindingComponent);
    }
    public static ItemNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemNewsBinding)bind(bindingComponent, view, R.layout.item_news);
    }
}
