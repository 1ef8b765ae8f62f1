package com.sj33333.wisdomtown.daliang.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Reply of api/Banner: a category's banner, shown as the feed's first row (item type 80) when
 * status is 1.
 */
public class BannerBean implements MultiItemEntity {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return 80;//轮播图
    }

    /**
     * One banner page. read_type 1 opens link (link_type "0" in the app, else the browser), 2 opens
     * the news item news_id.
     */
    public static class DataBean {
        private String cover;
        private String title;
        private String link_type;
        private String link;
        private String news_id;
        private int read_type;

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getLink_type() {
            return link_type;
        }

        public String getLink() {
            return link;
        }

        public String getNews_id() {
            return news_id;
        }

        public int getRead_type() {
            return read_type;
        }
    }
}
