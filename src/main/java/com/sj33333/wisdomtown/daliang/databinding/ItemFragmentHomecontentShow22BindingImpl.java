/*
 * Binds the item_fragment_homecontent_show22 layout without any data. The constructor maps the
 * root LinearLayout and three RoundedImageView children into an array, hands the images to the
 * base class and schedules one rebind. The dirty-flag methods only track that pending pass, and
 * executeBindings just clears it.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.view.roundImageView.RoundedImageView;

/**
 * No variables, so executeBindings writes nothing. Every view is found by id.
 */
public class ItemFragmentHomecontentShow22BindingImpl extends ItemFragmentHomecontentShow22Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets its own slot in the array that mapBindings fills. Slot 0 is kept for the
        // root, so the images take slots 1 to 3, and the constructor must read them in that same
        // order.
        sViewsWithIds.put(R.id.adapter_photo_1, 1);
        sViewsWithIds.put(R.id.adapter_photo_2, 2);
        sViewsWithIds.put(R.id.adapter_photo_3, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemFragmentHomecontentShow22BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the 3 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFragmentHomecontentShow22BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable field slots are reserved, since this layout declares no variable.
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (RoundedImageView) bindings[2]
            , (RoundedImageView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag on the root now that mapping is done, which frees the view's tag.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the library can find it later from the view
        // alone.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit exists, so 0x1 stands for a whole rebind.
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
            // Nothing is stored here: the id and value are ignored and true is returned for any
            // id.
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
            // Clearing the flags under the lock ends the pending state, and no view is written
            // afterward.
            mDirtyFlags = 0;
        }
    }
}
