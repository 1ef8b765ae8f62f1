package com.sj33333.wisdomtown.daliang.jsbridge;

/**
 * A handler the page calls by name. data is the page's data as text ("" when it sent none);
 * function answers that call.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
