package com.sj33333.wisdomtown.daliang.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's WebView runs no JavaScript, so the test plays the page: it signals through the
 * bridge scheme, hands over the page's queued messages and reads what the app sends to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeWebViewTest {
    private BridgeWebView webView;
    private BridgeWebViewClient client;

    @Before
    public void setUp() {
        // The view is built with a null AttributeSet, so no layout attributes apply.
        webView = new BridgeWebView(RuntimeEnvironment.getApplication(), null);
        client = new BridgeWebViewClient(webView);
        webView.setWebViewClient(client);
    }

    @Test
    public void pageCallReachesHandlerAndGetsItsAnswer() throws Exception {
        List<String> received = new ArrayList<>();
        webView.registerHandler("getAreaIdHandler", (data, function) -> {
            received.add(data);
            function.onCallBack("{\"state_code\":\"200\",\"areaid\":\"204\"}");
        });
        client.onPageFinished(webView, "https://example.test/");
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("sjbridgeready"));
        // An ordinary https URL is not taken by the client, so the WebView loads it as usual.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.test/next"));

        // the second call wants no answer and sends no data
        pageSends("[{\"handler\":\"getAreaIdHandler\",\"data\":\"{\\\"a\\\":\\\"大良\\\"}\",\"callId\":\"page_1\"},"
                + "{\"handler\":\"getAreaIdHandler\"}]");

        assertEquals(2, received.size());
        assertEquals("{\"a\":\"大良\"}", received.get(0));
        assertEquals("", received.get(1));
        JSONObject answer = sentToPage();
        assertEquals("page_1", answer.getString("answerTo"));
        assertEquals("{\"state_code\":\"200\",\"areaid\":\"204\"}", answer.getString("data"));
    }

    @Test
    public void callHandlerWaitsForThePage() throws Exception {
        // A call made before the page is ready is held back: nothing is evaluated until
        // onPageFinished. The null callback means no answer is awaited.
        webView.callHandler("navBtnCatchHandler", "{\"name\":\"发布\"}", null);
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());

        client.onPageFinished(webView, "https://example.test/");
        JSONObject call = sentToPage();
        assertEquals("navBtnCatchHandler", call.getString("handler"));
        assertEquals("{\"name\":\"发布\"}", call.getString("data"));
    }

    /** The page signals through the scheme; the app drains its queue, which returns messages. */
    private void pageSends(String messages) {
        // Returning true for the bridge scheme keeps the WebView from navigating; the client
        // evaluates the drain script instead, and its callback takes the page's messages.
        assertTrue(client.shouldOverrideUrlLoading(webView, "sjbridge://queue"));
        assertEquals("SJBridge._drain()", shadowOf(webView).getLastEvaluatedJavascript());
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(messages);
    }

    private JSONObject sentToPage() throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The script is passed as the failure message, so a mismatch shows what was actually sent.
        assertTrue(js, js.startsWith("SJBridge._receive(") && js.endsWith(");"));
        // Cutting the prefix and the trailing ");" leaves the JSON object the page would receive.
        return new JSONObject(js.substring("SJBridge._receive(".length(), js.length() - 2));
    }
}
