/*
 * Feeds a fixed copy of a fragment list to a ViewPager, showing fragments as pages are
 * instantiated and hiding them when they are destroyed, through the FragmentManager it was given.
 * getItem stamps each fragment's arguments with its page index. getItemPosition makes every
 * notifyDataSetChanged rebuild all pages.
 */
package com.sj33333.wisdomtown.daliang.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    FragmentManager Mfm;
    private List<Fragment> mlist = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.Mfm = fm;
        this.mlist.addAll(list);
    }

    @Override
    public Fragment getItem(int position) {
        // A fragment without arguments gets a new Bundle with an empty title. Otherwise its title
        // is read back and written again (null if it was absent), next to "id" set to the
        // position, e.g. "2" for position 2.
        Fragment fragment = this.mlist.get(position);
        Bundle arg = fragment.getArguments();
        String title = "";
        if (arg != null) {
            title = arg.getString("title");
        } else {
            arg = new Bundle();
        }
        arg.putString("id", "" + position);
        arg.putString("title", title);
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
        // Hides the list's fragment at this position instead of destroying it, so it stays in the
        // FragmentManager.
        this.Mfm.beginTransaction().hide(this.mlist.get(position)).commit();
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged every page is treated as gone and instantiated again.
        return POSITION_NONE;
    }
}
