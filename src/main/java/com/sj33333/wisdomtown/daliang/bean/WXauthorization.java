package com.sj33333.wisdomtown.daliang.bean;

/**
 * WeChat's oauth2 access_token reply; only the ids are used.
 */
public class WXauthorization {
    private String openid;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
