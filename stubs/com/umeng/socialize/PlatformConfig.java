package com.umeng.socialize;

/** Stand-in for Umeng share's PlatformConfig: the system share sheet needs no WeChat keys, so none are kept. */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
