/*
 * Implements the show20 binding with dirty flags. setContent registers the item as observed field
 * 0, sets flag 0x1 and requests a rebind. executeBindings later takes and clears the flags under
 * the lock, and if 0x1 or 0x2 is set, it reads cover and title and writes them to the image and
 * text views. The item's change notices mark content dirty only for BR._all. A BR.read notice from
 * setRead is ignored, since no view here shows read.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sj33333.wisdomtown.daliang.BR;
import com.sj33333.wisdomtown.daliang.R;

/**
 * Binds content.cover to the picture and content.title to the text. Flag 0x1 means the content
 * changed and 0x2 means a full rebind.
 */
public class ItemFragmentHomecontentShow20BindingImpl extends ItemFragmentHomecontentShow20Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // rootView is the only view mapped by id. It takes slot 3, after the root (0), the image
        // (1) and the text (2).
        sViewsWithIds.put(R.id.rootView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemFragmentHomecontentShow20BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the image, the text and rootView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFragmentHomecontentShow20BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the content item, observed as field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag used to find this view in the layout is cleared once the view is mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts with flag 0x2, so the first pass fills both views even before content is set,
        // writing nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x2 alone still passes the 0x3 mask
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.content is accepted. Any other id returns false, so a caller can tell the
        // variable does not belong to this layout.
        if (BR.content == variableId) {
            setContent((com.sj33333.wisdomtown.daliang.bean.HomeContentBean.HomeContentData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable com.sj33333.wisdomtown.daliang.bean.HomeContentBean.HomeContentData Content) {
        // Moves the observer from the previous item to this one, so a recycled row stops reacting
        // to its old item.
        updateRegistration(0, Content);
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners on the binding itself learn that content changed.
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((com.sj33333.wisdomtown.daliang.bean.HomeContentBean.HomeContentData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(com.sj33333.wisdomtown.daliang.bean.HomeContentBean.HomeContentData Content, int fieldId) {
        // Only a whole-object notice marks content dirty. Other field ids return false and leave
        // cover and title as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step, so a change that arrives during binding
        // sets fresh flags and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sj33333.wisdomtown.daliang.bean.HomeContentBean.HomeContentData content = mContent;
        java.lang.String contentCover = null;
        java.lang.String contentTitle = null;

        // Mask 0x3 covers both a content change and a full rebind. For example, after setContent
        // the flags are 0x1, 0x1 & 0x3 is non-zero, and both views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {


                // With no item, both strings stay null and the views are written with nulls.
                if (content != null) {
                    // read content.cover
                    contentCover = content.getCover();
                    // read content.title
                    contentTitle = content.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Loading the picture is handed to ItemShow.ItemShow2Util with the raw cover string.
            com.sj33333.wisdomtown.daliang.Util.ItemShow.ItemShow2Util(this.mboundView1, contentCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, contentTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/
}
