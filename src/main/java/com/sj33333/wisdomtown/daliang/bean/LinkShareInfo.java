/*
 * Holds the title, description, url and cover that a page asks to share. It has no setters or
 * constructor, so its fields are set only by parsing.
 */
package com.sj33333.wisdomtown.daliang.bean;

/**
 * Data of the page's openShareHandler.
 */
public class LinkShareInfo {
    private String title;
    private String description;
    private String url;
    private String cover;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }
}
