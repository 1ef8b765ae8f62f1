package com.sj33333.wisdomtown.daliang.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.sj33333.wisdomtown.daliang.BR;

import java.util.List;

/**
 * The home tab strip, built by HomeFragment from api/NewsCategory.
 */
public class HomeTabBean {
    private List<HomeTab> homeTabs;

    public List<HomeTab> getHomeTabs() {
        return homeTabs;
    }

    public void setHomeTabs(List<HomeTab> homeTabs) {
        this.homeTabs = homeTabs;
    }

    /**
     * One tab. isDisplay is 0 for the selected tab (HomeTabImage.HomeTabSelection highlights 0), 1
     * otherwise.
     */
    public static class HomeTab extends BaseObservable {
        private String name;
        private int isDisplay;

        public String getName() {
            return name;
        }

        @Bindable
        public int getIsDisplay() {
            return isDisplay;
        }

        public void setSelection(boolean selection) {
            this.isDisplay = selection ? 0 : 1;
            notifyPropertyChanged(BR.isDisplay);
        }
    }
}
