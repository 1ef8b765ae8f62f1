/*
 * Completes a WeChat authorization from the code passed in the intent. intiView shows a loading
 * dialog and asks the WeChat OAuth endpoint for an access token. On success it keeps the returned
 * authorization and calls checkLogin. When openid and unionid are both present, checkLogin
 * branches on whether a local token exists. With a token, the account is bound through bindWeChat
 * and the server's JSON status is checked. Without one, WxBingActivity is started with the two
 * ids. Each failure branch dismisses the dialog, shows a toast and finishes this screen. Requests
 * are added to compositeDisposable.
 */
package com.sj33333.wisdomtown.daliang;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.bean.PostData;
import com.sj33333.wisdomtown.daliang.bean.WXauthorization;
import com.sj33333.wisdomtown.daliang.network.NetWork;
import com.sj33333.wisdomtown.daliang.view.LoadingDialog;

import java.util.Map;

public class WeiXinHanderlActivity extends BaseActivity {

    private String TAG = "WeiXinHanderlActivity.class";
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    /**
     * Set in the token callback and read by checkLogin, which takes no parameters.
     */
    private WXauthorization wXauthorization;

    @Override
    protected void intiView() {
        // A stored token means someone is already signed in, so the dialog says binding instead of
        // login. checkLogin makes the same token test to choose its branch.
        if (TextUtils.isEmpty(AppUtil.accord(context,"token"))) {
            loadingDialog = new LoadingDialog(context,"正在登录...");
        } else {
            loadingDialog = new LoadingDialog(context,"正在绑定...");
        }
        String code= getIntent().getStringExtra("code");
        loadingDialog.show();

        PostData postData = new PostData();
        postData.add("appid",getResources().getString(R.string.weixin_appKey));
        postData.add("code",code);
        postData.add("secret",getResources().getString(R.string.weixin_secretKey));
        postData.add("grant_type","authorization_code");

        // The token request is a GET with appid, code, secret and grant_type in the query string.
        // The base URL comes from the wechat.baseUrl system property and defaults to the public
        // WeChat API host.
        compositeDisposable.add(netWork.connect(App.apiService.getWeiXinAccessToken(System.getProperty("wechat.baseUrl", "https://api.weixin.qq.com/") + "sns/oauth2/access_token?appid="
                        +getResources().getString(R.string.weixin_appKey)+"&code="+code
                        +"&secret="+getResources().getString(R.string.weixin_secretKey)+"&grant_type=authorization_code")
                , new NetWork.OnConnectCallBack<WXauthorization>() {
                    @Override
                    public void onSuccess(WXauthorization wxa) {
                        if(wxa == null){
                            return;
                        }
                        // The authorization is saved before checkLogin, because checkLogin reads
                        // it from the field.
                        wXauthorization = wxa;
                        checkLogin();

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // On a failed token request the dialog is dismissed before finish so it
                        // does not outlive the screen.
                        loadingDialog.dismiss();
                        finish();
                        AppUtil.toast("授权登录失败",context);
                        Log.e(TAG, e.getMessage() + "");
                    }
                })
        );
    }

    private void checkLogin(){
        // Both openid and unionid must be non-empty. If either is missing, the outer else reports
        // an authorization failure and closes.
        if(!TextUtils.isEmpty(wXauthorization.getOpenid())&&!TextUtils.isEmpty(wXauthorization.getUnionid())){

            if (!TextUtils.isEmpty(AppUtil.accord(context,"token"))) {
                PostData postData = new PostData();
                postData.add("openid",wXauthorization.getOpenid()).add("unionid",wXauthorization.getUnionid());
                // The bind call sends the headers from AppUtil.getHeaderMap with openid and
                // unionid as the body map.
                compositeDisposable.add(netWork.connect(App.apiService.bindWeChat(AppUtil.getHeaderMap(context), postData.getMap()), new NetWork.OnConnectCallBack<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        loadingDialog.dismiss();
                        // An empty reply is reported as a bind error, and the screen stays open.
                        if (TextUtils.isEmpty(msg)) {
                            Log.e(TAG,"未知信息");
                            AppUtil.toast("绑定出错",context);
                            return;
                        }

                            Log.e("msg",msg);
                            Gson gson = new Gson();
                            // The reply is parsed as a flat string map, and a status of "1" means
                            // success.
                            Map<String, String> map = gson.fromJson(msg, new TypeToken<Map<String, String>>(){}.getType());
                            if(!TextUtils.isEmpty(map.get("status"))){
                                if(map.get("status").equals("1")){
                                    AppUtil.toast("绑定成功",context);
                                    // On success the cached user is marked as WeChat-bound and
                                    // saved before the screen closes.
                                    AppUtil.user.setAuth_wechat(1);
                                    AppUtil.setUser(context,AppUtil.user);
                                    finish();
                                }else{
                                    // For any other status the server's info text is shown, then
                                    // the screen closes.
                                    AppUtil.toast(map.get("info"),context);
                                    finish();
                                }
                            }


                    }
                    @Override
                    public void onFailed(Throwable e) {
                        Log.e(TAG,"获取登录信息失败");
                        AppUtil.toast("授权登录失败",context);
                        loadingDialog.dismiss();
                        finish();
                    }
                }));
            } else {
                PostData postData = new PostData();
                postData.add("openid",wXauthorization.getOpenid()).add("unionid",wXauthorization.getUnionid());
                // With no token the user is not signed in yet, so the phone binding screen takes
                // over with openid and unionid as extras.
                startActivity(new Intent(context, WxBingActivity.class)
                        .putExtra("openid", wXauthorization.getOpenid()).putExtra("unionid", wXauthorization.getUnionid()));
                loadingDialog.dismiss();
                finish();
            }
        }else{
            Log.e(TAG,"微信授权信息获取失败");
            AppUtil.toast("授权登录失败",context);
            loadingDialog.dismiss();
            finish();
        }
    }




    @Override
    protected int setLayoutId() {
        return R.layout.activity_weixin;
    }



}
