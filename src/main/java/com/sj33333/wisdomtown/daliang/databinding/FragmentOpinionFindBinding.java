/*
 * Typed view holder for the fragment_opinion_find layout. It keeps final references to six child
 * views and holds a HeaderBtn as its single bindable variable. Its static inflate and bind
 * factories all go through DataBindingUtil with the fragment_opinion_find layout id. The shorter
 * overloads fill in the default DataBindingComponent. The subclass in this package implements
 * setHeaderdata so that it stores the value in mHeaderdata and schedules a rebind, and
 * getHeaderdata only reads that field back.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.databinding.Bindable;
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

import com.sj33333.wisdomtown.daliang.bean.HeaderBtn;

@SuppressWarnings("unchecked")
public abstract class FragmentOpinionFindBinding extends ViewDataBinding {

    /**
     * Receives views that the subclass has already resolved and assigns each one once.
     * localFieldCount tells the base class how many observable objects it must keep listeners for.
     */
    protected FragmentOpinionFindBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout fragmentOfHolder
        , TextView headerTitle
        , ConstraintLayout layoutTopmenu
        , LinearLayout llBack
        , TextView tvRighttitle
        , TextView tvUpdata
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentOfHolder = fragmentOfHolder;
        this.headerTitle = headerTitle;
        this.layoutTopmenu = layoutTopmenu;
        this.llBack = llBack;
        this.tvRighttitle = tvRighttitle;
        this.tvUpdata = tvUpdata;
    }
    @NonNull
    public final LinearLayout fragmentOfHolder;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final ConstraintLayout layoutTopmenu;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final TextView tvRighttitle;
    @NonNull
    public final TextView tvUpdata;
    /**
     * Current header model. It stays null until setHeaderdata is called, and a null model makes
     * the bound views show null text and visibility 0.
     */
    @Bindable
    protected HeaderBtn mHeaderdata;

    public abstract void setHeaderdata(@Nullable HeaderBtn headerdata);
    @Nullable
    public HeaderBtn getHeaderdata() {
        return mHeaderdata;
    }

    /**
     * Inflates fragment_opinion_find under root. With attachToRoot false, root only supplies
     * layout params and the view is not added to it.
     */
    @NonNull
    public static FragmentOpinionFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOpinionFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentOpinionFindBinding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.fragment_opinion_find, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOpinionFindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    @NonNull
    public static FragmentOpinionFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentOpinionFindBinding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.fragment_opinion_find, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from fragment_opinion_find instead of inflating a new
     * one.
     */
    public static FragmentOpinionFindBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentOpinionFindBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentOpinionFindBinding)bind(bindingComponent, view, com.sj33333.wisdomtown.daliang.R.layout.fragment_opinion_find);
    }
}
