package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.fragment.WebFragment;
import com.sj33333.wisdomtown.daliang.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J13: the article screen (detail and comments, collect, share, result to the favourites list). */
public class WebActivityShow0Test extends BackendTestBase {

    private static WebActivityShow0 open(String newsId, boolean mine) {
        // The id extra is the Base64 of the JSON {"id":newsId}; mynew is "1" for the user's own
        // article and null otherwise.
        String id = Base64.encodeToString(("{\"id\":\"" + newsId + "\"}").getBytes(), Base64.NO_WRAP);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivityShow0.class)
                .putExtra("id", id).putExtra("foreign_id", newsId).putExtra("mynew", mine ? "1" : null);
        return Robolectric.buildActivity(WebActivityShow0.class, intent).setup().get();
    }

    private static BridgeWebView page(WebActivityShow0 activity, int i) {
        // Fragment i of the screen: 0 is used as the detail page and 1 as the comments page.
        return ((WebFragment) activity.getSupportFragmentManager().getFragments().get(i)).bw_web;
    }

    private static boolean collected(ImageView favor) {
        // The star's state is read from the resource its drawable was made from.
        return shadowOf(favor.getDrawable()).getCreatedFromResId() == R.mipmap.news_detail_favor_sel;
    }

    @Test
    public void collectedArticleTogglesSharesAndReturnsItsState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Phone.signIn("13800000002");
        // The article is collected on the server before the screen opens, so the screen must start
        // with the filled star.
        App.apiService.setNewsCollect(AppUtil.getHeaderMap(app), "101").blockingFirst();
        WebActivityShow0 activity = open("101", true);
        ImageView favor = activity.findViewById(R.id.iv_favor);
        runUntil(() -> collected(favor));
        assertTrue(collected(favor));

        // the tap follows the server: un-collect, then collect again
        favor.performClick();
        runUntil(() -> !collected(favor));
        // One looper turn between taps, because ButterKnife takes the next click only after it.
        run(0);
        favor.performClick();
        runUntil(() -> collected(favor));
        assertTrue(collected(favor));

        // the page turns to its comments and offers its share
        BridgeWebView detail = page(activity, 0);
        WebPage.loaded(detail);
        // Asking for page 1 turns the pager and lets the comments page load its URL for article
        // 101.
        WebPage.call(detail, "setCurrentPageHandler", "{\"page\":1}");
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager_web)).getCurrentItem());
        BridgeWebView comments = page(activity, 1);
        runUntil(() -> shadowOf(comments).getLastLoadedUrl() != null);
        assertTrue(shadowOf(comments).getLastLoadedUrl().endsWith("/app/newsComment/101"));
        View share = activity.findViewById(R.id.iv_share);
        // The page info is answered with the 200 status and makes the share button appear.
        assertEquals(AppUtil.sStatusCode200, WebPage.call(detail, "setPageInfoHandler", "{\"title\":\"停水通知\",\"desc\":\"明日停水\",\"link\":\"https://n.example/101\",\"imgUrl\":\"" + backend.getBaseUrl() + "media/ad.png\"}"));
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent sheet = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title, the description and the link, one per line.
        assertEquals("停水通知\n明日停水\nhttps://n.example/101", sheet.getStringExtra(Intent.EXTRA_TEXT));

        // leaving tells the favourites list the last state
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(10, shadowOf(activity).getResultCode());
        // isCollect holds the star's last state, which is true after the second tap.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isCollect", false));
    }

    @Test
    public void favourWhenLoggedOutLogsInThenCollects() throws Exception {
        WebActivityShow0 activity = open("102", false);
        ImageView favor = activity.findViewById(R.id.iv_favor);
        favor.performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        Phone.signIn("13800000003");
        // The phone is signed in first, then the login request is answered with result code 4;
        // after that the star fills and the user is set.
        shadowOf(activity).receiveResult(login.intent, 4, null);
        runUntil(() -> collected(favor) && AppUtil.user != null);
        assertTrue(collected(favor));
        assertTrue(App.apiService.checkCollect(AppUtil.getHeaderMap(activity), "102").blockingFirst().contains("\"status\":\"1\""));
        // The detail page is reloaded exactly once after the login.
        assertEquals(1, shadowOf(page(activity, 0)).getReloadInvocations());
        activity.findViewById(R.id.rl_back).performClick();
        run(0); // ButterKnife takes clicks again once the looper turns
        assertTrue(activity.isFinishing());
        // Leaving by the back arrow finishes with RESULT_CANCELED, unlike the back key in the
        // other test.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
