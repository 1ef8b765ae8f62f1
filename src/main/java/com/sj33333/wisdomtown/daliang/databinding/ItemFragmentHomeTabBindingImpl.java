/*
 * Binds one tab entry of a HomeTabBean to a LinearLayout holding a single TextView. The entry at
 * index postion in tab.getHomeTabs() supplies the text, and its isDisplay value goes to
 * HomeTabImage.HomeTabSelection on the same TextView. setPostion and setTab store their value, set
 * a dirty bit under the object lock and request a rebind. executeBindings later takes and clears
 * all bits at once and re-reads only what those bits need. The selected HomeTab is observed in
 * local slot 0, so a change to it comes back through onFieldChange as its own bit.
 */
package com.sj33333.wisdomtown.daliang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sj33333.wisdomtown.daliang.BR;

public class ItemFragmentHomeTabBindingImpl extends ItemFragmentHomeTabBinding  {

    /**
     * Both tables are null because the layout includes no other layouts and has no views that are
     * found only by id.
     */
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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemFragmentHomeTabBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: index 0 is the root LinearLayout and index 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFragmentHomeTabBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes the text and the selection
        // even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because 0x10 alone passes both masks, 0x17 and
                // 0x1f.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.postion == variableId) {
            setPostion((int) variable);
        }
        else if (BR.tab == variableId) {
            setTab((com.sj33333.wisdomtown.daliang.bean.HomeTabBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPostion(int Postion) {
        this.mPostion = Postion;
        synchronized(this) {
            // Bit 0x2 is in both masks, so a new position re-reads the entry, its name and
            // isDisplay, and moves the slot 0 observer to the newly selected HomeTab.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.postion);
        super.requestRebind();
    }
    @Override
    public void setTab(@Nullable com.sj33333.wisdomtown.daliang.bean.HomeTabBean Tab) {
        this.mTab = Tab;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tab);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabHomeTabsGetPostion((com.sj33333.wisdomtown.daliang.bean.HomeTabBean.HomeTab) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabHomeTabsGetPostion(com.sj33333.wisdomtown.daliang.bean.HomeTabBean.HomeTab TabHomeTabsGetPostion, int fieldId) {
        // Any property other than isDisplay returns false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isDisplay) {
            synchronized(this) {
                    // Bit 0x8 is outside 0x17, so only HomeTabSelection reruns. Example:
                    // dirtyFlags 0x8 gives 0x8 & 0x17 = 0, which skips getName and setText, and
                    // 0x8 & 0x1f = 0x8, which applies the selection.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock lets a setter called during binding set a
        // fresh bit and request another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tabHomeTabsGetPostionName = null;
        int postion = mPostion;
        java.util.List<com.sj33333.wisdomtown.daliang.bean.HomeTabBean.HomeTab> tabHomeTabs = null;
        com.sj33333.wisdomtown.daliang.bean.HomeTabBean tab = mTab;
        com.sj33333.wisdomtown.daliang.bean.HomeTabBean.HomeTab tabHomeTabsGetPostion = null;
        int tabHomeTabsGetPostionIsDisplay = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            if (tab != null) {
                // read tab.homeTabs
                tabHomeTabs = tab.getHomeTabs();
            }


            // postion must be a valid index into homeTabs, because List.get throws otherwise. A
            // null tab or list leaves the entry null, so the name stays null and isDisplay stays
            // 0.
            if (tabHomeTabs != null) {
                // read tab.homeTabs.get(postion)
                tabHomeTabsGetPostion = tabHomeTabs.get(postion);
            }


            // Re-registers slot 0 on every pass, so the observer follows the entry at the current
            // postion; it gets null when there is no entry.
            updateRegistration(0, tabHomeTabsGetPostion);


            if (tabHomeTabsGetPostion != null) {
                // read tab.homeTabs.get(postion).getIsDisplay()
                tabHomeTabsGetPostionIsDisplay = tabHomeTabsGetPostion.getIsDisplay();
            }
            if ((dirtyFlags & 0x17L) != 0) {
                    if (tabHomeTabsGetPostion != null) {
                        // read tab.homeTabs.get(postion).name
                        tabHomeTabsGetPostionName = tabHomeTabsGetPostion.getName();
                    }
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, tabHomeTabsGetPostionName);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            com.sj33333.wisdomtown.daliang.Util.HomeTabImage.HomeTabSelection(this.mboundView1, tabHomeTabsGetPostionIsDisplay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tab.homeTabs.get(postion)
        flag 1 (0x2L): postion
        flag 2 (0x4L): tab
        flag 3 (0x8L): tab.homeTabs.get(postion).isDisplay
        flag 4 (0x10L): null
    flag mapping end*/
}
