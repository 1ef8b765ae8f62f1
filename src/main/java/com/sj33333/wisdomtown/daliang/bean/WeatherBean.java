package com.sj33333.wisdomtown.daliang.bean;

/**
 * Reply of api/Weather: the icon for the home header and the page a tap opens.
 */
public class WeatherBean {
    private String icon_url;
    private String jump_url;

    public String getIcon_url() {
        return icon_url;
    }

    public String getJump_url() {
        return jump_url;
    }
}
