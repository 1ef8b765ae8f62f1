/*
 * Drives the main screen under Robolectric against the backend from BackendTestBase to check the
 * opinion and points-mall tabs, each of which hosts a bridge web page in a child fragment. Each
 * test opens a tab through tab(), then waits in page() until the child fragment's BridgeWebView
 * has loaded a URL. It then plays the page through WebPage: it reports the load finished, calls
 * app handlers and reads what the app sent back. headerButton() checks the header control that
 * both tabs drive through navCtlHandler. File choosers and activities started for a result are
 * answered through Robolectric's ShadowActivity, which pairs each result with the intent taken
 * from getNextStartedActivityForResult.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.daliang.BackendTestBase;
import com.sj33333.wisdomtown.daliang.MainActivity;
import com.sj33333.wisdomtown.daliang.Phone;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.WebPage;
import com.sj33333.wisdomtown.daliang.bean.MessageLogin;
import com.sj33333.wisdomtown.daliang.bean.UserInfo;
import com.sj33333.wisdomtown.daliang.jsbridge.BridgeWebView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J18 the opinion tab, J21 the points-mall tab, and J15 uploads from a tab's page. */
public class WebTabsTest extends BackendTestBase {

    /** Opens the main screen on tab (ll_second: opinion, ll_third: mall) and returns the tab's fragment. */
    private static <T extends Fragment> T tab(MainActivity main, int id, Class<T> type) throws InterruptedException {
        // run(0), from BackendTestBase, is called between the click and the fragment lookup so
        // that work posted by the click can run before the manager is searched.
        main.findViewById(id).performClick();
        run(0);
        // Optional.get() throws NoSuchElementException when no attached fragment has the wanted
        // type, which fails the test at once instead of returning null.
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static BridgeWebView page(Fragment tab) throws InterruptedException {
        // The tab adds its web fragment as a child, so this waits until the child manager is
        // non-empty and then takes the first child.
        runUntil(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        Fragment web = tab.getChildFragmentManager().getFragments().get(0);
        // Only WebFragment and WebFragmenInt2 are expected here; any other child type fails with a
        // ClassCastException.
        BridgeWebView view = web instanceof WebFragment ? ((WebFragment) web).bw_web : ((WebFragmenInt2) web).bw_web;
        // Waiting for a recorded URL means later assertions see the tab's first load and not an
        // empty WebView.
        runUntil(() -> shadowOf(view).getLastLoadedUrl() != null);
        return view;
    }

    /** The page sets its one header button; a tap sends it back. */
    private static void headerButton(Fragment tab, BridgeWebView web, String name) throws Exception {
        // The page asks for a single header button named after the argument; the handler's answer
        // must equal AppUtil.sStatusCode200.
        assertEquals(AppUtil.sStatusCode200, WebPage.call(web, "navCtlHandler", "{\"button\":[{\"name\":\"" + name + "\"}]}"));
        // Advancing the main looper's clock by 50 ms runs any work the handler posted with a delay
        // up to that time, before the header view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TextView right = tab.getView().findViewById(R.id.tv_righttitle);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(name, right.getText().toString());
        right.performClick();
        run(0);
        // The tap must reach the page as a navBtnCatchHandler call whose data is itself a JSON
        // string carrying the button's name.
        JSONObject call = WebPage.sent(web);
        assertEquals("navBtnCatchHandler", call.getString("handler"));
        assertEquals(name, new JSONObject(call.getString("data")).getString("name"));

        // a title alone is taken without a button list; an empty list takes the button away
        assertEquals(AppUtil.sStatusCode200, WebPage.call(web, "navCtlHandler", "{\"title\":\"" + name + "\"}"));
        assertEquals(AppUtil.sStatusCode200, WebPage.call(web, "navCtlHandler", "{\"button\":[]}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // assertNotEquals lets either GONE or INVISIBLE pass once the empty list has been handled.
        assertNotEquals(View.VISIBLE, right.getVisibility());
    }

    @Test
    public void opinionTabShowsHotChatAndTakesUploadsAndPublishing() throws Exception {
        // The storage permission is granted before the activity is built, so the chooser flow
        // below does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OpinionFragment opinion = tab(main, R.id.ll_second, OpinionFragment.class);
        BridgeWebView web = page(opinion);
        // The opinion page's URL is built from the device id that AppUtil.getOpenUUID returns for
        // the main screen.
        assertEquals("https://portal.example/app/hotchat/204/" + AppUtil.getOpenUUID(main) + "/all", shadowOf(web).getLastLoadedUrl());
        WebPage.loaded(web);
        headerButton(opinion, web, "我要说");

        // what the page's chooser and publishing start answer it through the main screen
        ShadowActivity host = shadowOf(main);
        List<Uri[]> given = new ArrayList<>();
        // given::add serves as the chooser's ValueCallback, so each answer the app gives the page
        // lands in the list; the null params argument means no chooser options are passed.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, given::add, null);
        WebPage.pick(1);
        File file = new File(Environment.getExternalStorageDirectory(), "建议.txt");
        // The picked file comes back through the main screen's activity result and must reach the
        // chooser as a one-element Uri array.
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertArrayEquals(new Uri[]{Uri.fromFile(file)}, given.get(0));
        WebPage.call(web, "openNewWindowHandler", "{\"module\":\"hotchatPublish\",\"title\":\"我要说\"}");
        // An OK result with no data from the publishing window must make the page reload exactly
        // once.
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void mallTabShowsTheShopAndFollowsLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntegrateFragment mall = tab(main, R.id.ll_third, IntegrateFragment.class);
        BridgeWebView web = page(mall);
        // Before any login the mall URL is the backend base plus app/mall with no token query.
        assertEquals(backend.getBaseUrl() + "app/mall", shadowOf(web).getLastLoadedUrl());
        WebPage.loaded(web);
        headerButton(mall, web, "兑换记录");

        // a picture that cannot be read answers the page's chooser with nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Uri[]> given = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, given::add, null);
        WebPage.pick(1);
        ShadowActivity host = shadowOf(main);
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/404")));
        // The answer is waited for because it may come later than the result hand-back; a content
        // URI the test never created must give the chooser null rather than an array.
        runUntil(() -> given.size() == 1);
        assertNull(given.get(0));

        // choosing the tab again refreshes the page's credit
        main.findViewById(R.id.ll_third).performClick();
        // Checked straight after the click without running the looper: picking the already open
        // tab must send updateCreditHandler to the page.
        assertEquals("updateCreditHandler", WebPage.sent(web).getString("handler"));
        // an article without a query opens with its plain id
        String id = Base64.encodeToString("{\"id\":\"101\"}".getBytes(), Base64.NO_WRAP);
        WebPage.call(web, "openNewWindowHandler", "{\"module\":\"news\",\"id\":\"" + id + "\"}");
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals("101", news.getStringExtra("foreign_id"));
        assertEquals(id, news.getStringExtra("id"));
        // back walks the mall's history
        shadowOf(web).pushEntryToHistory("a");
        // Two history entries give the WebView somewhere to go back to, so the header's back
        // control must call goBack once.
        shadowOf(web).pushEntryToHistory("b");
        mall.getView().findViewById(R.id.ll_back).performClick();
        run(0);
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        // a login anywhere reloads the mall as that user
        String token = Phone.signIn("13800000004");
        EventBus.getDefault().post(new MessageLogin("ok"));
        runUntil(() -> shadowOf(web).getLastLoadedUrl().endsWith("?token=" + token));
        assertEquals(backend.getBaseUrl() + "app/mall?token=" + token, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void mallTabRetriesWhenOfflineAndLogsOutOn401() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved before it is cleared so that it can be restored for the
        // retry below.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        AppUtil.setUser(app, new Gson().fromJson("{\"nickname\":\"居民\"}", UserInfo.class));
        // The stored user carries a login state the backend does not know, so the first
        // authenticated call after reconnecting is expected to sign the user out.
        AppUtil.setUserLoginState(app, "expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntegrateFragment mall = tab(main, R.id.ll_third, IntegrateFragment.class);
        View retry = mall.getView().findViewById(R.id.tv_updata);
        View holder = mall.getView().findViewById(R.id.fragment_of_holder);
        // With no active network the tab shows its retry view and keeps the page holder hidden.
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, holder.getVisibility());

        shadowOf(manager).setActiveNetworkInfo(online);
        // After the network is restored, a retry click must show the holder.
        retry.performClick();
        run(0);
        assertEquals(View.VISIBLE, holder.getVisibility());
        runUntil(() -> !AppUtil.checkUserLoginState(main));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // The sign-out must clear the stored user, so getUserInfo returns null after the expiry
        // toast.
        assertNull(AppUtil.getUserInfo(main));
    }
}
