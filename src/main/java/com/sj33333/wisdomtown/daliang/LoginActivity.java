/*
 * Runs a sign-in screen where the user asks the server for a verification code for an entered
 * phone number and then logs in with the number and that code. Clicks arrive through onClick,
 * which sends the code button to getCode, the submit button to login and the back button to
 * finish. getCode checks the input, starts a 60-second countdown on the code button and sends the
 * code request as the countdown starts. login checks both fields and asks for two runtime
 * permissions, and only a grant leads to gToLogin. The countdown and the network calls all sit in
 * the inherited compositeDisposable, so clearing it stops every one of them together.
 */
package com.sj33333.wisdomtown.daliang;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.Util.NetWorkUtils;
import com.sj33333.wisdomtown.daliang.bean.MessageLogin;
import com.sj33333.wisdomtown.daliang.bean.PostData;
import com.sj33333.wisdomtown.daliang.bean.UserBean;
import com.sj33333.wisdomtown.daliang.network.NetWork;
import com.sj33333.wisdomtown.daliang.network.SchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class LoginActivity extends BaseActivity {

    private static String TAG = "LoginActivity11";
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_passwrod)
    EditText mEtPassword;
    @BindView(R.id.login_tv)
    TextView mtvCode;

    /**
     * One handler serves all three bound views: the binding class forwards each of their clicks
     * here, and the view id picks the action.
     */
    @OnClick({R.id.login_tv, R.id.login_go, R.id.login_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv:
                getCode();
                break;
            case R.id.login_go:
                login();
                break;
            case R.id.login_back:
                finish();
                break;
        }

    }

    @Override
    protected void intiView() {
        setTranslucentStatus(R.color.header_color);
        // Initial focus goes to the code button rather than to either text field. The account
        // field takes phone-style input and the code field takes digits only.
        mtvCode.requestFocus();
        mEtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
        mEtPassword.setInputType(InputType.TYPE_CLASS_NUMBER);

    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The checks run in order: empty number, no network, then length. The first one that fails
        // shows its toast and returns, so nothing is sent or counted down unless all three pass.
        if (TextUtils.isEmpty(mEtAccount.getText().toString())) {
            AppUtil.toast("请填写手机号", context);
            return;
        }
        if (!NetWorkUtils.isNetworkConnected(context)) {
            AppUtil.toast("手机网络有问题", context);
            return;
        }
        // Any input under 10 characters is rejected, and only the length is checked.
        if (mEtAccount.getText().toString().length() < 10) {
            AppUtil.toast("请输入正确的手机号码!", context);
            return;
        }

        // The timer emits 0, 1, 2 and so on, once a second. takeUntil also passes on the item that
        // meets its condition, so the last value is 60 and onNext runs 61 times. The button shows
        // "60 s" down to "0 s" before onComplete restores it.
        Observable.interval(0, 1, TimeUnit.SECONDS)   //每秒发射一次
                .takeUntil(aLong -> aLong >= 60)//60次之后停止
                .compose(SchedulerTransformer.create()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
                mtvCode.setClickable(false);
                getVeriCode();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onNext(Long aLong) {
                mtvCode.setText((60 - aLong) + " s");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                mtvCode.setClickable(true);
                mtvCode.setText("获取验证码");
            }
        });
    }

    /**
     * Sends the entered number to the code endpoint once each time a countdown starts.
     */
    private void getVeriCode() {
        compositeDisposable.add(netWork.connect(App.apiService.getCode(mEtAccount.getText().toString()), new NetWork.OnConnectCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                AppUtil.toast("获取验证码成功，请查收", context);
            }

            @Override
            public void onFailed(Throwable throwable) {
                AppUtil.toast("获取验证码失败", context);
                Log.e(TAG, throwable.getMessage() + "");
                mtvCode.setClickable(true);
                mtvCode.setText("获取验证码");
                // clear disposes every subscription in the shared composite, including the running
                // countdown, so onComplete never runs. That is why the button text and
                // clickability are reset by hand just above.
                compositeDisposable.clear();
            }
        }));
    }


    /**
     * Both fields must be non-empty. After that the permission callback decides whether the
     * request is made, and a denial only shows a toast.
     */
    private void login() {
        if (TextUtils.isEmpty(mEtAccount.getText().toString())) {
            AppUtil.toast("请输入账号!", context);
            return;
        }
        if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
            AppUtil.toast("请输入验证码!", context);
            return;
        }
        requestPermissons(granted -> {
            if (granted) {
                gToLogin();
            } else {
                AppUtil.toast("登录需要获取相关手机信息", context);
            }
        }, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    private void gToLogin() {
        PostData data = new PostData();
        data.add("mobile", mEtAccount.getText().toString())
                .add("code", mEtPassword.getText().toString());
        // The number and code go straight into the login call, together with the header map from
        // AppUtil.
        compositeDisposable.add(netWork.connect(App.apiService.login(AppUtil.getHeaderMap(context), mEtAccount.getText().toString(), mEtPassword.getText().toString()), new NetWork.OnConnectCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) throws JSONException {
                Log.i(TAG, "json:" + bean);
                // A null body ends the flow silently: no token is stored and the screen stays
                // open.
                if (bean == null) {
                    return;
                }
                String token = bean.getToken();

                // The token is stored before MessageLogin("ok") is posted on the default EventBus,
                // so any subscriber already finds it stored. Result code 4 is then set for the
                // caller and the screen closes.
                AppUtil.setUserLoginState(context, token);
                EventBus.getDefault().post(new MessageLogin("ok"));
                setResult(4);
                finish();
            }

            @Override
            public void onFailed(Throwable throwable) {
                // For an HTTP error, the error body is parsed as JSON and its info field becomes
                // the toast. An unreadable body, or one without info, falls back to a generic
                // message. Non-HTTP failures are only logged and show nothing to the user.
                if (throwable instanceof HttpException) {
                    HttpException exception = (HttpException) throwable;
                    ResponseBody responseBody = exception.response().errorBody();

                    try {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        AppUtil.toast(jsonObject.getString("info"), context);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        AppUtil.toast("发生未知错误", context);
                    }
                } else {
                    Log.i(TAG, "throwable:" + throwable.getMessage());
                }
            }
        }));


    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }
}
