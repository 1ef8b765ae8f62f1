package com.sj33333.wisdomtown.daliang.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * WebView with the JS bridge. The page script (assets/sjbridge.js, put into every page by
 * BridgeWebViewClient) queues the page's messages and signals with a SCHEME URL; the app then
 * takes them with SJBridge._drain() and sends its own with SJBridge._receive(message).
 * A message is a call {"handler", "data", "callId"} or the app's answer {"answerTo", "data"};
 * data is text, callId only when the page wants an answer.
 */
public class BridgeWebView extends WebView {
    static final String SCHEME = "sjbridge://";
    private static final String SCRIPT = "sjbridge.js";
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    //页面就绪前发出的消息, 就绪后为null
    private List<JSONObject> waiting = new ArrayList<>();
    private String script;
    private int oldt;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * Calls the page's handler with data (may be null); every caller passes a null function, so
     * no answer is asked for. Calls wait until the page is ready.
     */
    public void callHandler(String name, String data, CallBackFunction function) {
        Map<String, String> message = new HashMap<>();
        message.put("handler", name);
        message.put("data", data);
        send(new JSONObject(message));
    }

    /**
     * The vertical scroll offset; above 0 the page can scroll up.
     */
    public int getOldt() {
        return oldt;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        this.oldt = t;
    }

    void pageStarted() {
        if (waiting == null) {
            waiting = new ArrayList<>();
        }
    }

    void pageFinished() {
        evaluateJavascript(script(), null);
        List<JSONObject> messages = waiting;
        waiting = null;
        if (messages != null) {
            for (JSONObject message : messages) {
                send(message);
            }
        }
    }

    /**
     * Takes the messages the page has queued.
     */
    void drain() {
        evaluateJavascript("SJBridge._drain()", this::receive);
    }

    private void receive(String value) {
        try {
            JSONArray messages = new JSONArray(value);
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                BridgeHandler handler = handlers.get(message.optString("handler"));
                if (handler != null) {
                    handler.handler(message.optString("data"), answer(message.optString("callId")));
                }
            }
        } catch (JSONException e) {
            //页面没有桥脚本
            e.printStackTrace();
        }
    }

    private CallBackFunction answer(String callId) {
        return data -> {
            if (callId.isEmpty()) {
                return;
            }
            Map<String, String> message = new HashMap<>();
            message.put("answerTo", callId);
            message.put("data", data);
            send(new JSONObject(message));
        };
    }

    private void send(JSONObject message) {
        if (waiting != null) {
            waiting.add(message);
        } else {
            evaluateJavascript("SJBridge._receive(" + message + ");", null);
        }
    }

    private String script() {
        if (script == null) {
            try (Scanner in = new Scanner(getContext().getAssets().open(SCRIPT), "UTF-8")) {
                script = in.useDelimiter("\\A").next();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return script;
    }
}
