package com.sj33333.wisdomtown.daliang.bean;

/**
 * Data of the page's openNewWindowHandler. module picks the screen: news (id is Base64 of
 * {"id":..}), pdf/word/excel, webview, hotchatPublish, auth.
 */
public class WebData {
    private String module;
    private String id;
    private String query;
    private String url;
    private String title;

    public String getModule() {
        return module;
    }

    public String getId() {
        return id;
    }

    public String getQuery() {
        return query;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
