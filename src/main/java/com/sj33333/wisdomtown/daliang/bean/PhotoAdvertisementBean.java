package com.sj33333.wisdomtown.daliang.bean;

/**
 * Reply of api/News/other/ad: the ad page after a gallery. action_type "1" opens link, "2" the
 * news item item_id.
 */
public class PhotoAdvertisementBean {
    private String photo;
    private String name;
    private String link;
    private String action_type;
    private String module;
    private String item_id;

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getModule() {
        return module;
    }

    public String getItem_id() {
        return item_id;
    }
}
