package com.sj33333.wisdomtown.daliang.bean;

/**
 * EventBus event the web fragments subscribe to.
 */
public class MessageEvent {
    private int code;

    public int getCode() {
        return code;
    }
}
