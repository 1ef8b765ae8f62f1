/*
 * Declares the view fields and the content variable for the item_fragment_homecontent_show1
 * layout, whose row holds a title, a label mark and three rounded photos inside a photo layout.
 * setContent is left to a subclass. The static inflate and bind methods look up the concrete
 * binding through DataBindingUtil by this layout's id, using the default DataBindingComponent when
 * none is given.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.bean.HomeContentBean;
import com.sj33333.wisdomtown.daliang.view.roundImageView.RoundedImageView;

public abstract class ItemFragmentHomecontentShow1Binding extends ViewDataBinding {
    @NonNull
    public final ImageView adapterMark;
    @NonNull
    public final RoundedImageView adapterPhoto1;
    @NonNull
    public final RoundedImageView adapterPhoto2;
    @NonNull
    public final RoundedImageView adapterPhoto3;
    @NonNull
    public final LinearLayout adapterPhotoLayout;
    @NonNull
    public final TextView adapterPhotoTitle;
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Receives views already cast by the subclass. The photo views and adapterPhotoLayout are
     * public fields, so callers reach them through the binding.
     */
    protected ItemFragmentHomecontentShow1Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView adapterMark, RoundedImageView adapterPhoto1, RoundedImageView adapterPhoto2, RoundedImageView adapterPhoto3, LinearLayout adapterPhotoLayout, TextView adapterPhotoTitle, RelativeLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adapterMark = adapterMark;
        this.adapterPhoto1 = adapterPhoto1;
        this.adapterPhoto2 = adapterPhoto2;
        this.adapterPhoto3 = adapterPhoto3;
        this.adapterPhotoLayout = adapterPhotoLayout;
        this.adapterPhotoTitle = adapterPhotoTitle;
        this.rootView = rootView;
    }
    /**
     * The shown implementation accepts null and then passes default values to the bound views.
     */
    public abstract void setContent(@Nullable HomeContentBean.HomeContentData content);
    @Nullable
    public HomeContentBean.HomeContentData getContent() {
        return mContent;
    }
    @Bindable
    protected HomeContentBean.HomeContentData mContent;

    @NonNull
    public static ItemFragmentHomecontentShow1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot true adds the new view to root; false uses root only for layout parameters.
        return DataBindingUtil.<ItemFragmentHomecontentShow1Binding>inflate(inflater, R.layout.item_fragment_homecontent_show1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFragmentHomecontentShow1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFragmentHomecontentShow1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view comes back detached.
        return DataBindingUtil.<ItemFragmentHomecontentShow1Binding>inflate(inflater, R.layout.item_fragment_homecontent_show1, null, false, bindingComponent);
    }
    public static ItemFragmentHomecontentShow1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFragmentHomecontentShow1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an item_fragment_homecontent_show1 layout for the cast to
        // hold.
        return (ItemFragmentHomecontentShow1Binding)bind(bindingComponent, view, R.layout.item_fragment_homecontent_show1);
    }
}
