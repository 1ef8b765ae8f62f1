/*
 * Serves a fixed copy of a fragment list to a ViewPager. Pages are shown when instantiated and
 * hidden rather than removed when destroyed, using the FragmentManager that is also passed to the
 * superclass.
 */
package com.sj33333.wisdomtown.daliang.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mlist = new ArrayList<>();
    FragmentManager Mfm;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.Mfm = fm;
        this.mlist.addAll(list);
    }

    @Override
    public Fragment getItem(int position) {
        // Expects every fragment to carry an arguments Bundle already; it writes the page index as
        // "id" (e.g. position 3 gives "3") and puts "newId" back unchanged.
        Fragment fragment = this.mlist.get(position);
        Bundle arg = fragment.getArguments();
        String newId = arg.getString("newId");
        arg.putString("id", "" + position);
        arg.putString("newId", newId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.mlist == null ? 0 : this.mlist.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        this.Mfm.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hiding keeps the fragment in the FragmentManager, so coming back to the page only needs
        // the show in instantiateItem.
        this.Mfm.beginTransaction().hide(this.mlist.get(position)).commit();
    }
}
