/*
 * Tests the SMS-code login screen against the test backend. setUp calls Phone.listen, registers
 * this test on the default EventBus to record MessageLogin texts, grants phone-state and storage
 * permissions and builds LoginActivity. tearDown unregisters it, so later posts do not reach an
 * old test instance. Toasts are always read after idling the main looper, so each check sees the
 * newest one.
 */
package com.sj33333.wisdomtown.daliang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.bean.MessageLogin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends BackendTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onLogin; the success path expects exactly one "ok" in it.
     */
    private final List<String> events = new ArrayList<>();
    private LoginActivity login;
    private EditText account, code;
    private TextView getCode;

    @Subscribe
    public void onLogin(MessageLogin message) {
        events.add(message.getMessage());
    }

    @Before
    public void setUp() {
        Phone.listen();
        EventBus.getDefault().register(this);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        account = login.findViewById(R.id.et_account);
        code = login.findViewById(R.id.et_passwrod);
        getCode = login.findViewById(R.id.login_tv);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static String toast() {
        // Idling first lets toasts posted from request callbacks appear before the latest one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        account.setText("13800000001");
        getCode.performClick();
        // Both conditions have to hold before the code is read: the toast shows the request
        // succeeded, and the " s" label shows the countdown started.
        runUntil(() -> "获取验证码成功，请查收".equals(toast()) && getCode.getText().toString().endsWith(" s"));
        assertEquals("获取验证码成功，请查收", toast());
        assertTrue(getCode.getText().toString().matches("\\d+ s"));
        // The wrong code below is picked from two fixed values, so it always differs from this
        // one.
        String sms = Phone.sms("13800000001");

        // A mistyped code: the server's reason is shown and the user stays logged out.
        code.setText(sms.equals("111111") ? "222222" : "111111");
        login.findViewById(R.id.login_go).performClick();
        runUntil(() -> "验证码错误".equals(toast()));
        assertEquals("验证码错误", toast());
        assertFalse(login.isFinishing());
        // A rejected code must leave no stored login state.
        assertFalse(AppUtil.checkUserLoginState(app));

        code.setText(sms);
        login.findViewById(R.id.login_go).performClick();
        runUntil(login::isFinishing);
        // A successful login finishes with result code 4 and posts exactly one "ok" on the
        // EventBus.
        assertEquals(4, shadowOf(login).getResultCode());
        assertEquals(List.of("ok"), events);
        // the stored token is the one the server gave: it opens the signed-in profile
        assertTrue(App.apiService.getProfile(AppUtil.getHeaderMap(app)).blockingFirst().contains("\"mobile\":\"13800000001\""));
    }

    @Test
    public void codeIsAskedOnlyForAPhoneNumber() throws Exception {
        // An empty number is refused before any request is made, so the toast is present without
        // waiting.
        getCode.performClick();
        assertEquals("请填写手机号", toast());
        account.setText("138000");
        getCode.performClick();
        assertEquals("请输入正确的手机号码!", toast());
        assertEquals("获取验证码", getCode.getText().toString());

        // Long enough for the app, refused by the server: the countdown stops and the button is back.
        account.setText("2380000000");
        getCode.performClick();
        // The button is disabled as soon as the request goes out, before any reply arrives.
        assertFalse(getCode.isClickable());
        runUntil(() -> "获取验证码失败".equals(toast()));
        // run(1100) lets pending timer work run before the label and clickability are checked.
        run(1100);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        account.setText("13800000001");
        // A valid number with an empty code is refused locally.
        login.findViewById(R.id.login_go).performClick();
        assertEquals("请输入验证码!", toast());
    }
}
