package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.sj33333.wisdomtown.daliang.fragment.WebFragment;
import com.sj33333.wisdomtown.daliang.jsbridge.BridgeWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The page's side of the JS bridge for the web tests (Robolectric runs no JavaScript).
 */
public final class WebPage {
    /** Opens WebActivity on url and plays its page's load; the bridge is then ready. */
    public static WebActivity open(String url) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("title", "办事指南").putExtra("url", url);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        BackendTestBase.runUntil(() -> shadowOf(web(activity)).getLastLoadedUrl() != null);
        loaded(web(activity));
        return activity;
    }

    public static BridgeWebView web(WebActivity activity) {
        return ((WebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_web)).bw_web;
    }

    /** The page has loaded: the bridge's script goes in and the calls that waited are sent. */
    public static void loaded(BridgeWebView view) {
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
    }

    /** The page calls its app handler with data (null: none); returns the answer, null when none came. */
    public static String call(BridgeWebView view, String handler, String data) throws JSONException {
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "sjbridge://queue"));
        JSONObject message = new JSONObject().put("handler", handler).put("data", data).put("callId", "page_1");
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue(new JSONArray().put(message).toString());
        JSONObject answer = sent(view);
        return answer != null && answer.has("answerTo") ? answer.getString("data") : null;
    }

    /** The app's last message to the page, null when its last script was no message. */
    public static JSONObject sent(BridgeWebView view) throws JSONException {
        String js = shadowOf(view).getLastEvaluatedJavascript();
        String head = "SJBridge._receive(";
        return js != null && js.startsWith(head) ? new JSONObject(js.substring(head.length(), js.length() - 2)) : null;
    }

    /** Taps option i (camera, album, file) of the file chooser's window. */
    public static void pick(int i) throws InterruptedException {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        GridView grid = window.getContentView().findViewById(R.id.gv_picker);
        grid.getAdapter().getView(i, null, grid).performClick();
        BackendTestBase.run(0);
    }
}
