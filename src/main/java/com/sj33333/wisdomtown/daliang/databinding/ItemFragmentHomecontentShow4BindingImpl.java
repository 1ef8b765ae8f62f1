/*
 * Turns an inflated show4 view into its binding. mapBindings fills a ten-slot array with the root
 * and nine id'd views. The private constructor passes the nine views to the base in its parameter
 * order and keeps the root for itself. There are no variables or observed fields, so the only
 * state is a dirty flag that the constructor's invalidateAll sets and executeBindings clears
 * without writing a view.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj33333.wisdomtown.daliang.R;

/**
 * No variables, so executeBindings writes nothing. Every view is found by id.
 */
public class ItemFragmentHomecontentShow4BindingImpl extends ItemFragmentHomecontentShow4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Cell k sits at slots 3k-2 (root), 3k-1 (photo) and 3k (title). Cell 3 therefore uses
        // slots 7, 8 and 9, and slot 0 stays for the root.
        sViewsWithIds.put(R.id.rootView1, 1);
        sViewsWithIds.put(R.id.adapter_photo_1, 2);
        sViewsWithIds.put(R.id.adapter_title_1, 3);
        sViewsWithIds.put(R.id.rootView2, 4);
        sViewsWithIds.put(R.id.adapter_photo_2, 5);
        sViewsWithIds.put(R.id.adapter_title_2, 6);
        sViewsWithIds.put(R.id.rootView3, 7);
        sViewsWithIds.put(R.id.adapter_photo_3, 8);
        sViewsWithIds.put(R.id.adapter_title_3, 9);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemFragmentHomecontentShow4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the 9 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemFragmentHomecontentShow4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Photos come from slots 2, 5 and 8, titles from 3, 6 and 9, and roots from 1, 4 and 7,
        // matching the base constructor's order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag once mapping is done, so the view's tag is free.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view, so the library can return it for that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit is enough, because nothing but a full rebind can be pending.
                mDirtyFlags = 0x1L;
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
            // The arguments are ignored, and true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No fields are observed, so no change event can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
