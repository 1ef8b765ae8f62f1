/*
 * Builds an ApiService the way the app does, against a fresh MockWebServer for each test, and runs
 * calls through NetWork.connect to see which callback fires. On success it checks raw string
 * replies, a parsed UserBean and an AES-CBC reply that comes back as plain text. On failure it
 * checks that no network fails before any request is made and that an HTTP error reaches onFailed.
 * connect() idles the main looper between short sleeps for up to five seconds, so callbacks posted
 * to the main thread can run.
 */
package com.sj33333.wisdomtown.daliang.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.bean.UserBean;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * NetWork.connect over the API client built as App builds it (MyConverterFactory, Rx adapter,
 * NetWorkInerceptor), against a MockWebServer on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetWorkTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // AppUtil is set up before any call to getHeaderMap, which reads from it.
        AppUtil.init(app);
        server.start();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new NetWorkInerceptor()).build();
        // Retrofit needs a base URL that ends in "/", so relative endpoint paths resolve under
        // /index.php/.
        api = new Retrofit.Builder()
                .client(client)
                .baseUrl(server.url("/index.php/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MyConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void repliesReachOnSuccessRawOrParsed() throws Exception {
        // The stored login state is what the header map sends as the token header, checked after
        // the first reply.
        AppUtil.setUserLoginState(app, "tk-1");
        server.enqueue(new MockResponse().setBody("[{\"id\":\"1\",\"name\":\"要闻\",\"type\":0,\"website\":\"\"}]"));
        assertEquals("[{\"id\":\"1\",\"name\":\"要闻\",\"type\":0,\"website\":\"\"}]", connect(api.getHomeTab(AppUtil.getHeaderMap(app)))[0]);
        // takeRequest returns the first request the server recorded, which is getHomeTab's.
        assertEquals("tk-1", server.takeRequest().getHeader("token"));

        // getShop has no @TypeString: its bare URL must come through as it is.
        server.enqueue(new MockResponse().setBody("https://shop.example/mall?t=abc"));
        assertEquals("https://shop.example/mall?t=abc", connect(api.getShop(AppUtil.getHeaderMap(app)))[0]);

        server.enqueue(new MockResponse().setBody("{\"token\":\"tk-2\"}"));
        // A JSON reply to login is converted into a UserBean, not passed on as a string.
        assertEquals("tk-2", ((UserBean) connect(api.login(AppUtil.getHeaderMap(app), "13800000000", "1234"))[0]).getToken());
    }

    @Test
    public void offlineReachesOnFailed() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Object[] result = connect(api.getProfile(AppUtil.getHeaderMap(app)));
        // The offline failure must be a NoNetWorkException, and the zero request count shows it
        // happens before anything is sent.
        assertTrue(result[1] instanceof NoNetWorkException);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void httpErrorReachesOnFailed() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"status\":0,\"info\":\"登录已过期\"}"));
        Object[] result = connect(api.getProfile(AppUtil.getHeaderMap(app)));
        assertNull(result[0]);
        // The 401 body is not delivered as success; the failure is Retrofit's HttpException
        // carrying the status code.
        assertEquals(401, ((HttpException) result[1]).code());
    }

    @Test
    public void encryptedReplyReachesOnSuccessAsPlainText() throws Exception {
        String plain = "{\"status\":\"1\",\"info\":\"收藏成功\"}";
        // The body is laid out as a random 16-byte IV followed by the ciphertext, Base64 encoded.
        // PKCS5 padding makes the ciphertext a multiple of 16 bytes, so the body is 16 plus that
        // length.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key is the UTF-8 bytes of the msg_crypt_key string resource, the same resource the
        // app reads.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(app.getString(com.sj33333.wisdomtown.daliang.R.string.msg_crypt_key)
                .getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        byte[] data = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] body = new byte[16 + data.length];
        System.arraycopy(iv, 0, body, 0, 16);
        System.arraycopy(data, 0, body, 16, data.length);
        server.enqueue(new MockResponse().setBody(Base64.getEncoder().encodeToString(body)));

        assertEquals(plain, connect(api.checkCollect(AppUtil.getHeaderMap(app), "7"))[0]);

        // Looks like Base64 but was not encrypted with the key: it comes through as it is.
        String token = "U2FsdGVkX19hYmNkZWZnaGlqa2xtbm9wcXJzdHV2d3h5ejAxMjM0NQ";
        server.enqueue(new MockResponse().setBody(token));
        assertEquals(token, connect(api.checkCollect(AppUtil.getHeaderMap(app), "7"))[0]);
    }

    /**
     * Connects and runs the main looper until a callback came: [0] the success value, [1] the failure.
     */
    private Object[] connect(Observable<?> call) throws InterruptedException {
        // Index 0 holds the success value and index 1 the failure; both stay null until a callback
        // runs.
        final Object[] result = new Object[2];
        new NetWork(app).connect(call, new NetWork.OnConnectCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                result[0] = o;
            }

            @Override
            public void onFailed(Throwable throwable) {
                result[1] = throwable;
            }
        });
        // The five-second deadline bounds the loop; if neither slot is set by then, the assertion
        // fails with "no callback".
        long end = System.currentTimeMillis() + 5000;
        while (result[0] == null && result[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", result[0] != null || result[1] != null);
        return result;
    }
}
