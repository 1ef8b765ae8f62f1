package com.sj33333.wisdomtown.daliang.bean;

/**
 * One splash ad (api/AppAdverVideo). type 1 picture or gif, 2 video; size is the media's byte
 * count; action_type 2 opens link, 3 the news item item_id.
 */
public class SplashBean {
    private String address;
    private int type;
    private String size;
    private int action_type;
    private String module;
    private String item_id;
    private String link;

    public String getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }

    public String getSize() {
        return size;
    }

    public int getAction_type() {
        return action_type;
    }

    public String getModule() {
        return module;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getLink() {
        return link;
    }
}
