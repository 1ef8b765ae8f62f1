/*
 * Keeps the item's ad picture in step with a HomeContentData value. setContent stores the value,
 * watches it for whole-object change events and marks it dirty. The next executeBindings reads the
 * value's cover and passes it, with the image view, to ItemShow.ItemShow2Util. The dirty bits are
 * shared state guarded by this object's lock: setters and change events set bits, and
 * executeBindings takes and clears them in one step before touching any view.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sj33333.wisdomtown.daliang.BR;
import com.sj33333.wisdomtown.daliang.R;

/**
 * Loads content.cover into adapterAdImage. Flag 0x1 means the content changed and 0x2 means a
 * full rebind; the read state is not shown here, so its change sets no flag.
 */
public class ItemFragmentHomecontentShow2JpgBindingImpl extends ItemFragmentHomecontentShow2JpgBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only rootView needs an id here. The image at slot 1 is found through its binding tag,
        // because it carries a binding expression.
        sViewsWithIds.put(R.id.rootView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFragmentHomecontentShow2JpgBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the tagged image and rootView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFragmentHomecontentShow2JpgBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, the one setContent registers the content under at index
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears the image's binding tag now that it is mapped, so the view's tag is free.
        this.adapterAdImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-everything bit. It also passes the 0x3 test in
                // executeBindings, so the cover is applied even if content never changes.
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
        // Only BR.content is accepted. Any other id returns false, so the caller knows this layout
        // has no such variable.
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
        // Moves the change listener from the old value to the new one at slot 0, so that a later
        // notifyChange on the content reaches onFieldChange.
        updateRegistration(0, Content);
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that content was replaced; requestRebind then schedules
        // executeBindings.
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
        // Only a whole-object notice marks content dirty. A notice for one single property returns
        // false, and no rebind follows.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sj33333.wisdomtown.daliang.bean.HomeContentBean.HomeContentData content = mContent;
        java.lang.String contentCover = null;

        // Mask 0x3 joins both bits. After the constructor's 0x2 and a setContent's 0x1 the flags
        // are 0x3, and either bit alone also passes.
        if ((dirtyFlags & 0x3L) != 0) {


                // Null content leaves contentCover null, and that null is still passed on below.
                if (content != null) {
                    // read content.cover
                    contentCover = content.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.sj33333.wisdomtown.daliang.Util.ItemShow.ItemShow2Util(this.adapterAdImage, contentCover);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/
}
