package com.sj33333.wisdomtown.daliang.bean;

/**
 * Data of the page's setPageInfoHandler: what the article screen's share button shares.
 */
public class ShareInfo {
    private String title;
    private String desc;
    private String link;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
