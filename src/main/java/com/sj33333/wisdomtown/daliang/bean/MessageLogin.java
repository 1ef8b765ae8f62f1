package com.sj33333.wisdomtown.daliang.bean;

/**
 * EventBus event posted on login and logout ("ok").
 */
public class MessageLogin {
    private String message;

    public MessageLogin(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
