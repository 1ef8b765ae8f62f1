/*
 * Holds the two integer result codes that mark a login as succeeded or failed.
 */
package com.sj33333.wisdomtown.daliang.manager;

public class MessageResultCode {
    public static final int LOGIN_SUCCESS = 204;     //   登录成功
    public static final int LOGIN_FAIL = 205;       //  登录失败
}
