/*
 * Implements the item_ucenter binding for a UserShowBean: name goes to the first TextView and
 * paramVal to the second. setUser registers the bean as observed slot 0, so the bean's own
 * notifications reach onFieldChange, which turns them into dirty bits. executeBindings takes and
 * clears the bits under the lock, reads only the properties a bit asks for and writes only the
 * views those bits touch.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sj33333.wisdomtown.daliang.BR;

/**
 * Binds a UserShowBean's name and paramVal. Flag 0x1 means the row changed, 0x2 means only
 * paramVal changed (so a new value shows without rebinding the list), and 0x4 means a full
 * rebind.
 */
public class ItemUcenterBindingImpl extends ItemUcenterBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemUcenterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views: the root at index 0 and the two TextViews at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemUcenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootView is the root view itself (bindings[0]).
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which every mask in executeBindings
                // includes.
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
        if (BR.user == variableId) {
            setUser((com.sj33333.wisdomtown.daliang.bean.UserShow.UserShowBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.sj33333.wisdomtown.daliang.bean.UserShow.UserShowBean User) {
        // Moves the change listener from the previous bean to the new one before the field is
        // replaced.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered object, set by setUser.
                return onChangeUser((com.sj33333.wisdomtown.daliang.bean.UserShow.UserShowBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.sj33333.wisdomtown.daliang.bean.UserShow.UserShowBean User, int fieldId) {
        // BR._all means any property may have changed, so it is handled like a new bean.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.paramVal) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other property id sets no bit and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // One locked take-and-clear: a notification that arrives during the bind sets a fresh
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sj33333.wisdomtown.daliang.bean.UserShow.UserShowBean user = mUser;
        java.lang.String userName = null;
        java.lang.String userParamVal = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 means a new bean or a full rebind; a paramVal-only change (0x2) skips reading
            // name.
            if ((dirtyFlags & 0x5L) != 0) {
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                }
            }


                // A null bean leaves both strings null, which empties both views.
                if (user != null) {
                    // read user.paramVal
                    userParamVal = user.getParamVal();
                }
        }
        // Worked case: a BR.paramVal notice leaves 0x2. Since 0x2 & 0x5 is 0, the name text is
        // untouched, while 0x2 & 0x7 is nonzero, so only the second TextView is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userParamVal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): user.paramVal
        flag 2 (0x4L): null
    flag mapping end*/
}
