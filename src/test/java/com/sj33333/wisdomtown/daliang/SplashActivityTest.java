/*
 * Runs SplashActivity against its own MockWebServer. Gif paths get a GIF89a body, /media/ paths
 * get files read from stubs/towndev/backend, and api/AppAdverVideo gets the JSON held in ads. The
 * server starts once for the class, and the api.baseUrl and analysis.baseUrl properties point the
 * app at it. Before each test, process state is reset and permissions are granted. The tests check
 * which ad shows, when MainActivity starts and with what extras, and that video and gif ads are
 * saved in AppUtil.fileCat for the next start.
 */
package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * J2: the splash ad against a MockWebServer whose api/AppAdverVideo reply each test sets (null: a
 * 500); /media/ serves the stand-in's media files.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final MockWebServer server = new MockWebServer();
    /**
     * volatile because the dispatcher reads ads on the server's threads while the tests write it
     * on the test thread.
     */
    private static volatile String ads;
    /**
     * The /media/ base URL of this server, known only once the server has its port.
     */
    private static String media;

    @BeforeClass
    public static void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The gif check comes first, so a .gif under /media/ gets the six-byte GIF89a body
                // rather than a file.
                if (path.endsWith(".gif")) {
                    return new MockResponse().setBody("GIF89a");
                }
                if (path.startsWith("/media/")) {
                    try {
                        // The request path, /media/ad.png for instance, is resolved under
                        // stubs/towndev/backend relative to the working directory; a file that
                        // cannot be read gives a 404.
                        return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get("stubs/towndev/backend", path))));
                    } catch (IOException e) {
                        return new MockResponse().setResponseCode(404);
                    }
                }
                // endsWith lets the /index.php/ prefix match; when ads is null the request falls
                // through to the 500 below.
                if (path.endsWith("/api/AppAdverVideo") && ads != null) {
                    return new MockResponse().setBody(ads);
                }
                return new MockResponse().setResponseCode(500);
            }
        });
        server.start();
        media = server.url("/media/").toString();
        // Both properties are set here, before any test builds an activity.
        System.setProperty("api.baseUrl", server.url("/index.php/").toString());
        System.setProperty("analysis.baseUrl", server.url("/Api/").toString());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
    }

    @Before
    public void grant() throws ReflectiveOperationException {
        // resetProcessState runs before each test, so every test starts from that reset state
        // rather than the previous test's.
        BackendTestBase.resetProcessState();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void pictureAdShowsAndItsTapOpensMainWithTheTarget() throws Exception {
        // A type 1 ad with an address shows as a picture, and its action_type, module and item_id
        // come back as extras on MainActivity, with item_id as link.
        ads = "[{\"address\":\"" + media + "ad.png\",\"type\":1,\"action_type\":3,\"module\":\"new\",\"item_id\":\"abc\",\"link\":\"\"}]";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView photo = splash.findViewById(R.id.photo_splash);
        BackendTestBase.runUntil(() -> photo.getDrawable() != null);
        assertEquals(View.VISIBLE, photo.getVisibility());
        // Once the picture is in, the background view is gone.
        assertEquals(View.GONE, splash.findViewById(R.id.bg_splash).getVisibility());

        photo.performClick();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("new", main.getStringExtra("module"));
        assertEquals(3, main.getIntExtra("action_type", 0));
        assertEquals("abc", main.getStringExtra("link"));
        assertTrue(splash.isFinishing());
        // The picture's 3 s timer comes later and opens nothing more.
        BackendTestBase.run(3200);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void emptyListFailureOfflineAndSkipGoStraightToMain() throws Exception {
        // ads "[]" is an empty list, and null makes the dispatcher answer 500; each must lead
        // straight to main without a module extra.
        ads = "[]";
        assertGoesToMain();
        ads = null;
        assertGoesToMain();
        ads = "[{\"address\":\"" + media + "splash.png\",\"type\":1}]";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The skip button leaves before the picture's timer.
        splash.findViewById(R.id.video_skip).performClick();
        BackendTestBase.run(0);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Offline it goes on at once, without waiting for any reply.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network the activity is already finishing right after setup, before any
        // looper run.
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());

        // A refused permission does not keep it from going on.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The last permission request is answered as denied, with its own request code and
        // permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        BackendTestBase.run(0);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoIsCachedForTheNextStartAndPlayedThen() throws Exception {
        // The size is the served file's length, sent as a string as the reply gives it.
        long size = new File("stubs/towndev/backend/media/splash.mp4").length();
        ads = "[{\"address\":\"" + media + "splash.mp4\",\"type\":2,\"size\":\"" + size + "\"}]";
        File cached = new File(AppUtil.fileCat, "splash.mp4");
        // On the first start nothing is cached, so the screen goes on to main and the download
        // continues until the copy reaches full length.
        assertGoesToMain();
        BackendTestBase.runUntil(() -> cached.length() == size);
        assertEquals(size, cached.length());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        VideoView video = splash.findViewById(R.id.video_splash);
        BackendTestBase.runUntil(() -> video.getVisibility() == View.VISIBLE);
        // The next start plays the cached file from its absolute path and starts nothing until
        // playback ends.
        assertEquals(cached.getAbsolutePath(), shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Completing playback is what starts main.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A copy of another size is stale: fetched again, and the screen does not wait for it.
        Files.write(cached.toPath(), new byte[3]);
        assertGoesToMain();
        BackendTestBase.runUntil(() -> cached.length() == size);
        assertEquals(size, cached.length());

        // A reply without a size cannot vouch for the copy: the screen goes on.
        ads = "[{\"address\":\"" + media + "splash.mp4\",\"type\":2,\"size\":\"\"}]";
        assertGoesToMain();
    }

    /** Showing a cached gif needs the native decoder, which does not run here. */
    @Test
    public void gifIsCachedForTheNextStart() throws Exception {
        ads = "[{\"address\":\"" + media + "ad.gif\",\"type\":1}]";
        File cached = new File(AppUtil.fileCat, "ad.gif");
        assertGoesToMain();
        // The wait ends when the file is created.
        BackendTestBase.runUntil(cached::exists);
        assertTrue(cached.exists());
    }

    private static void assertGoesToMain() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The condition is the splash finishing; the started intent is checked after it.
        BackendTestBase.runUntil(splash::isFinishing);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // No module extra means main was reached without an ad tap.
        assertFalse(main.hasExtra("module"));
    }
}
