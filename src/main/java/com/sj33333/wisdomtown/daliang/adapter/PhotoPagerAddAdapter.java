/*
 * Drives a ViewPager of photo fragments whose list updateData can replace. Fragments still in the
 * list are hidden when their page is destroyed, and fragments dropped from the list are removed at
 * once. getItemPosition tells the pager which live pages survive a replacement and at what index.
 * saveState returns null, so the adapter saves no fragment state.
 */
package com.sj33333.wisdomtown.daliang.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAddAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;

    public PhotoPagerAddAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragmentManager = fm;
        if (fragments != null) {
            this.mFragments.addAll(fragments);
        }
    }

    /**
     * A null list is ignored. Otherwise the contents are swapped and notifyDataSetChanged makes
     * the pager call getItemPosition for each live page.
     */
    public void updateData(List<Fragment> fragments) {
        if (fragments != null) {
            this.mFragments.clear();
            this.mFragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return this.mFragments.get(position);
    }

    @Override
    public int getCount() {
        return this.mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // An added fragment still in the list reports its new index. Anything else gets
        // POSITION_NONE, so the pager destroys it.
        if (((Fragment) object).isAdded() && this.mFragments.contains(object)) {
            return this.mFragments.indexOf(object);
        }
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment other than the list's fragment for this
        // position. In that case the list's fragment is added straight into the container and
        // committed at once, so it is attached before being returned.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment newFragment = this.mFragments.get(position);
        if (fragment == newFragment) {
            this.mFragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }
        this.mFragmentManager.beginTransaction().add(container.getId(), newFragment).commitNowAllowingStateLoss();
        return newFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (this.mFragments.contains(fragment)) {
            // Hides the list's fragment at this position, so it can be shown again by
            // instantiateItem.
            this.mFragmentManager.beginTransaction().hide(this.mFragments.get(position)).commit();
        } else {
            // A fragment no longer in the list is removed at once, so it does not stay in the
            // FragmentManager.
            this.mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
