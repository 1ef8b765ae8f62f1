package com.sj33333.wisdomtown.daliang.bean;

/**
 * The user's profile (api/Member/getProfile), kept by AppUtil and handed to pages as JSON. gender
 * 0 unset, 1 female, 2 male.
 */
public class UserInfo {
    private String avatar;
    private String mobile;
    private String nickname;
    private int gender;
    private String email;
    private String bio;
    private int auth_wechat;

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getGender() {
        return gender;
    }

    public String getEmail() {
        return email;
    }

    public String getBio() {
        return bio;
    }

    public void setAuth_wechat(int auth_wechat) {
        this.auth_wechat = auth_wechat;
    }
}
