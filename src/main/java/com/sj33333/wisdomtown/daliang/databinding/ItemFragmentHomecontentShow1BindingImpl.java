/*
 * Binds a HomeContentData to the show1 row: the title text, the label mark from label_id, and a
 * title style from the item's read state. setContent observes the item in slot 0, sets bit 0x1 and
 * schedules a rebind. A read change on the observed item sets bit 0x2 through onFieldChange.
 * executeBindings takes the flags and, depending on the bits, reads isRead alone or also label_id
 * and title.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sj33333.wisdomtown.daliang.BR;
import com.sj33333.wisdomtown.daliang.R;

public class ItemFragmentHomecontentShow1BindingImpl extends ItemFragmentHomecontentShow1Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five views have ids but no binding expression and get indices 3 to 7, after the three
        // tagged views. This class never writes to rootView, the photo layout or the three photos.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 3);
        sViewsWithIds.put(R.id.adapter_photo_layout, 4);
        sViewsWithIds.put(R.id.adapter_photo_1, 5);
        sViewsWithIds.put(R.id.adapter_photo_2, 6);
        sViewsWithIds.put(R.id.adapter_photo_3, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFragmentHomecontentShow1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root LinearLayout, 1 the title, 2 the mark, and 3 to 7 the id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemFragmentHomecontentShow1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.sj33333.wisdomtown.daliang.view.roundImageView.RoundedImageView) bindings[5]
            , (com.sj33333.wisdomtown.daliang.view.roundImageView.RoundedImageView) bindings[6]
            , (com.sj33333.wisdomtown.daliang.view.roundImageView.RoundedImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.adapterMark.setTag(null);
        // Only the two views with binding expressions and the root carry tags to clear.
        this.adapterPhotoTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x4, which both masks include, so the first pass writes the title, the mark and the
        // style even with no content.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Registering first moves the observer to the new item, so read changes on a replaced item
        // stop reaching this binding.
        updateRegistration(0, Content);
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // The read state only affects the title style.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.read) {
            synchronized(this) {
                    // 0x2 is inside 0x7 but outside 0x5. With only a read change, executeBindings
                    // skips getLabel_id and getTitle and reruns only ItemShow0Text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets a setter running during the pass set a fresh bit and
            // request another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean contentIsRead = false;
        com.sj33333.wisdomtown.daliang.bean.HomeContentBean.HomeContentData content = mContent;
        int contentLabel_id = 0;
        java.lang.String contentTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (content != null) {
                    // read content.isRead
                    contentIsRead = content.isRead();
                }
        }
        // With content null, label 0 and a null title are still passed to the adapters below.
        if ((dirtyFlags & 0x5L) != 0) {

                if (content != null) {
                    // read content.label_id
                    contentLabel_id = content.getLabel_id();
                    // read content.title
                    contentTitle = content.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.sj33333.wisdomtown.daliang.Util.Item_LaberName.Item_LaberNameUtil(this.adapterMark, contentLabel_id);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adapterPhotoTitle, contentTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This call runs on any of the three bits, including a full rebind, so a newly set
            // item always gets its read style.
            com.sj33333.wisdomtown.daliang.Util.ItemShow.ItemShow0Text(this.adapterPhotoTitle, contentIsRead);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): content.read
        flag 2 (0x4L): null
    flag mapping end*/
}
