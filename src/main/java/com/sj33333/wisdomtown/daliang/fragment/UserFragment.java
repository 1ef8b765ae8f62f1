/*
 * Account tab that shows the signed-in user's nickname and round avatar and turns taps on its
 * entries into screen launches. Most entries send a signed-out user to LoginActivity instead.
 * checkUp decides what the header shows. Signed out, it resets to a login prompt and the default
 * icon. Signed in and offline, it uses the stored UserInfo. Signed in and online, it calls
 * getProfile, which saves and shows the user on success and signs the user out on a 401. onResume
 * runs checkUp on every resume, and clickUp runs it for outside callers only after the first
 * onResume.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.daliang.AboutActivity;
import com.sj33333.wisdomtown.daliang.App;
import com.sj33333.wisdomtown.daliang.LoginActivity;
import com.sj33333.wisdomtown.daliang.MainActivity;
import com.sj33333.wisdomtown.daliang.MyNewsActivity;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.SettingActivity;
import com.sj33333.wisdomtown.daliang.UCenterActivity;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.Util.GlideUtils;
import com.sj33333.wisdomtown.daliang.WebActivity;
import com.sj33333.wisdomtown.daliang.bean.UserInfo;
import com.sj33333.wisdomtown.daliang.network.NetWork;

import org.json.JSONException;

import retrofit2.HttpException;

public class UserFragment extends BaseFragment {
    @BindView(R.id.tv_account_username)
    TextView user_title;
    @BindView(R.id.iv_account_headpic)
    ImageView user_icon;
    @BindView(R.id.iv_account_frame)
    FrameLayout iconFrame;
    @BindView(R.id.iv_user_settings)
    ImageView iv_user_settings;
    private UserInfo userInfo;
    /**
     * URL of the avatar now on screen. It is compared before each load so an unchanged avatar is
     * not fetched again, and it is reset to "" whenever the default icon is shown, so the next
     * real avatar always loads.
     */
    private String userIconUrl="";
    /**
     * Becomes true on the first onResume and is never reset; clickUp checks it.
     */
    private boolean isOnResume = false;

    @Override
    protected int setResourceId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.rl_account_about/*关于*/
            , R.id.ll_account_argue/*我的投诉.举报*/
            , R.id.ll_account_coupon/*我的优惠卷*/
            , R.id.ll_account_center/*会员中心*/
            , R.id.ll_account_collect/*我的收藏*/
            , R.id.ll_user_avatar,
            R.id.rl_app_share,
            R.id.iv_user_settings})
    public void onClick(View v) {
        Intent intent;
        FragmentActivity activity = getActivity();
        switch (v.getId()) {
            // The member-center, coupon and complaint entries each open WebActivity with a fixed
            // URL and title when signed in, and LoginActivity otherwise.
            case R.id.ll_account_center:
                if (AppUtil.checkUserLoginState(context)) {
                    intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("url", "https://portal.example/app/integral");
                    intent.putExtra("title","会员中心");
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_account_coupon:
                if (AppUtil.checkUserLoginState(context)) {
                    intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("url","https://portal.example/index.php/api/shop?redirect=myExchange/list&auto_redirect=true");
                    intent.putExtra("title", "我的优惠卷");
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_account_argue:
                if (AppUtil.checkUserLoginState(context)) {
                    intent = new Intent(activity, WebActivity.class);
                    // Same hotchat path as OpinionFragment's page, but ending in /own instead of
                    // /all.
                    intent.putExtra("url", "https://portal.example/app/hotchat/204/" + AppUtil.getOpenUUID(getContext()) + "/own");
                    intent.putExtra("title", "我的投诉举报");
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.rl_account_about:
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.ll_account_collect:
                intent = AppUtil.checkUserLoginState(context) ? new Intent(activity, MyNewsActivity.class) : new Intent(activity, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_user_avatar:
                intent = AppUtil.checkUserLoginState(context) ? new Intent(activity, UCenterActivity.class) : new Intent(activity, LoginActivity.class);
                startActivity(intent);
                break;
            // Requires the fragment's context to be a MainActivity; under any other host this cast
            // throws ClassCastException.
            case R.id.rl_app_share:
                ((MainActivity)context).openAppShare();
                break;
            case R.id.iv_user_settings:
                startActivity(new Intent(activity, SettingActivity.class));
                break;

        }
    }

    public void checkUp() {
        Log.i("UserFragment1", "checkUp:");
        if (AppUtil.checkUserLoginState(context)) {
            // Offline, the stored user is shown instead of requesting the profile.
            if (!isNetworkConnected(context)) {
                userInfo = AppUtil.getUserInfo(context);
                user_title.setText(userInfo.getNickname());
                String avatar = userInfo.getAvatar();
                // The image is reloaded only when the URL differs; returning to the tab with the
                // same avatar skips the Glide load.
                if (!userIconUrl.equals(avatar)) {
                    userIconUrl = avatar;
                    GlideUtils.LoadCircleImage(context, avatar, user_icon);
                }
            } else {
                getProfile();
            }
        }else {
            user_title.setText("请点击登录");
            user_icon.setImageResource(R.mipmap.sj_usericon);
            userIconUrl="";
        }
    }


    private void getProfile() {
        Log.i("UserFragment1", "登录状态::");
        // The request's subscription is kept in compositeDisposable together with the fragment's
        // other subscriptions.
        compositeDisposable.add(
                netWork.connect(App.apiService.getProfile(AppUtil.getHeaderMap(context)), new NetWork.OnConnectCallBack<String>() {

                    @Override
                    public void onSuccess(String s) throws JSONException {
                        Log.i("UserFragment1", "UserInfo::"+s.toString());
                        // The body is parsed into UserInfo, then setUserAndGotoMain saves it and
                        // refreshes the header.
                        UserInfo userInfo = new Gson().fromJson(s,UserInfo.class);
                        setUserAndGotoMain(userInfo);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        Log.i("UserFragment1", "throwable:"+throwable.getMessage());
                        // Only a 401 (an expired login) clears the stored user and shows the
                        // expired-login toast. Other failures keep the header as it is.
                        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                            // Storing null signs the user out, so the next checkUp takes the
                            // signed-out branch.
                            AppUtil.setUser(context, null);
                            user_title.setText("请点击登录");
                            userIconUrl="";
                            user_icon.setImageResource(R.mipmap.sj_usericon);
                            AppUtil.toast("用户登录已过期", context);
                        }
                    }
                })
        );
    }

    private void setUserAndGotoMain(UserInfo u) {
        // The user is saved first and then read back from storage, so the header shows exactly
        // what was stored; if the stored user does not count as logged in, the header is left as
        // it was.
        AppUtil.setUser(context, u);
        if(AppUtil.checkUserLoginState(context)){
            userInfo = AppUtil.getUserInfo(context);
            user_title.setText(userInfo.getNickname());
            String avatar = userInfo.getAvatar();
            if (!userIconUrl.equals(avatar)) {
                userIconUrl = avatar;
                GlideUtils.LoadCircleImage(context, avatar, user_icon);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks that the fragment has resumed once; checkUp still runs on every resume, so the
        // header follows any change in login state made while the fragment was paused.
        if (!isOnResume) {
            isOnResume = true;
        }
        checkUp();
    }

    public void clickUp() {
        // Before the first onResume this does nothing, so outside calls made earlier are ignored.
        if (isOnResume) {
            checkUp();
        }
    }
}
