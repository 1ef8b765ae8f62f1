/*
 * Shares twice and reads what reaches the system share sheet. The first share uses MainActivity's
 * user tab, which shares the app entry held in AppUtil. The second uses a WebActivity opened at
 * app/event, which calls the bridge handler openShareHandler with a title, description, url and
 * cover. shared waits for a new dialog, picks its first target, checks the success toast, and
 * unwraps the chooser's EXTRA_INTENT to return its EXTRA_TEXT. That text is the title, description
 * and url joined by newlines.
 */
package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.bean.AppShareBean;
import com.sj33333.wisdomtown.daliang.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J28: sharing the app (user tab) and a web page (the page's openShareHandler) through the share stand-in. */
public class ShareTest extends BackendTestBase {

    /** Waits for the share targets, picks the first and returns the text handed to the system's share sheet. */
    private static String shared(Activity activity, Dialog before) throws InterruptedException {
        // before is the dialog seen earlier, null for the first share, so only a dialog opened by
        // this share ends the wait.
        runUntil(() -> ShadowDialog.getLatestDialog() != before);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser, and the send intent that holds the text is its
        // EXTRA_INTENT.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void appAndPageReachTheShareSheet() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The app share entry is loaded after MainActivity starts, and the tab clicks below read
        // it.
        runUntil(() -> AppUtil.getAppShareBean() != null);
        main.findViewById(R.id.ll_forth).performClick();
        main.findViewById(R.id.rl_app_share).performClick();
        run(0);
        AppShareBean.DataBean app = AppUtil.getAppShareBean().getData().get(0);
        assertEquals(app.getTitle() + "\n" + app.getDescription() + "\n" + app.getUrl(), shared(main, null));

        WebActivity activity = WebPage.open(backend.getBaseUrl() + "app/event");
        BridgeWebView web = WebPage.web(activity);
        Dialog before = ShadowDialog.getLatestDialog();
        // The handler's reply must equal AppUtil.sStatusCode200, and the cover is an empty string
        // here.
        assertEquals(AppUtil.sStatusCode200, WebPage.call(web, "openShareHandler",
                "{\"title\":\"义工招募\",\"description\":\"周末活动\",\"url\":\"https://e.example/1\",\"cover\":\"\"}"));
        assertEquals("义工招募\n周末活动\nhttps://e.example/1", shared(activity, before));

        // a cover that cannot be fetched: the share says it failed
        WebPage.call(web, "openShareHandler", "{\"title\":\"义工招募\",\"description\":\"周末活动\",\"url\":\"https://e.example/1\",\"cover\":\""
                + backend.getBaseUrl() + "media/none.png\"}");
        // The failure toast comes after the cover request, so the wait is on its text.
        runUntil(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
