/*
 * Implements the item_setting binding. The constructor finds the root and its TextView, clears
 * their tags, stores the binding on the root and schedules a first full rebind. setData and
 * invalidateAll only set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits in one step and writes the text, so several
 * setData calls before a frame cost a single bind.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sj33333.wisdomtown.daliang.BR;

/**
 * Shows data["name"] as text. A Map is not observable, so only setData rebinds. Flag 0x1 means
 * data was replaced and 0x2 means a full rebind.
 */
public class ItemSettingBindingImpl extends ItemSettingBinding  {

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

    public ItemSettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 2 views: index 0 is the root RelativeLayout and index 1 is the bound
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootView is the root view itself (bindings[0]).
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootView.setTag(null);
        // Stores this binding on root, so a later bind(root) returns it instead of mapping the
        // views again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: a full rebind already covers the data bit.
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
        if (BR.data == variableId) {
            setData((java.util.Map<java.lang.String, java.lang.Object>) variable);
        }
        else {
            // Any id other than BR.data is not applied, and returning false tells a generic caller
            // so.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable java.util.Map<java.lang.String, java.lang.Object> Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change callbacks registered on this binding learn of the new map; the text
        // itself waits for the rebind.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases: with a local field count of 0 nothing is registered, so no field change
        // arrives here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing in one locked step means a setData that arrives during the bind
            // sets a fresh bit and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Map<java.lang.String, java.lang.Object> data = mData;
        java.lang.Object dataName = null;
        java.lang.String dataNameToString = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (data != null) {
                    // read data["name"]
                    dataName = data.get("name");
                }


                // A null map, a missing key or a null value all leave the text null; a non-String
                // value such as Integer 5 is shown as "5".
                if (dataName != null) {
                    // read data["name"].toString()
                    dataNameToString = dataName.toString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataNameToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
