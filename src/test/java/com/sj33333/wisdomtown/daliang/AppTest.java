/*
 * Tests app-wide behaviour against the backend that BackendTestBase starts. It covers the launch
 * path from SplashActivity into MainActivity and its tab bar, the notification click handler
 * registered on PushAgent, and cookie handling in App.apiService's HTTP client. Each test turns
 * the main looper through run or runUntil, so replies from background threads reach the UI before
 * the assertions. App.activities is checked as a registry that an activity joins when created and
 * leaves when destroyed.
 */
package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * J1 (App start, from the launcher to the main screen whose four tabs switch) and J4 (push click).
 */
public class AppTest extends BackendTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartsFromSplashToMainWhoseFourTabsSwitch() throws Exception {
        // The WeChat API handle is set during application start-up, before any activity is built.
        assertNotNull(App.mIWXAPI);
        // Permissions are granted before the splash is built, so its checks find them already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(App.activities.contains(splash.get()));
        // The stand-in's ad comes through the API client built with the settings.
        ImageView ad = splash.get().findViewById(R.id.photo_splash);
        // Polls in 20 ms steps for at most 10 s; if the ad never loads, the next assertion fails.
        runUntil(() -> ad.getDrawable() != null);
        assertNotNull(ad.getDrawable());
        // Skipping the ad records the next started intent, which is reused below to build
        // MainActivity the way the app would.
        splash.get().findViewById(R.id.video_skip).performClick();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        splash.destroy();
        // The destroyed splash must have left the registry.
        assertFalse(App.activities.contains(splash.get()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView tabs = main.findViewById(R.id.fragment_home_tab_rv);
        // The tab RecyclerView gets its adapter only after the home data arrives, so the count is
        // read after waiting for it.
        runUntil(() -> tabs.getAdapter() != null);
        assertEquals(3, tabs.getAdapter().getItemCount());

        ViewPager pager = main.findViewById(R.id.vp_main);
        int[] items = {R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_forth};
        int[] texts = {R.id.tv_first, R.id.tv_second, R.id.tv_third, R.id.tv_forth};
        int[] icons = {R.id.iv_first, R.id.iv_second, R.id.iv_third, R.id.iv_forth};
        int[] selected = {R.mipmap.sj_home_s, R.mipmap.sj_opinion_s, R.mipmap.sj_in_s, R.mipmap.sj_user_s};
        int[] unselected = {R.mipmap.sj_home_n, R.mipmap.sj_opinion_n, R.mipmap.sj_in_n, R.mipmap.sj_user_n};
        int red = app.getResources().getColor(R.color.header_color);
        int grey = app.getResources().getColor(R.color.main_text_unchecked);
        // The order 1, 3, 2, 0 visits every tab and never clicks the tab that is already current.
        // Each click therefore has to move the pager, and tab 0, current at start, is checked last
        // after being left.
        for (int tab : new int[]{1, 3, 2, 0}) {
            main.findViewById(items[tab]).performClick();
            // run(0) drains the work the click posted, including the message that re-enables
            // ButterKnife clicks, before the checks.
            run(0);
            assertEquals(tab, pager.getCurrentItem());
            // For each tab i, only the current one may have the header colour and its _s icon; the
            // rest must be grey with _n icons. getCreatedFromResId tells which mipmap each
            // drawable came from.
            for (int i = 0; i < 4; i++) {
                assertEquals(i == tab ? red : grey, ((TextView) main.findViewById(texts[i])).getCurrentTextColor());
                assertEquals(i == tab ? selected[i] : unselected[i],
                        shadowOf(((ImageView) main.findViewById(icons[i])).getDrawable()).getCreatedFromResId());
            }
        }
        assertTrue(App.activities.contains(main));
    }

    @Test
    public void pushClickOpensAnArticleOrAPage() throws Exception {
        // The handler is the one the app registered; the cast fails if it is not an
        // UmengNotificationClickHandler.
        UmengNotificationClickHandler handler = (UmengNotificationClickHandler) PushAgent.getInstance(app).getNotificationClickHandler();
        click(handler, "{\"m\":\"News\",\"id\":\"101\"}");
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivityShow0.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("id"));
        assertEquals("101", article.getStringExtra("foreign_id"));
        // The start comes from the application context rather than an activity, so NEW_TASK has to
        // be set.
        assertTrue((article.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        click(handler, "{\"m\":\"Link\",\"url\":\"http://page.example/a\"}");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://page.example/a", page.getStringExtra("url"));

        // Another target, a missing id or no JSON open nothing.
        click(handler, "{\"m\":\"Shop\",\"id\":\"1\"}");
        click(handler, "{\"m\":\"News\"}");
        click(handler, "News");
        // One null check covers all three clicks, because getNextStartedActivity removes what it
        // returns. Any start among them would make it non-null.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Umeng's handling of a notification click whose custom payload is custom. */
    @Test
    public void aLaterCookieKeepsTheSession() throws Exception {
        // Three calls share App.apiService's cookie handling. The first two responses set
        // different cookies, and the third request has to send both, so a later Set-Cookie adds to
        // what is stored instead of replacing it.
        MockWebServer host = new MockWebServer();
        host.enqueue(new MockResponse().addHeader("Set-Cookie", "session=s1; Path=/").setBody("{}"));
        host.enqueue(new MockResponse().addHeader("Set-Cookie", "lang=zh; Path=/").setBody("{}"));
        host.enqueue(new MockResponse().setBody("{}"));
        String url = host.url("/sns/oauth2/access_token").toString();
        for (int i = 0; i < 3; i++) {
            App.apiService.getWeiXinAccessToken(url).blockingFirst();
        }
        // The first two recorded requests are discarded, and only the third is inspected.
        host.takeRequest();
        host.takeRequest();
        String cookie = host.takeRequest().getHeader("Cookie");
        host.shutdown();
        // The cookie string is used as the failure message, so a failure shows what was actually
        // sent.
        assertTrue(cookie, cookie.contains("session=s1") && cookie.contains("lang=zh"));
    }

    private void click(UmengNotificationClickHandler handler, String custom) throws Exception {
        // With after_open set to go_custom, the custom string goes to the app's own handling of
        // the click. run(0) then lets any posted activity start happen before the caller reads it.
        JSONObject body = new JSONObject().put("after_open", "go_custom").put("custom", custom);
        UMessage msg = new UMessage(new JSONObject().put("msg_id", "m1").put("display_type", "notification").put("body", body));
        msg.clickOrDismiss = true;
        handler.handleMessage(app, msg);
        run(0);
    }
}
