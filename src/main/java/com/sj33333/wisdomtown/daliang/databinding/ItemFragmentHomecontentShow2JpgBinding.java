/*
 * Declares the typed binding for the item_fragment_homecontent_show2_jpg layout: a picture view, a
 * RelativeLayout and a bindable content value. Writing that value is left to the generated
 * subclass. The static inflate overloads and both bind methods pass the same layout id to the data
 * binding library, which builds the subclass. The overloads without a component use the library
 * default.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.bean.HomeContentBean;

/**
 * Base binding for layout item_fragment_homecontent_show2_jpg: one wide ad picture. The content
 * is held in mContent and is changed only through setContent in the subclass.
 */
public abstract class ItemFragmentHomecontentShow2JpgBinding extends ViewDataBinding {
    /**
     * The ImageView that the subclass fills from the content's cover.
     */
    @NonNull
    public final ImageView adapterAdImage;
    @NonNull
    public final RelativeLayout rootView;

    protected ItemFragmentHomecontentShow2JpgBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView adapterAdImage, RelativeLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adapterAdImage = adapterAdImage;
        this.rootView = rootView;
    }
    /**
     * Implemented in the subclass, which also registers the value for change events and requests a
     * rebind.
     */
    public abstract void setContent(@Nullable HomeContentBean.HomeContentData content);
    @Nullable
    public HomeContentBean.HomeContentData getContent() {
        return mContent;
    }
    @Bindable
    protected HomeContentBean.HomeContentData mContent;

    @NonNull
    public static ItemFragmentHomecontentShow2JpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component set on DataBindingUtil and goes through the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow2JpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root lends its layout params to the inflated view. When attachToRoot is true,
        // the view is also added to that root.
        return DataBindingUtil.<ItemFragmentHomecontentShow2JpgBinding>inflate(inflater, R.layout.item_fragment_homecontent_show2_jpg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFragmentHomecontentShow2JpgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow2JpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the view comes back detached and without parent
        // layout params.
        return DataBindingUtil.<ItemFragmentHomecontentShow2JpgBinding>inflate(inflater, R.layout.item_fragment_homecontent_show2_jpg, null, false, bindingComponent);
    }
    public static ItemFragmentHomecontentShow2JpgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFragmentHomecontentShow2JpgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated item_fragment_homecontent_show2_jpg layout, and
        // the library's result is cast to this type.
        return (ItemFragmentHomecontentShow2JpgBinding)bind(bindingComponent, view, R.layout.item_fragment_homecontent_show2_jpg);
    }
}
