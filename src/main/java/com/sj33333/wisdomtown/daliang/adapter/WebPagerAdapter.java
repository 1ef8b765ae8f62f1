/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment in list order.
 */
package com.sj33333.wisdomtown.daliang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of WebActivityShow0: the article at 0 and its comments at 1.
 */
public class WebPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mlist = new ArrayList<>();

    public WebPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        // The fragments are copied into mlist, so later changes to the caller's list do not change
        // the pages.
        this.mlist.addAll(list);
    }

    @Override
    public Fragment getItem(int position) {
        return this.mlist.get(position);
    }

    @Override
    public int getCount() {
        return this.mlist.size();
    }
}
