/*
 * Binds a WeChat account to a phone number when no user is signed in. The openid and unionid come
 * from the intent. The user asks for an SMS code, then taps login. bind signs in with the phone
 * and code, and only after that sends the WeChat binding request. On success an EventBus message
 * is posted and the screen closes. HTTP errors are shown through toastInfo. The toolbar's up arrow
 * opens a dialog asking whether to keep binding or leave. Network calls are collected in
 * compositeDisposable.
 */
package com.sj33333.wisdomtown.daliang;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.aes.MsgCrypt;
import com.sj33333.wisdomtown.daliang.bean.MessageLogin;
import com.sj33333.wisdomtown.daliang.bean.PostData;
import com.sj33333.wisdomtown.daliang.bean.UserBean;
import com.sj33333.wisdomtown.daliang.network.NetWork;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscription;

import retrofit2.HttpException;

public class WxBingActivity extends BaseActivity {
    @BindView(R.id.edit_activity_login2_phone)
    EditText editPhone;
    @BindView(R.id.edit_activity_login2_veri)
    EditText veri;
    @BindView(R.id.button_activity_login2_get_verification)
    TextView buttonGetVerification;
    @BindView(R.id.checkbox_activity_login2)
    CheckBox checkbox;
    @BindView(R.id.toolbar_activity_binding)
    Toolbar toolbar;
    private MsgCrypt crypt;
    private String TAG = "WxBingActivity.class";
    private Subscription subscription;
    /**
     * openid and unionid are read from the intent in intiView and sent unchanged in the bind
     * request.
     */
    private String openid;
    private String unionid;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wxbing;
    }

    @Override
    protected void intiView() {
        // The toolbar is made the action bar, so its up arrow reaches onOptionsItemSelected as
        // android.R.id.home.
        toolbar.setTitle("绑定手机");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        openid=getIntent().getStringExtra("openid");
        unionid=getIntent().getStringExtra("unionid");
    }

    /**
     * Both ids are wired through WxBingActivity_ViewBinding with debounced listeners, and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.button_activity_login2_get_verification, R.id.text_activity_login2_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_activity_login2_get_verification:
                getVeriCode();
                break;
            case R.id.text_activity_login2_login:
                bind();
                break;
        }
    }

    private void getVeriCode() {
        // The phone text goes to getCode as typed. The reply body is ignored, and only success or
        // failure changes the toast.
        compositeDisposable.add(netWork.connect(App.apiService.getCode(editPhone.getText().toString()), new NetWork.OnConnectCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                AppUtil.toast("获取验证码成功，请查收", context);
            }

            @Override
            public void onFailed(Throwable throwable) {
                AppUtil.toast("获取验证码失败", context);
                Log.e(TAG, throwable.getMessage() + "");
            }
        }));
    }

    /**
     * Signs in with the mobile and the SMS code, stores the token, then binds the WeChat account.
     */
    private void bind() {
        compositeDisposable.add(netWork.connect(App.apiService.login(AppUtil.getHeaderMap(context), editPhone.getText().toString(), veri.getText().toString()), new NetWork.OnConnectCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {
                // The token is stored before the nested request builds its headers with
                // AppUtil.getHeaderMap, so the binding runs after login in this order.
                AppUtil.setUserLoginState(context, bean.getToken());
                PostData postData = new PostData();
                postData.add("openid", openid).add("unionid", unionid);
                compositeDisposable.add(netWork.connect(App.apiService.bindWeChat(AppUtil.getHeaderMap(context), postData.getMap()), new NetWork.OnConnectCallBack<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        Map<String, String> map = new Gson().fromJson(msg, new TypeToken<Map<String, String>>(){}.getType());
                        // The constant is placed first, so a reply without status goes to the else
                        // branch instead of throwing.
                        if ("1".equals(map.get("status"))) {
                            AppUtil.toast("绑定成功", context);
                            // Posting MessageLogin("ok") on the default EventBus tells subscribers
                            // that login completed.
                            EventBus.getDefault().post(new MessageLogin("ok"));
                            finish();
                        } else {
                            // On a refused binding the screen stays open, so the user can try
                            // again.
                            AppUtil.toast(map.get("info"), context);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // Failures of the login step and the binding step both go through
                        // toastInfo.
                        toastInfo(throwable);
                    }
                }));
            }

            @Override
            public void onFailed(Throwable throwable) {
                toastInfo(throwable);
            }
        }));
    }

    /**
     * An HTTP error body is read as JSON, and its "info" text is shown; other failures are logged.
     */
    private void toastInfo(Throwable throwable) {
        if (throwable instanceof HttpException) {
            ResponseBody responseBody = ((HttpException) throwable).response().errorBody();
            try {
                // A body such as {"info":"text"} shows that text. A body that is not JSON or has
                // no info key throws JSONException and falls through to the generic message.
                AppUtil.toast(new JSONObject(responseBody.string()).getString("info"), context);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                AppUtil.toast("发生未知错误", context);
            }
        } else {
            // Any failure that is not an HTTP error is only logged, so the user sees no toast for
            // it.
            Log.i(TAG, "throwable:" + throwable.getMessage());
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home://toolBar的返回键
                // The up arrow does not leave right away. It asks for confirmation first.
                showJudeDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void showJudeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("请进行绑定，否则无法登录！");
        // The positive button has a null listener, so it only closes the dialog and keeps the
        // form. The negative button finishes the activity.
        builder.setPositiveButton("继续绑定", null);
        builder.setNegativeButton("退出登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

}
