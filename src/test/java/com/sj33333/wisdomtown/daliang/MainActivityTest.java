/*
 * Tests MainActivity's start-up work: opening a target passed in its launch intent, the update
 * check, binding the push token, and app sharing followed by Back. A second MockWebServer records
 * every request in received. It answers checkUpdate with the static update string, which is reset
 * to status 0 before each test, and answers everything else with status 1. start builds the
 * activity, waits for a new request to reach that server and then idles one more second, so
 * assertions run after the start-up calls have settled.
 */
package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J3: the main screen. The api/ calls go to the stand-in; Public/checkUpdate and Public/pushLogin
 * go to a MockWebServer (analysis.baseUrl) that answers the update check with {@link #update}.
 */
public class MainActivityTest extends BackendTestBase {
    private static final MockWebServer publicApi = new MockWebServer();
    /**
     * volatile because the dispatcher reads it on the server's thread while tests write it on the
     * test thread.
     */
    private static volatile String update;
    /**
     * A copy-on-write list, so tests can iterate it while the dispatcher appends from the server
     * thread.
     */
    private static final List<RecordedRequest> received = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startPublicApi() throws IOException {
        publicApi.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                received.add(request);
                return new MockResponse().setBody(request.getPath().contains("checkUpdate") ? update : "{\"status\":1}");
            }
        });
        publicApi.start();
        // Set in the class setup, so the base URL is in place before the app is created for the
        // first test.
        System.setProperty("analysis.baseUrl", publicApi.url("/Api/").toString());
    }

    @AfterClass
    public static void stopPublicApi() throws IOException {
        publicApi.shutdown();
    }

    @Before
    public void reset() {
        // Clears any push token a test set, so only a test that sets one can cause a bind.
        App.token = null;
        // Status "0" means no newer version, so no dialog is shown.
        update = "{\"status\":\"0\",\"info\":\"\"}";
    }

    @Test
    public void splashAdTargetOpensItsPage() throws Exception {
        // Module "new" with action_type 3 reads the link as Base64 JSON. The article opens with
        // the decoded id as foreign_id and the raw link as id.
        String link = Base64.encodeToString("{\"id\":\"101\"}".getBytes(), Base64.DEFAULT);
        Intent article = startedBy("new", 3, link);
        assertEquals(WebActivityShow0.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("foreign_id"));
        assertEquals(link, article.getStringExtra("id"));

        // action_type 2 opens the link itself as a web page.
        Intent page = startedBy("new", 2, "http://page.example/b");
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://page.example/b", page.getStringExtra("url"));

        // Any other module opens nothing, even with the same link.
        assertNull(startedBy("other", 2, "http://page.example/b"));
    }

    @Test
    public void updateCheckShowsTheDialogOnlyForANewerVersion() throws Exception {
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(ShadowToast.showedToast("获取更新失败"));
        // The most recent request is the update check, which carries the app key and versionCode
        // 2.
        assertTrue(received.get(received.size() - 1).getPath().endsWith("checkUpdate?appkey="
                + RuntimeEnvironment.getApplication().getString(R.string.sj_appKey) + "&versionCode=2"));

        // A reply without a status counts as a failed check: a toast is shown and no dialog
        // appears.
        update = "{}";
        start();
        runUntil(() -> ShadowToast.showedToast("获取更新失败"));
        assertTrue(ShadowToast.showedToast("获取更新失败"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Status "1" with downurls brings up the dialog. Its positive button views the download
        // URL.
        update = "{\"status\":\"1\",\"info\":\"\",\"downurls\":\"http://dl.example/app.apk\"}";
        MainActivity main = start();
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新的版本发布！", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(0);
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://dl.example/app.apk", download.getDataString());
    }

    @Test
    public void deviceIsBoundOnceItHasAPushToken() throws Exception {
        // The first start has no token and the second has one. Exactly one pushLogin across both
        // shows the tokenless start sent none and the second start sent one.
        start();
        App.token = "device-token-1";
        start();
        runUntil(() -> received.stream().anyMatch(request -> request.getPath().endsWith("pushLogin")));
        int binds = 0;
        for (RecordedRequest request : received) {
            if (request.getPath().endsWith("pushLogin")) {
                binds++;
                // The bind is form-encoded, with the token and the device id as fields.
                String body = request.getBody().readUtf8();
                assertTrue(body, body.contains("devicetoken=device-token-1"));
                assertTrue(body, body.contains("device_id=" + AppUtil.getOpenUUID(RuntimeEnvironment.getApplication())));
            }
        }
        assertEquals(1, binds);
    }

    @Test
    public void appShareCarriesTheServersInfoAndBackGoesHome() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start();
        // Share data arrives from the backend asynchronously, so sharing waits until it is stored.
        runUntil(() -> AppUtil.getAppShareBean() != null);
        main.openAppShare();
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Item 0 starts an intent that wraps the actual share intent in EXTRA_INTENT, as a chooser
        // does.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the name, a description and a link built from the backend's base URL,
        // on three lines.
        assertEquals("品质大良\n大良街道的新闻、通知和便民服务\n" + backend.getBaseUrl() + "pinzhidaliang",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Back sends the app to the home screen instead of finishing the activity.
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    /** Starts the main screen and waits until the update check was answered. */
    private static MainActivity start(Intent intent) throws InterruptedException {
        // Counting from the current size makes the wait end on a request from this activity, not
        // an earlier one.
        int before = received.size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        runUntil(() -> received.size() > before);
        // The extra second lets replies to the other start-up requests reach the UI as well.
        run(1000);
        return main;
    }

    private static MainActivity start() throws InterruptedException {
        return start(null);
    }

    private static Intent startedBy(String module, int actionType, String link) throws InterruptedException {
        // The three extras are what MainActivity reads to open a target at start. The result is
        // null if nothing was started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("module", module).putExtra("action_type", actionType).putExtra("link", link);
        return shadowOf(start(intent)).getNextStartedActivity();
    }
}
