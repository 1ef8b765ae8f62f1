/*
 * Follows the user tab's header across login, logout and two failure cases, with MainActivity
 * running against the backend from BackendTestBase. The header text and the avatar's target depend
 * on the stored login, which Phone.signIn and AppUtil set and read. The same activity is paused
 * and resumed so the tab shows the new state. One test stops the backend to show that a network
 * failure keeps the login. Another stores a token the backend rejects and expects a logout with an
 * expiry toast.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.daliang.BackendTestBase;
import com.sj33333.wisdomtown.daliang.LoginActivity;
import com.sj33333.wisdomtown.daliang.MainActivity;
import com.sj33333.wisdomtown.daliang.Phone;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.UCenterActivity;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.bean.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import towndev.backend.Backend;

/**
 * The user tab of MainActivity: its header follows the login state across the login screen and the
 * user centre's logout.
 */
public class UserFragmentTest extends BackendTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void headerFollowsLoginState() throws Exception {
        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.ll_forth).performClick();
        TextView name = main.findViewById(R.id.tv_account_username);
        // When logged out, the header shows the prompt to log in and the avatar opens
        // LoginActivity.
        assertEquals("请点击登录", name.getText().toString());
        main.findViewById(R.id.ll_user_avatar).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // back from the login screen, signed in
        Phone.signIn("13800000002");
        // The login screen itself is not run: the user is signed in directly, then pause and
        // resume bring the tab back as on return from it.
        controller.pause().resume();
        // The name appears only after the profile reply, so the test waits for it.
        runUntil(() -> name.getText().toString().equals("用户0002"));
        assertEquals("用户0002", name.getText().toString());
        assertEquals("13800000002", AppUtil.getUserInfo(app).getMobile());

        main.findViewById(R.id.ll_user_avatar).performClick();
        Intent centre = shadowOf(main).getNextStartedActivity();
        assertEquals(UCenterActivity.class.getName(), centre.getComponent().getClassName());
        // UCenterActivity is built from the intent MainActivity started.
        UCenterActivity ucenter = Robolectric.buildActivity(UCenterActivity.class, centre).setup().get();
        ucenter.findViewById(R.id.tv_ucenter_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming the dialog logs out; idling the looper lets its work and the finish complete.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ucenter.isFinishing());
        assertFalse(AppUtil.checkUserLoginState(app));

        controller.pause().resume();
        // No wait is needed here: the header shows the logged-out prompt right after resume.
        assertEquals("请点击登录", name.getText().toString());
        main.findViewById(R.id.ll_user_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerKeepsTheLogin() throws Exception {
        Phone.signIn("13800000008");
        // The backend is stopped so the profile request fails.
        backend.stop();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.ll_forth).performClick();
            // The wait ends on the line the fragment logs under tag UserFragment1 when its request
            // fails.
            runUntil(() -> ShadowLog.getLogsForTag("UserFragment1").stream().anyMatch(log -> log.msg.startsWith("throwable:")));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AppUtil.checkUserLoginState(app));
            // The user is still logged in and was not told the login expired.
            assertNotEquals("用户登录已过期", ShadowToast.getTextOfLatestToast());
        } finally {
            // A new backend replaces the stopped one in the shared field even if an assert failed.
            backend = Backend.start(0, null);
            backend.setAppProperties();
        }
    }

    @Test
    public void rejectedTokenLogsOut() throws Exception {
        // A token the backend does not accept, together with a stored profile, gives a login that
        // looks valid until it is checked.
        AppUtil.setUserLoginState(app, "expired-token");
        AppUtil.setUser(app, new Gson().fromJson("{\"mobile\":\"13800000009\",\"nickname\":\"旧用户\",\"avatar\":\"\"}", UserInfo.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The expiry toast comes from the rejected request; afterwards both the token and the
        // stored user are cleared.
        runUntil(() -> "用户登录已过期".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户登录已过期", ShadowToast.getTextOfLatestToast());
        assertEquals("请点击登录", ((TextView) main.findViewById(R.id.tv_account_username)).getText().toString());
        assertFalse(AppUtil.checkUserLoginState(app));
        assertNull(AppUtil.getUserInfo(app));
    }
}
