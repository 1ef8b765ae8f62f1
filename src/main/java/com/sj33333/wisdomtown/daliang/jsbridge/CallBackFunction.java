package com.sj33333.wisdomtown.daliang.jsbridge;

/**
 * Carries one answer: from the app to the page's call, or from the page to callHandler.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
