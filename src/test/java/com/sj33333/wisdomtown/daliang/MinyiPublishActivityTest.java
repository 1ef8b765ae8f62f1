/*
 * Tests posting from MinyiPublishActivity with two picked pictures. It points api.baseUrl at a
 * MockWebServer before the app starts, resets shared process state before each test, and clears
 * the property afterwards. The test logs in with a fixed token, writes a tiny file and a large
 * random PNG, and returns both as a multi-select pick result. It checks that an empty post is
 * refused without a request, then posts text and inspects the raw multipart body. The reply is
 * AES-encrypted with the app's key, so the client's decrypting path runs.
 */
package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing runs against a MockWebServer behind api.baseUrl, which shows the whole multipart form
 * and answers encrypted, as the real server may (J31 through App's own client).
 */
@RunWith(RobolectricTestRunner.class)
public class MinyiPublishActivityTest {
    private static final MockWebServer server = new MockWebServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
        System.setProperty("api.baseUrl", server.url("/index.php/").toString());
    }

    @Before
    public void resetState() throws ReflectiveOperationException {
        BackendTestBase.resetProcessState();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty("api.baseUrl");
    }

    @Test
    public void postGoesOutWithPicturesButNotTheAddCell() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtil.setUserLoginState(app, "tk-7");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File small = new File(app.getExternalFilesDir(null), "small.png");
        File big = new File(app.getExternalFilesDir(null), "big.png");
        Files.write(small.toPath(), new byte[]{1, 2, 3, 4});
        // Random pixels from a fixed seed give a PNG that compresses poorly and is the same on
        // every run, so its recompressed JPEG is reliably smaller.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(image, "png", big);

        MinyiPublishActivity publish = Robolectric.buildActivity(MinyiPublishActivity.class,
                new Intent(app, MinyiPublishActivity.class).putExtra("title", "")).setup().get();
        RecyclerView grid = publish.findViewById(R.id.rv_publish);
        // Idling lays out the grid's first cell, the add cell, before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).findViewById(R.id.iv_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pick reply carries both files as ClipData, the way a multi-select picker returns
        // them.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(small));
        clip.addItem(new ClipData.Item(Uri.fromFile(big)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, picked);
        // Two pictures plus the add cell make 3 items.
        assertEquals(3, grid.getAdapter().getItemCount());

        publish.findViewById(R.id.tv_righttitle).performClick();
        assertEquals("请填写发布内容！", ShadowToast.getTextOfLatestToast());
        // Empty text is refused locally: a toast is shown and no request is sent.
        assertEquals(0, server.getRequestCount());
        // Idling lets ButterKnife's click guard re-arm, so the second click below is not
        // swallowed.
        shadowOf(Looper.getMainLooper()).idle();

        // Queued before the click, so the reply is ready when the request arrives.
        server.enqueue(new MockResponse().setBody(encrypt(app, "{\"status\":\"1\",\"info\":\"发布成功\"}")));
        ((EditText) publish.findViewById(R.id.et_publish)).setText("路灯坏了");
        publish.findViewById(R.id.tv_righttitle).performClick();
        BackendTestBase.runUntil(() -> server.getRequestCount() > 0);
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/index.php/api/hotchat", request.getPath());
        assertEquals("tk-7", request.getHeader("token"));
        String body = request.getBody().readUtf8();
        // Content-Length 12 is the UTF-8 size of the four characters, at 3 bytes each.
        assertTrue(body.contains("name=\"content\"\r\nContent-Length: 12\r\n\r\n路灯坏了\r\n"));
        // 匿名 not ticked: the post goes with the name
        assertTrue(body.contains("name=\"is_anonymous\"\r\nContent-Length: 1\r\n\r\n0\r\n"));
        // Splitting on the part name and subtracting 1 counts the image[] parts. A count of 2
        // means both pictures were sent and the add cell was not.
        assertEquals(2, body.split("name=\"image\\[]\"", -1).length - 1);
        assertTrue(body.contains("filename=\"small.png\""));
        // the big picture went through Luban: a smaller JPEG in fileCat
        assertTrue(body.matches("(?s).*filename=\"luban[^\"]*\\.jpg\".*"));
        // The whole request is smaller than the original PNG, so that file was not sent as it was.
        assertTrue(request.getBodySize() < big.length());

        BackendTestBase.runUntil(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
    }

    /** What the server sends when it encrypts: Base64 of a random IV and the AES/CBC cipher text. */
    private static String encrypt(Application app, String plain) throws Exception {
        // A fresh 16-byte IV is generated for each call, and PKCS5 padding rounds the plain text
        // up to a multiple of 16 bytes.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key is the app's msg_crypt_key string as UTF-8 bytes, so its byte length has to be a
        // valid AES key size.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(app.getString(R.string.msg_crypt_key).getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv));
        byte[] data = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] body = new byte[16 + data.length];
        System.arraycopy(iv, 0, body, 0, 16);
        System.arraycopy(data, 0, body, 16, data.length);
        // java.util.Base64's basic encoder inserts no line breaks.
        return Base64.getEncoder().encodeToString(body);
    }
}
