/*
 * Renders a notice row: its title, a date formatted from create_time, and a read-dependent style
 * on the title. Unlike the favourite row, the bean is observed through slot 0. A change event for
 * the read property raises only bit 0x2, so the next pass reapplies just the read styling, while
 * setNotnew or a whole-bean change rereads the title and time as well. executeBindings takes and
 * clears the bits under the lock before touching any view.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sj33333.wisdomtown.daliang.BR;

/**
 * Binds a NotNewsBean: the title, greyed once read, and create_time (Unix seconds) as a date.
 * Flag 0x1 means the notice changed, 0x2 means only its read state changed, and 0x4 means a full
 * rebind.
 */
public class ItemNewsBindingImpl extends ItemNewsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With both maps null, mapBindings places views by their binding tags: the root in slot 0,
        // the title in slot 1 and the date in slot 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemNewsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed on to super reserves the single observed slot, index 0, which setNotnew fills
     * with the bean.
     */
    private ItemNewsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootView is the root view itself (bindings[0]).
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets 0x4, which both masks in executeBindings include, so the first pass sets the title,
        // date and read style even with no notice.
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
        if (BR.notnew == variableId) {
            setNotnew((com.sj33333.wisdomtown.daliang.bean.NotNewsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotnew(@Nullable com.sj33333.wisdomtown.daliang.bean.NotNewsBean Notnew) {
        // Moves the change listener from the previously observed notice to this one, or drops it
        // for null, so events from a replaced bean no longer reach this row.
        updateRegistration(0, Notnew);
        this.mNotnew = Notnew;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.notnew);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNotnew((com.sj33333.wisdomtown.daliang.bean.NotNewsBean) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all means the whole bean changed and raises 0x1; BR.read raises only 0x2. A true return
     * makes the base class request a rebind, while any other property id returns false and
     * schedules none.
     */
    private boolean onChangeNotnew(com.sj33333.wisdomtown.daliang.bean.NotNewsBean Notnew, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.read) {
            synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sj33333.wisdomtown.daliang.bean.NotNewsBean notnew = mNotnew;
        java.lang.String notnewTitle = null;
        java.lang.String notnewCreate_time = null;
        long longParseLongNotnewCreate_time = 0;
        boolean notnewIsRead = false;

        // Example: a read event leaves 0x2; 0x2 & 0x7 enters here, 0x2 & 0x5 is 0 so the title and
        // time are not reread, and only isRead is fetched.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {
                if (notnew != null) {
                    // read notnew.title
                    notnewTitle = notnew.getTitle();
                    // read notnew.create_time
                    notnewCreate_time = notnew.getCreate_time();
                }
                // Long.parseLong throws NumberFormatException for text that is not a decimal long,
                // and that exception leaves the binding pass.
                if (notnewCreate_time != null) {
                    // read Long.parseLong(notnew.create_time)
                    longParseLongNotnewCreate_time = java.lang.Long.parseLong(notnewCreate_time);
                }
            }


                // Fetched whenever any of the three bits is set, because each of them leads to the
                // styling call below.
                if (notnew != null) {
                    // read notnew.isRead
                    notnewIsRead = notnew.isRead();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A missing time stays 0, which LongTimeForText shows as an empty text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, notnewTitle);
            com.sj33333.wisdomtown.daliang.Util.LongTimeOrString.LongTimeForText(this.mboundView2, longParseLongNotnewCreate_time);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs after setText on the same view whenever any of the three bits is set; with a
            // null notice it receives false.
            com.sj33333.wisdomtown.daliang.Util.ItemShow.ItemShow0Text(this.mboundView1, notnewIsRead);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notnew
        flag 1 (0x2L): notnew.read
        flag 2 (0x4L): null
    flag mapping end*/
}
