/*
 * Gives typed access to the one LinearLayout of the item_fragment_homecontent_show6 layout and
 * offers the static ways to obtain that access, either by inflating the layout or by attaching to
 * a view already inflated from it. Every overload without a component fills in DataBindingUtil's
 * default component and defers to the one that takes it, so all paths end in
 * DataBindingUtil.inflate or ViewDataBinding.bind, which choose the concrete subclass from the
 * layout id.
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
import android.widget.LinearLayout;

/**
 * Typed holder for the item_fragment_homecontent_show6 layout: a horizontal photo list.
 * It has no bindable variables; HomeContentMultiAdapter fills the views itself.
 */
@SuppressWarnings("unchecked")
public abstract class ItemFragmentHomecontentShow6Binding extends ViewDataBinding {

    /**
     * Subclasses hand over the view they found for ll_photo_list; localFieldCount, the number of
     * observable objects the subclass watches, goes to ViewDataBinding unchanged.
     */
    protected ItemFragmentHomecontentShow6Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout llPhotoList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llPhotoList = llPhotoList;
    }
    @NonNull
    public final LinearLayout llPhotoList;

    @NonNull
    public static ItemFragmentHomecontentShow6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing the list's parent with attachToRoot false lets the parent supply layout
        // parameters for the row's own width and height without adding the row to it.
        return DataBindingUtil.<ItemFragmentHomecontentShow6Binding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show6, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFragmentHomecontentShow6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow6Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_width and layout_height are not turned into layout
        // parameters.
        return DataBindingUtil.<ItemFragmentHomecontentShow6Binding>inflate(inflater, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show6, null, false, bindingComponent);
    }
    public static ItemFragmentHomecontentShow6Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFragmentHomecontentShow6Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFragmentHomecontentShow6Binding)bind(bindingComponent, view, com.sj33333.wisdomtown.daliang.R.layout.item_fragment_homecontent_show6);
    }
}
