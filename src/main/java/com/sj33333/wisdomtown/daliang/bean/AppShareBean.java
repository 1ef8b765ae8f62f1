package com.sj33333.wisdomtown.daliang.bean;

import java.util.List;

/**
 * Reply of api/appShare: the app's share texts; MainActivity.openAppShare uses the first entry.
 */
public class AppShareBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String description;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }
    }
}
