/*
 * Declares the typed binding for item_fragment_homecontent_show5. It exposes four cells as twelve
 * public final fields, each cell a LinearLayout with an ImageView and a TextView. The generated
 * subclass maps the views and hands them in through the protected constructor. Callers get
 * instances only through the static inflate and bind methods, which pass the same layout id to the
 * data binding library and cast its result. No bindable variable is declared, so the views hold
 * whatever the caller sets on them.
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
 * Typed holder for the item_fragment_homecontent_show5 layout: four photo cells in two rows.
 * It has no bindable variables; HomeContentMultiAdapter fills the views itself.
 */
@SuppressWarnings("unchecked")
public abstract class ItemFragmentHomecontentShow5Binding extends ViewDataBinding {

    /**
     * Twelve views in three runs of four: photos, then titles, then roots. The subclass passes its
     * mapped views in exactly this order, so any edit here must be matched there.
     */
    protected ItemFragmentHomecontentShow5Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView adapterPhoto1
        , ImageView adapterPhoto2
        , ImageView adapterPhoto3
        , ImageView adapterPhoto4
        , TextView adapterTitle1
        , TextView adapterTitle2
        , TextView adapterTitle3
        , TextView adapterTitle4
        , LinearLayout rootView1
        , LinearLayout rootView2
        , LinearLayout rootView3
        , LinearLayout rootView4
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adapterPhoto1 = adapterPhoto1;
        this.adapterPhoto2 = adapterPhoto2;
        this.adapterPhoto3 = adapterPhoto3;
        this.adapterPhoto4 = adapterPhoto4;
        this.adapterTitle1 = adapterTitle1;
        this.adapterTitle2 = adapterTitle2;
        this.adapterTitle3 = adapterTitle3;
        this.adapterTitle4 = adapterTitle4;
        this.rootView1 = rootView1;
        this.rootView2 = rootView2;
        this.rootView3 = rootView3;
        this.rootView4 = rootView4;
    }
    /**
     * Fields that share a suffix form one cell: adapterPhoto4, adapterTitle4 and rootView4 make up
     * the fourth cell.
     */
    @NonNull
    public final ImageView adapterPhoto1;
    @NonNull
    public final ImageView adapterPhoto2;
    @NonNull
    public final ImageView adapterPhoto3;
    @NonNull
    public final ImageView adapterPhoto4;
    @NonNull
    public final TextView adapterTitle1;
    @NonNull
    public final TextView adapterTitle2;
    @NonNull
    public final TextView adapterTitle3;
    @NonNull
    public final TextView adapterTitle4;
    /**
     * Cell 1's container; rootView2 to rootView4 hold the other three cells.
     */
    @NonNull
    public final LinearLayout rootView1;
    @NonNull
    public final LinearLayout rootView2;
    @NonNull
    public final LinearLayout rootView3;
    @NonNull
    public final LinearLayout rootView4;

    @NonNull
    public static ItemFragmentHomecontentShow5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root lends its layout params to the inflated view. When attachToRoot is true,
        // the view is also added to that root.
        return DataBindingUtil.<ItemFragmentHomecontentShow5Binding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show5, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFragmentHomecontentShow5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow5Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the view is returned detached and without parent
        // layout params.
        return DataBindingUtil.<ItemFragmentHomecontentShow5Binding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show5, null, false, bindingComponent);
    }
    public static ItemFragmentHomecontentShow5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFragmentHomecontentShow5Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view has to be the root of an inflated item_fragment_homecontent_show5 layout.
        return (ItemFragmentHomecontentShow5Binding)bind(bindingComponent, view, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show5);
    }
}
