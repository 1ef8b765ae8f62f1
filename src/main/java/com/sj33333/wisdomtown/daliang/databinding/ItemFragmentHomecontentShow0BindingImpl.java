/*
 * Fills one show0 home-content row from a HomeContentData: title, time, click and like counts,
 * cover image, label mark and like visibility. The item's read state sets the title style.
 * setContent registers the object in observable slot 0, sets bit 0x1 and requests a rebind. A
 * later read change on that object arrives through onFieldChange as bit 0x2. executeBindings
 * snapshots the flags, calls only the getters the set bits need, then pushes the values through
 * TextViewBindingAdapter and the ItemShow and Item_LaberName helpers.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sj33333.wisdomtown.daliang.BR;
import com.sj33333.wisdomtown.daliang.R;

public class ItemFragmentHomecontentShow0BindingImpl extends ItemFragmentHomecontentShow0Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only rootView has an id without a binding expression. mapBindings puts it at index 8,
        // after the eight tagged views at 0 to 7.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFragmentHomecontentShow0BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemFragmentHomecontentShow0BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices follow the layout's binding tags, not the field order: index 7 becomes
        // adapterMark and index 1 becomes adapterNewsImage.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // rootView is left out of the tag clearing because it was found by id, not by a binding
        // tag.
        this.adapterMark.setTag(null);
        this.adapterMessageCount.setTag(null);
        this.adapterMessageLikescount.setTag(null);
        this.adapterMessageLikesimg.setTag(null);
        this.adapterNewsImage.setTag(null);
        this.adapterNewsTitle.setTag(null);
        this.adapterTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x4, which passes both masks, so the first pass runs every adapter even while
        // content is still null.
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
        // Returns false for any id other than BR.content, so the caller can tell the value was not
        // used here.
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
        // Registering before storing moves the slot 0 observer from the old item to the new one.
        // Read changes on a replaced item then no longer trigger rebinds here.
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
                    // Bit 0x2 is in mask 0x7 but not in 0x5. Example: dirtyFlags 0x2 gives 0x2 &
                    // 0x5 = 0, so the seven content getters and their adapters are skipped and
                    // only ItemShow0Text runs.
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
            // Taking and zeroing the flags under the lock lets a change that arrives mid-bind set
            // a new bit and request another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentLikes = null;
        java.lang.String contentIs_show_like = null;
        java.lang.String contentTitle = null;
        java.lang.String contentCover = null;
        int contentLabel_id = 0;
        java.lang.String contentCount_click = null;
        java.lang.String contentCreate_time = null;
        com.sj33333.wisdomtown.daliang.bean.HomeContentBean.HomeContentData content = mContent;
        boolean contentIsRead = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {
                // With content null, the locals keep null, 0 and false, and those defaults still
                // reach the adapters below.
                if (content != null) {
                    // read content.likes
                    contentLikes = content.getLikes();
                    // read content.is_show_like
                    contentIs_show_like = content.getIs_show_like();
                    // read content.title
                    contentTitle = content.getTitle();
                    // read content.cover
                    contentCover = content.getCover();
                    // read content.label_id
                    contentLabel_id = content.getLabel_id();
                    // read content.count_click
                    contentCount_click = content.getCount_click();
                    // read content.create_time
                    contentCreate_time = content.getCreate_time();
                }
            }


                // isRead is read whenever any of the three bits is set, because the title style
                // must be reapplied after a full rebind as well as after a read change.
                if (content != null) {
                    // read content.isRead
                    contentIsRead = content.isRead();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.sj33333.wisdomtown.daliang.Util.Item_LaberName.Item_LaberNameUtil(this.adapterMark, contentLabel_id);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adapterMessageCount, contentCount_click);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adapterMessageLikescount, contentLikes);
            // One is_show_like value drives both the like count text and the like icon.
            com.sj33333.wisdomtown.daliang.Util.ItemShow.ItemShow0like(this.adapterMessageLikescount, contentIs_show_like);
            com.sj33333.wisdomtown.daliang.Util.ItemShow.ItemShow0like(this.adapterMessageLikesimg, contentIs_show_like);
            com.sj33333.wisdomtown.daliang.Util.ItemShow.ItemShow0Util(this.adapterNewsImage, contentCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adapterNewsTitle, contentTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.adapterTime, contentCreate_time);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.sj33333.wisdomtown.daliang.Util.ItemShow.ItemShow0Text(this.adapterNewsTitle, contentIsRead);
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
