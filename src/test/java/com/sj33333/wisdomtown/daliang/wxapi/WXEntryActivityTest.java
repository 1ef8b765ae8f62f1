/*
 * Plays the WeChat side of an authorisation. weChatReply sends a SendAuth.Resp through the SDK's
 * MMessageActV2 channel, and the intent that send starts is used to launch WXEntryActivity. A
 * cancelled reply finishes the entry screen without starting anything. A reply with a code starts
 * WeiXinHanderlActivity with that code, which bind() runs until it finishes. A signed-in user is
 * bound at once and the server's outcome shows as a toast. A signed-out user is sent on to
 * WxBingActivity to sign in with a phone number and SMS code. authWechat reads the backend
 * profile's auth_wechat flag to confirm the result.
 */
package com.sj33333.wisdomtown.daliang.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sj33333.wisdomtown.daliang.App;
import com.sj33333.wisdomtown.daliang.BackendTestBase;
import com.sj33333.wisdomtown.daliang.Phone;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.WeiXinHanderlActivity;
import com.sj33333.wisdomtown.daliang.WxBingActivity;
import com.sj33333.wisdomtown.daliang.bean.UserInfo;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The test plays the WeChat app: it answers an authorisation through the SDK's own message channel,
 * which the app's WXEntryActivity receives.
 */
public class WXEntryActivityTest extends BackendTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void authorisationBindsWeChat() throws Exception {
        // A null code makes weChatReply report ERR_USER_CANCEL, so the entry screen must finish
        // without starting the bind screen.
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class, weChatReply(null)).setup().get();
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());

        signIn("13800000005");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatReply("wx-code-5")).setup().get();
        assertTrue(entry.isFinishing());
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(WeiXinHanderlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-code-5", next.getStringExtra("code"));
        // The same bind intent is reused for each case below, so only the signed-in user and token
        // change between them.
        bind(next);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, authWechat());
        assertEquals(1, new Gson().toJsonTree(AppUtil.getUserInfo(app)).getAsJsonObject().get("auth_wechat").getAsInt());

        // the same WeChat account for another user: the server's reason is shown
        signIn("13800000006");
        // Binding the same code for a second user is refused with the server's reason, and the
        // flag stays 0 for that user.
        bind(next);
        assertEquals("该微信已绑定其他账号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, authWechat());

        // a login the server no longer knows
        AppUtil.setUserLoginState(app, "expired-token");
        // With a token the server does not know, the bind ends in the general failure toast.
        bind(next);
        assertEquals("授权登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutAuthorisationSignsInByPhoneAndBinds() throws Exception {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatReply("wx-code-7")).setup().get();
        // Without a signed-in user, the bind screen started from the entry's intent goes on to
        // WxBingActivity.
        Intent next = shadowOf(bind(shadowOf(entry).getNextStartedActivity())).getNextStartedActivity();
        assertEquals(WxBingActivity.class.getName(), next.getComponent().getClassName());
        WxBingActivity bing = Robolectric.buildActivity(WxBingActivity.class, next).setup().get();
        Phone.listen();
        ((EditText) bing.findViewById(R.id.edit_activity_login2_phone)).setText("13800000007");
        bing.findViewById(R.id.button_activity_login2_get_verification).performClick();
        runUntil(() -> "获取验证码成功，请查收".equals(ShadowToast.getTextOfLatestToast()));
        String sms = Phone.sms("13800000007");

        EditText code = bing.findViewById(R.id.edit_activity_login2_veri);
        // Picks a code that always differs from the real one: "222222" if the SMS was "111111",
        // else "111111".
        code.setText(sms.equals("111111") ? "222222" : "111111");
        bing.findViewById(R.id.text_activity_login2_login).performClick();
        runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the sign-in screen open so the user can try again.
        assertFalse(bing.isFinishing());

        code.setText(sms);
        bing.findViewById(R.id.text_activity_login2_login).performClick();
        runUntil(bing::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, authWechat());
    }

    /** The reply WeChat sends back to the app after the user's authorisation (null code: cancelled). */
    private Intent weChatReply(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target package is this app's own, so the SDK's send starts an activity in this app.
        args.targetPkgName = app.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // The intent that send started is taken from the application's shadow and given the
        // wx_token_key extra before it is used to build WXEntryActivity.
        return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    /** Signs in and stores the user; WeChat then calls back into a new process, whose App.onCreate runs init. */
    private void signIn(String mobile) {
        Phone.signIn(mobile);
        // The profile is fetched with the new login and stored as the current user.
        AppUtil.setUser(app, new Gson().fromJson(App.apiService.getProfile(AppUtil.getHeaderMap(app)).blockingFirst(), UserInfo.class));
        // Clearing the cached user and running init again makes AppUtil reload its state from
        // storage, as it would in a newly started process.
        AppUtil.user = null;
        AppUtil.init(app);
    }

    private WeiXinHanderlActivity bind(Intent intent) throws InterruptedException {
        WeiXinHanderlActivity activity = Robolectric.buildActivity(WeiXinHanderlActivity.class, intent).setup().get();
        // The wait ends when the screen finishes; the extra idle then runs work posted on the main
        // looper, such as the toast that the tests read.
        runUntil(activity::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private int authWechat() {
        String profile = App.apiService.getProfile(AppUtil.getHeaderMap(app)).blockingFirst();
        // The flag is read from the backend profile as an int: 1 once bound, 0 otherwise.
        return JsonParser.parseString(profile).getAsJsonObject().get("auth_wechat").getAsInt();
    }
}
