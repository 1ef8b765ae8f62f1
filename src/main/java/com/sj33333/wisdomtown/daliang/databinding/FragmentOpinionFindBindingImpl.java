/*
 * Concrete binding for fragment_opinion_find that copies fields of a HeaderBtn into the header
 * views. Changes to the observed HeaderBtn arrive through onFieldChange, which sets one bit per
 * property in mDirtyFlags; setHeaderdata and invalidateAll also set bits and request a rebind.
 * executeBindings takes and clears the flags under the lock, calls only the getters whose bits are
 * set, and then updates the title text, back-button visibility, and right-title visibility and
 * text. Every read and write of mDirtyFlags is synchronized on the instance.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj33333.wisdomtown.daliang.BR;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.bean.HeaderBtn;

public class FragmentOpinionFindBindingImpl extends FragmentOpinionFindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: slots 4 to 6 are found by id. Slots 0 to 3
        // are located through their binding tags, which the constructor clears afterwards.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_topmenu, 4);
        sViewsWithIds.put(R.id.tv_updata, 5);
        sViewsWithIds.put(R.id.fragment_of_holder, 6);
    }
    /**
     * Bit layout: 0x1 is the whole header object, 0x2 is back_isVisual, 0x4 is
     * rightTitle_isVisual, 0x8 is rightTitle and 0x10 is full invalidation. Starting at -1 marks
     * everything dirty.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentOpinionFindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 7 slots, matching the indexes cast in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOpinionFindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // Removes the binding tags that were used to locate these views.
        this.headerTitle.setTag(null);
        this.llBack.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRighttitle.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings writes all four views even if setHeaderdata is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 is enough, because every mask tested in executeBindings
                // includes it, so all four view updates run.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.headerdata is accepted; any other id returns false so the caller knows nothing
        // was stored.
        if (BR.headerdata == variableId) {
            setHeaderdata((HeaderBtn) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderdata(@Nullable HeaderBtn Headerdata) {
        // Moves the change listener in local field slot 0 from the previous HeaderBtn to this one,
        // which is how onFieldChange later receives its property changes.
        updateRegistration(0, Headerdata);
        this.mHeaderdata = Headerdata;
        synchronized(this) {
            // Bit 0x1 is part of every update mask, so a new header object refreshes all four
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.headerdata);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderdata((HeaderBtn) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the observed HeaderBtn into one dirty bit; returning true makes the
     * base class schedule a rebind. For example, rightTitle sets 0x8, and of the masks 0x11, 0x13,
     * 0x15 and 0x19 only 0x19 matches, so only the right title text is rewritten. No branch exists
     * for the header title, so that view is refreshed only through BR._all, setHeaderdata or
     * invalidateAll.
     */
    private boolean onChangeHeaderdata(HeaderBtn Headerdata, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.back_isVisual) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.rightTitle_isVisual) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.rightTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and zeroes the flags in one locked step, so a change that arrives during
        // binding sets fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderBtn headerdata = mHeaderdata;
        // These defaults stay in place when headerdata is null: null text, and visibility 0, which
        // is View.VISIBLE.
        java.lang.String headerdataHearderTitle = null;
        int headerdataBackIsVisual = 0;
        java.lang.String headerdataRightTitle = null;
        int headerdataRightTitleIsVisual = 0;

        // 0x1f is the union of all five bits. Each inner mask is 0x10 plus 0x1 plus that
        // property's own bit, for example 0x15 = 0x10 + 0x4 + 0x1.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x15L) != 0) {
                    if (headerdata != null) {
                        // read headerdata.rightTitle_isVisual
                        headerdataRightTitleIsVisual = headerdata.getRightTitle_isVisual();
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (headerdata != null) {
                        // read headerdata.rightTitle
                        headerdataRightTitle = headerdata.getRightTitle();
                    }
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (headerdata != null) {
                        // read headerdata.hearder_Title
                        headerdataHearderTitle = headerdata.getHearder_Title();
                    }
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (headerdata != null) {
                        // read headerdata.back_isVisual
                        headerdataBackIsVisual = headerdata.getBack_isVisual();
                    }
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // TextViewBindingAdapter.setText skips the call when the content is unchanged, which
            // avoids needless text resets.
            TextViewBindingAdapter.setText(this.headerTitle, headerdataHearderTitle);
        }
        // The int getters go straight into setVisibility, so they must hold View constants such as
        // VISIBLE, INVISIBLE or GONE.
        if ((dirtyFlags & 0x13L) != 0) {
            this.llBack.setVisibility(headerdataBackIsVisual);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.tvRighttitle.setVisibility(headerdataRightTitleIsVisual);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvRighttitle, headerdataRightTitle);
        }
    }
}
