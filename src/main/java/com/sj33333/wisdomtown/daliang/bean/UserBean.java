/*
 * Keeps only the login token from the reply, with no setter.
 */
package com.sj33333.wisdomtown.daliang.bean;

/**
 * Reply of api/member/login.
 */
public class UserBean {
    private String token;

    public String getToken() {
        return token;
    }
}
