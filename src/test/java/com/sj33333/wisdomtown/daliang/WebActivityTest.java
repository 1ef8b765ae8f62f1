/*
 * Opens WebActivity on a backend page and plays the page's bridge calls through WebPage. The
 * header title and buttons follow navCtlHandler, and taps on them are sent back to the page. Back
 * first walks the page history, then the screen finishes.
 */
package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.jsbridge.BridgeWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

/** J12: the web page screen. */
public class WebActivityTest extends BackendTestBase {

    @Test
    public void pageSetsHeaderButtonsThatAnswerIt() throws Exception {
        String url = backend.getBaseUrl() + "app/guide";
        WebActivity activity = WebPage.open(url);
        BridgeWebView web = WebPage.web(activity);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Nobody is signed in, so the page is loaded with an empty token header.
        assertEquals("", shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        TextView title = activity.findViewById(R.id.tv_title);
        // The title comes from the title extra that WebPage.open passes.
        assertEquals("办事指南", title.getText().toString());

        // one button: the right title
        assertEquals(AppUtil.sStatusCode200, WebPage.call(web, "navCtlHandler", "{\"title\":\"预约\",\"button\":[{\"name\":\"我的预约\"}]}"));
        TextView right = activity.findViewById(R.id.tv_righttitle);
        assertEquals("预约", title.getText().toString());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("我的预约", right.getText().toString());
        right.performClick();
        assertTapped(web, "我的预约");

        // two buttons: the more menu
        WebPage.call(web, "navCtlHandler", "{\"button\":[{\"name\":\"分享\"},{\"name\":\"刷新\"}]}");
        View more = activity.findViewById(R.id.iv_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        run(0); // ButterKnife takes one click per looper turn
        more.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item is clicked through its listener; item 1 is the second button, 刷新.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        assertTapped(web, "刷新");
        // Called with no data, the handler answers with the 204 status.
        assertEquals(AppUtil.sStatusCode204, WebPage.call(web, "navCtlHandler", ""));

        // back walks the page's history, then leaves
        shadowOf(web).pushEntryToHistory(url);
        // Two history entries let the back arrow go back once while the screen stays open.
        shadowOf(web).pushEntryToHistory(url + "/2");
        run(0);
        activity.findViewById(R.id.ll_back).performClick();
        run(0);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // After that one goBack, the back key finishes the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads the app's last message to the page and checks it is a button tap naming that button;
     * its data field holds JSON as a string.
     */
    private static void assertTapped(BridgeWebView web, String name) throws Exception {
        JSONObject call = WebPage.sent(web);
        assertEquals("navBtnCatchHandler", call.getString("handler"));
        assertEquals(name, new JSONObject(call.getString("data")).getString("name"));
    }
}
