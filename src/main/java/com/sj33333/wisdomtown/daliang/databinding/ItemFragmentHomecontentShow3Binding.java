/*
 * Declares the typed binding for the item_fragment_homecontent_show3 layout. It exposes two cells
 * as public final fields, each cell a LinearLayout holding an ImageView and a TextView. The
 * generated subclass finds the views and passes them to the protected constructor. Callers get
 * instances only through the static inflate and bind methods, which all send the same layout id to
 * the data binding library. No bindable variable is declared, so these fields are the whole
 * interface.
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
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Typed holder for the item_fragment_homecontent_show3 layout: two photo cells.
 * It has no bindable variables; HomeContentMultiAdapter fills the views itself.
 */
@SuppressWarnings("unchecked")
public abstract class ItemFragmentHomecontentShow3Binding extends ViewDataBinding {

    /**
     * Parameters come photos first, then titles, then cell roots. The subclass passes its mapped
     * views in that order, so reordering either side mixes up the fields.
     */
    protected ItemFragmentHomecontentShow3Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView adapterPhoto1
        , ImageView adapterPhoto2
        , TextView adapterTitle1
        , TextView adapterTitle2
        , LinearLayout rootView1
        , LinearLayout rootView2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adapterPhoto1 = adapterPhoto1;
        this.adapterPhoto2 = adapterPhoto2;
        this.adapterTitle1 = adapterTitle1;
        this.adapterTitle2 = adapterTitle2;
        this.rootView1 = rootView1;
        this.rootView2 = rootView2;
    }
    @NonNull
    public final ImageView adapterPhoto1;
    @NonNull
    public final ImageView adapterPhoto2;
    @NonNull
    public final TextView adapterTitle1;
    @NonNull
    public final TextView adapterTitle2;
    /**
     * The LinearLayout that holds cell 1's photo and title.
     */
    @NonNull
    public final LinearLayout rootView1;
    @NonNull
    public final LinearLayout rootView2;

    @NonNull
    public static ItemFragmentHomecontentShow3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root lends its layout params to the inflated view. When attachToRoot is true,
        // the view is also added to that root.
        return DataBindingUtil.<ItemFragmentHomecontentShow3Binding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show3, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFragmentHomecontentShow3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the view comes back detached and without parent layout params.
        return DataBindingUtil.<ItemFragmentHomecontentShow3Binding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show3, null, false, bindingComponent);
    }
    public static ItemFragmentHomecontentShow3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFragmentHomecontentShow3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated item_fragment_homecontent_show3 layout, and the
        // library's result is cast to this type.
        return (ItemFragmentHomecontentShow3Binding)bind(bindingComponent, view, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show3);
    }
}
