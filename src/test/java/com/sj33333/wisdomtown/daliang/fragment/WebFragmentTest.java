/*
 * Opens pages from the test backend in WebActivity through WebPage and works the WebFragment's
 * BridgeWebView from outside. Handlers are called by name as the page would call them, and the
 * WebChromeClient's file chooser and the WebViewClient's link handling are exercised. Results are
 * read from the host's ShadowActivity as started activities and results for login, the camera, the
 * album and the file picker. open fills the activity, web and host fields each test uses. started
 * takes one started activity and checks its class. The tests cover the page's handlers, uploads
 * answered as FileProvider content URIs, phone and QQ links behind a confirm dialog, and documents
 * downloaded into AppUtil.fileCat before they are opened.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.sj33333.wisdomtown.daliang.BackendTestBase;
import com.sj33333.wisdomtown.daliang.LoginActivity;
import com.sj33333.wisdomtown.daliang.PictureShowActivity;
import com.sj33333.wisdomtown.daliang.Phone;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.Util.PhotoUriUtils;
import com.sj33333.wisdomtown.daliang.WebActivity;
import com.sj33333.wisdomtown.daliang.WebActivityShow0;
import com.sj33333.wisdomtown.daliang.WebPage;
import com.sj33333.wisdomtown.daliang.jsbridge.BridgeWebView;
import com.sj33333.wisdomtown.daliang.picker.picker.PickerActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J14 the page's handlers, J15 uploads, J16 phone and QQ links, J17 documents: WebFragment in WebActivity. */
public class WebFragmentTest extends BackendTestBase {
    /**
     * The FileProvider authority, used to build the URIs the app is expected to hand out.
     */
    private static final String PROVIDER = "com.sj33333.wisdomtown.daliang.fileProvider";
    private final Application app = RuntimeEnvironment.getApplication();
    private WebActivity activity;
    private BridgeWebView web;
    private ShadowActivity host;

    /**
     * Each test calls this first; until then activity, web and host are null.
     */
    private void open(String path) throws Exception {
        activity = WebPage.open(backend.getBaseUrl() + path);
        web = WebPage.web(activity);
        host = shadowOf(activity);
    }

    private Intent started(Class<?> screen) {
        // Takes the next started activity off the shadow's queue, so each call checks a different
        // start.
        Intent intent = host.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void pageHandlersAnswerAndAct() throws Exception {
        // A second open page, used to show that sign-out finishes more than the current screen.
        WebActivity other = WebPage.open(backend.getBaseUrl() + "app/other");
        open("app/guide");
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Before login, checkLoginHandler answers with AppUtil.sStatusCode204.
        assertEquals(AppUtil.sStatusCode204, WebPage.call(web, "checkLoginHandler", null));
        assertEquals("{\"state_code\":\"200\",\"areaid\":\"204\"}", WebPage.call(web, "getAreaIdHandler", null));
        View refresh = activity.findViewById(R.id.srl_web);
        // A disabled status turns off the pull-to-refresh layout around the web view.
        assertEquals(AppUtil.sStatusCode200, WebPage.call(web, "dropdownRefreshHandler", "{\"status\":\"disabled\"}"));
        assertFalse(refresh.isEnabled());

        // new windows: an article (its id is Base64 of {"id":..}), pictures
        String id = Base64.encodeToString("{\"id\":\"101\"}".getBytes(), Base64.NO_WRAP);
        // The id is sent Base64-encoded. foreign_id gets the decoded 101 with the query appended,
        // and id keeps the encoded text plus the query.
        WebPage.call(web, "openNewWindowHandler", "{\"module\":\"news\",\"id\":\"" + id + "\",\"query\":\"?c=1\"}");
        Intent news = started(WebActivityShow0.class);
        assertEquals("101?c=1", news.getStringExtra("foreign_id"));
        assertEquals(id + "?c=1", news.getStringExtra("id"));
        // Position 1 points at b.png, and the list keeps the photos in order.
        WebPage.call(web, "showImagesHandler", "{\"photos\":[{\"image\":\"a.png\"},{\"image\":\"b.png\"}],\"position\":1}");
        Intent pictures = started(PictureShowActivity.class);
        assertEquals(List.of("a.png", "b.png"), pictures.getStringArrayListExtra("list"));
        assertEquals(1, pictures.getIntExtra("position", 0));

        // login asked by the page: its result fetches the profile and tells the page
        assertEquals(AppUtil.sStatusCode200, WebPage.call(web, "loginHandler", null));
        // loginHandler starts LoginActivity for a result.
        ShadowActivity.IntentForResult login = host.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        Phone.signIn("13800000001");
        // Sending the result back after sign-in starts the profile fetch; the wait ends once
        // AppUtil.user is set.
        host.receiveResult(login.intent, 4, null);
        runUntil(() -> AppUtil.user != null);
        // The last message sent to the page must name checkLoginSuccessHandler and carry the 200
        // code.
        JSONObject told = WebPage.sent(web);
        assertEquals("checkLoginSuccessHandler", told.getString("handler"));
        assertEquals(AppUtil.sStatusCode200, told.getString("data"));
        // After login, checkLoginHandler returns JSON with state_code 200 and the user's profile.
        JSONObject in = new JSONObject(WebPage.call(web, "checkLoginHandler", null));
        assertEquals("200", in.getString("state_code"));
        assertEquals("13800000001", in.getJSONObject("userInfo").getString("mobile"));

        assertEquals(AppUtil.sStatusCode200, WebPage.call(web, "signOutHandler", null));
        assertFalse(AppUtil.checkUserLoginState(app));
        assertNull(AppUtil.getUserInfo(app));
        // Sign-out finishes both open WebActivity screens.
        assertTrue(activity.isFinishing() && other.isFinishing());
    }

    @Test
    public void uploadsHandThePageContentUris() throws Exception {
        // Storage and camera permissions are granted before the chooser is used.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        open("app/form");
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Each chooser callback appends its answer, so given.get(n) is the answer to the nth
        // upload, or null when the page got nothing.
        List<Uri[]> given = new ArrayList<>();

        // the file picker: the chosen file as the app's content URI
        File doc = new File(Environment.getExternalStorageDirectory(), "报名表.PDF");
        // A small file with a PDF header is the document to be picked.
        Files.write(doc.toPath(), "%PDF-1.4".getBytes());
        // beside it a folder that cannot be listed
        Files.createSymbolicLink(new File(Environment.getExternalStorageDirectory(), "locked").toPath(), new File("/no/such/folder").toPath());
        chrome.onShowFileChooser(web, given::add, null);
        // WebPage.pick selects an entry of the chooser; the sections below use 2 for the file
        // picker, 0 for the camera and 1 for the album.
        WebPage.pick(2);
        ShadowActivity.IntentForResult files = host.getNextStartedActivityForResult();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, files.intent).setup().get();
        // The file list is in the picker's first fragment.
        RecyclerView list = picker.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_files);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the row named like the document is ticked, and its checkbox must be visible.
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_fileName)).getText().toString().equals(doc.getName())) {
                assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.ll_cb).getVisibility());
                list.getChildAt(i).findViewById(R.id.ll_cb).performClick();
            }
        }
        picker.findViewById(R.id.tv_send).performClick();
        // Hands the picker's own result code and intent back to the web activity.
        host.receiveResult(files.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The page receives the file as the app's content URI.
        assertArrayEquals(new Uri[]{FileProvider.getUriForFile(app, PROVIDER, doc)}, given.get(0));

        // the camera: nothing taken answers the page with nothing, and the next pick works
        chrome.onShowFileChooser(web, given::add, null);
        WebPage.pick(0);
        ShadowActivity.IntentForResult camera = host.getNextStartedActivityForResult();
        host.receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // A cancelled camera answers the page with null; the next pick below shows the chooser
        // still works.
        assertNull(given.get(1));
        // a big photo goes as a smaller JPEG in fileCat
        chrome.onShowFileChooser(web, given::add, null);
        WebPage.pick(0);
        camera = host.getNextStartedActivityForResult();
        // The camera's EXTRA_OUTPUT URI is turned into a path so the test can write the photo
        // there itself.
        File taken = new File(PhotoUriUtils.getRealPathFromUri(app, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        taken.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        // Seeded random pixels fill a 1600x1200 image, 1,920,000 pixels, which compresses poorly
        // as PNG, so a smaller JPEG is a real shrink.
        image.setRGB(0, 0, 1600, 1200, new Random(1).ints(1600 * 1200).toArray(), 0, 1600);
        ImageIO.write(image, "png", taken);
        host.receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The answer arrives later, so the test waits for the third entry.
        runUntil(() -> given.size() == 3);
        // The answered URI's last path segment is the file name inside AppUtil.fileCat.
        File small = new File(AppUtil.fileCat, given.get(2)[0].getLastPathSegment());
        assertEquals(FileProvider.getUriForFile(app, PROVIDER, small), given.get(2)[0]);
        assertTrue(small.length() > 0 && small.length() < taken.length());
        // Every JPEG file starts with the byte 0xFF, while a PNG does not.
        assertEquals((byte) 0xFF, Files.readAllBytes(small.toPath())[0]);

        // the album: a picture that cannot be read answers the page with nothing, and the next pick works
        chrome.onShowFileChooser(web, given::add, null);
        WebPage.pick(1);
        // A media id that does not exist cannot be read, so the page gets null.
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/404")));
        runUntil(() -> given.size() == 4);
        assertNull(given.get(3));
        // what is no picture goes as it is
        chrome.onShowFileChooser(web, given::add, null);
        WebPage.pick(1);
        // A text file's URI is passed to the page unchanged.
        Uri notes = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "notes.txt"));
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(notes));
        assertArrayEquals(new Uri[]{notes}, given.get(4));

        // exitHandler finishes the host activity.
        WebPage.call(web, "exitHandler", null);
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicks the confirm button of the latest dialog, then runs pending work so the resulting
     * start or toast happens.
     */
    private void yes() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(0);
    }

    @Test
    public void phoneAndQqLinksAskFirst() throws Exception {
        open("app/contact");
        // CALL_PHONE is granted before the link is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Returning true means the WebView does not load the tel: link itself; a dialog shows the
        // number first.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0757-22220000"));
        assertEquals("0757-22220000", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        yes();
        Intent call = host.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0757-22220000", call.getDataString());

        String qq = "mqqwpa://im/chat?chat_type=wpa&uin=10000";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, qq));
        yes();
        // With no QQ installed, confirming only shows a toast and starts nothing.
        assertEquals("请安装QQ。", ShadowToast.getTextOfLatestToast());
        assertNull(host.getNextStartedActivity());
        // An installed package and a matching ResolveInfo for the same VIEW intent are both set up
        // before the link is tried again.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = info.packageName;
        chat.activityInfo.name = "Chat";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(qq)), chat);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, qq);
        yes();
        // Now the confirmed link starts an activity with the QQ URI as its data.
        assertEquals(qq, host.getNextStartedActivity().getDataString());
    }

    @Test
    public void documentsAreDownloadedThenOpened() throws Exception {
        // A second server serves the documents, and try-with-resources shuts it down.
        try (MockWebServer files = new MockWebServer()) {
            // Replies in order: the PDF body for the first document, then a 404 for the second.
            files.enqueue(new MockResponse().setBody("%PDF-1.4 通知"));
            files.enqueue(new MockResponse().setResponseCode(404));
            // Maps pdf so the opened intent can carry application/pdf as its type.
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
            open("app/notice");
            WebPage.call(web, "openNewWindowHandler", "{\"module\":\"pdf\",\"title\":\"通知\",\"url\":\"" + files.url("/doc/notice.pdf") + "\"}");
            Intent[] view = new Intent[1];
            // The download comes before the start, so the test polls for the started intent and
            // keeps it in a one-slot array the lambda can assign.
            runUntil(() -> (view[0] = host.getNextStartedActivity()) != null);
            // The document is saved under its URL's last segment in AppUtil.fileCat.
            File file = new File(AppUtil.fileCat, "notice.pdf");
            assertEquals("%PDF-1.4 通知", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            assertEquals(Intent.ACTION_VIEW, view[0].getAction());
            assertEquals(FileProvider.getUriForFile(app, PROVIDER, file), view[0].getData());
            assertEquals("application/pdf", view[0].getType());

            // The 404 leaves nothing to open: a failure toast appears and no activity starts.
            WebPage.call(web, "openNewWindowHandler", "{\"module\":\"word\",\"title\":\"表\",\"url\":\"" + files.url("/doc/gone.docx") + "\"}");
            runUntil(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("文件下载失败", ShadowToast.getTextOfLatestToast());
            assertNull(host.getNextStartedActivity());
        }
    }
}
