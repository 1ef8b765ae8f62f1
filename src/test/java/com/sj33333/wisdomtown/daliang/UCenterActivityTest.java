package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.bean.UserInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class UCenterActivityTest extends BackendTestBase {
    /**
     * The one Robolectric application, used for permissions, storage and request headers.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void profileIsShownAndEdited() throws Exception {
        Phone.signIn("13800000003");
        UCenterActivity ucenter = open();
        // Rows by position: 0 is the phone, 1 the nickname, 2 the gender, and 3 is empty for this
        // user.
        assertEquals("13800000003", row(ucenter, 0));
        assertEquals("用户0003", row(ucenter, 1));
        assertEquals("", row(ucenter, 3));

        UserModifyActivity modify = edit(ucenter, 1);
        assertEquals("用户名", ((TextView) modify.findViewById(R.id.tv_title)).getText().toString());
        EditText name = modify.findViewById(R.id.modify_name);
        assertEquals("用户0003", name.getText().toString());
        name.setText(" 大良小明 ");
        // The counter is checked straight after setText, so it follows the text as typed, before
        // anything is saved.
        assertEquals("9/15", ((TextView) modify.findViewById(R.id.modify_limit)).getText().toString());
        save(ucenter, modify);
        // The padded name comes back trimmed, both in the row and on the server.
        assertEquals("大良小明", row(ucenter, 1));
        assertEquals("大良小明", profile().get("nickname").getAsString());

        // a new avatar from the picker is uploaded as it is
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A 64 by 64 PNG in the app's external files directory; its bytes are later compared with
        // the upload.
        File picture = new File(app.getExternalFilesDir(null), "me.png");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", picture);
        tap(ucenter.findViewById(R.id.lyUserInfo));
        // Tapping the header row starts the picker for a result, and the test answers it with the
        // file's Uri as a picked image.
        ShadowActivity.IntentForResult pick = shadowOf(ucenter).getNextStartedActivityForResult();
        shadowOf(ucenter).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        runUntil(() -> !ucenter.loadingDialog.isShowing());
        String avatar = profile().get("avatar").getAsString();
        // A plain OkHttp client fetches what the server stored at the returned avatar URL.
        byte[] uploaded = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(picture.toPath()), uploaded);

        // the avatar view shows the stored avatar
        UCenterActivity again = open();
        tap(again.findViewById(R.id.imgAvatar));
        Intent show = shadowOf(again).getNextStartedActivity();
        assertEquals(avatar, show.getStringExtra("url"));
        UserImgShowActivity viewer = Robolectric.buildActivity(UserImgShowActivity.class, show).setup().get();
        ImageView photo = viewer.findViewById(R.id.item_photo);
        // The drawable only appears once the image has loaded, hence the wait before the check.
        runUntil(() -> photo.getDrawable() != null);
        assertNotNull(photo.getDrawable());
    }

    @Test
    public void genderRoundTrip() throws Exception {
        Phone.signIn("13800000004");
        UCenterActivity ucenter = open();
        // A new user has no gender: the row is empty and neither choice is selected.
        assertEquals("", row(ucenter, 2));
        UserModifyActivity modify = edit(ucenter, 2);
        assertFalse(modify.findViewById(R.id.modify_sex_man).isSelected());
        assertFalse(modify.findViewById(R.id.modify_sex_girl).isSelected());
        tap(modify.findViewById(R.id.modify_sex_man));
        save(ucenter, modify);
        assertEquals("男", row(ucenter, 2));
        // The server stores 男 as 2 and, further down, 女 as 1.
        assertEquals(2, profile().get("gender").getAsInt());

        // Reopening from the server profile shows that the saved gender comes back preselected,
        // not only kept on the screen.
        ucenter = open();
        assertEquals("男", row(ucenter, 2));
        modify = edit(ucenter, 2);
        assertTrue(modify.findViewById(R.id.modify_sex_man).isSelected());
        assertFalse(modify.findViewById(R.id.modify_sex_girl).isSelected());
        tap(modify.findViewById(R.id.modify_sex_girl));
        save(ucenter, modify);
        assertEquals("女", row(ucenter, 2));
        assertEquals(1, profile().get("gender").getAsInt());
    }

    /** A tap, then the main looper turned: ButterKnife takes the next click only after that. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject profile() {
        // Fetches the signed-in user's profile synchronously with the stored token headers and
        // parses it as a JSON object.
        return JsonParser.parseString(App.apiService.getProfile(AppUtil.getHeaderMap(app)).blockingFirst()).getAsJsonObject();
    }

    /** Opens the user centre on the profile stored as the user tab stores it. */
    private UCenterActivity open() {
        AppUtil.setUser(app, new Gson().fromJson(profile(), UserInfo.class));
        UCenterActivity ucenter = Robolectric.buildActivity(UCenterActivity.class).setup().get();
        // Idling after setup lets the rows be bound before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return ucenter;
    }

    private static String row(UCenterActivity ucenter, int position) {
        RecyclerView rows = ucenter.findViewById(R.id.mListView1);
        // Child 1 of a row is its value text. getChildAt counts only the rows the RecyclerView has
        // laid out, so position must be on screen.
        return ((TextView) ((ViewGroup) rows.getChildAt(position)).getChildAt(1)).getText().toString();
    }

    private static UserModifyActivity edit(UCenterActivity ucenter, int position) {
        ((RecyclerView) ucenter.findViewById(R.id.mListView1)).getChildAt(position).performClick();
        // peek leaves the request queued, so save can take it with getNextStartedActivityForResult
        // and pair the result with it.
        Intent intent = shadowOf(ucenter).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(UserModifyActivity.class, intent).setup().get();
    }

    /** Taps 保存 and hands the result back to the user centre, which sends it to the server. */
    private static void save(UCenterActivity ucenter, UserModifyActivity modify) throws InterruptedException {
        tap(modify.findViewById(R.id.tv_righttitle));
        // The modify screen must have finished with RESULT_OK before its result intent is passed
        // on.
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        shadowOf(ucenter).receiveResult(shadowOf(ucenter).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(modify).getResultIntent());
        // The loading dialog closing marks the server call as done, and the idle after it lets the
        // list refresh.
        runUntil(() -> !ucenter.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
