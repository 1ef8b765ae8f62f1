package com.sj33333.wisdomtown.daliang.bean;

/**
 * One favourite (api/NewsCollect): id opens the detail page, news_id is the plain news id.
 */
public class MyNewsBean {
    private String id;
    private String news_id;
    private String title;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }
}
