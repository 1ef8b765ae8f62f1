/*
 * Shows an article and its comments as two WebFragment pages in a ViewPager, with share and
 * favourite buttons in the header. intiView reads title, id, foreign_id and mynew. setView builds
 * the article url from id and the comments url from foreign_id. The favourite state in isCollect
 * comes from checkCollect on open and from setNewsCollect on tap, both keyed by foreign_id, and
 * SetCollect redraws the icon from it. Tapping while logged out opens LoginActivity with request
 * code 3. A login result of 4 re-checks the state, refreshes the stored user, sends the favourite
 * request and reloads the article page.
 */
package com.sj33333.wisdomtown.daliang;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.adapter.WebPagerAdapter;
import com.sj33333.wisdomtown.daliang.bean.ShareInfo;
import com.sj33333.wisdomtown.daliang.bean.TitleInfo;
import com.sj33333.wisdomtown.daliang.bean.UserInfo;
import com.sj33333.wisdomtown.daliang.fragment.WebFragment;
import com.sj33333.wisdomtown.daliang.network.NetWork;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class WebActivityShow0 extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_favor)
    ImageView iv_favor;
    @BindView(R.id.viewpager_web)
    ViewPager mVp;


    private List<Fragment> fragmentList;
    private WebFragment fragment1;
    private WebFragment fragment2;
    private String title;
    private String id;//发表有资讯id
    private String foreign_id;//评论有资讯id
    private List<TitleInfo.ButtonBean> button;
    /**
     * Starts false and is replaced by each favourite response; any request failure resets it to
     * false.
     */
    private boolean isCollect = false;
    private boolean isMyNews = false;
    /**
     * Set by the page through setHeaderShare and read when share is tapped.
     */
    public ShareInfo shareInfo;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_webshow0;
    }

    @Override
    protected void intiView() {
        // A missing title falls back to the article-details label.
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        } else title = "资讯详情";
        // foreign_id is read only when id is present; without id, the article url ends with an
        // empty id.
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
            foreign_id = getIntent().getStringExtra("foreign_id");
        } else {
            id = "";
            Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
        }
        // Only the presence of mynew matters, not its value.
        if (getIntent().getStringExtra("mynew") != null) {
            isMyNews = true;
        } else {
            isMyNews = false;
        }
        setView();
    }

    private void setView() {
        tv_title.setText(title);
        rl_back.setVisibility(View.VISIBLE);
        fragmentList = new ArrayList<>();
        String url1 = "https://smartcity.example/app/news/" + id;  // 内容详情
        String url2 = "https://smartcity.example/app/newsComment/" + foreign_id;// 评论
        Log.i("WebActivityShow01", "url1:" + url1);
        Log.i("WebActivityShow01", "url2:" + url2);
        fragment1 = WebFragment.newStance(url1, false, true ,"");
        fragment2 = WebFragment.newStance(url2, false, true ,"");
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        mVp.setAdapter(new WebPagerAdapter(getSupportFragmentManager(), fragmentList));
        // A limit of 2 keeps both pages alive while swiping between them.
        mVp.setOffscreenPageLimit(2);
        initCollection();
    }

    /**
     * 判断是否已经收藏
     */
    public void initCollection() {
        // Logged-out users skip the check, so isCollect stays false and the icon is not redrawn.
        if (!AppUtil.checkUserLoginState(context))
            return;
        compositeDisposable.add(netWork.connect(App.apiService.checkCollect(AppUtil.getHeaderMap(context), foreign_id + ""), new NetWork.OnConnectCallBack<String>() {
            @Override
            public void onSuccess(String returnData) throws JSONException {
                JSONObject jsonObject = new JSONObject(returnData);
                // A status of "0" means not collected, and any other value counts as collected.
                if (jsonObject.getString("status").equals("0")) {
                    isCollect = false;
                } else {
                    isCollect = true;
                }
                SetCollect();
            }

            @Override
            public void onFailed(Throwable throwable) {
                // On failure the icon is redrawn as not collected, whatever the earlier state was.
                Log.i("WebActivityShow01", "throwable:" + throwable.getMessage());
                isCollect = false;
                SetCollect();
            }
        }));
    }

    @OnClick({R.id.rl_back, R.id.iv_share, R.id.iv_favor})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // The result is set before finish so the caller receives it.
                MyNewsResult();
                finish();
                break;
            case R.id.iv_share:
                if (shareInfo != null) {
                    openWebShare(shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getLink(), shareInfo.getImgUrl());
                }
                break;
            case R.id.iv_favor:
                if (AppUtil.checkUserLoginState(context)) {
                    clickCollect();
                } else {
                    //跳转到登录界面
                    Intent intent = new Intent(this, LoginActivity.class);
                    // Request code 3 is matched in onActivityResult to continue the favourite
                    // after login.
                    startActivityForResult(intent, 3);
                }
                break;
        }
    }

    /**
     * 设置收藏
     */
    private void clickCollect() {
        compositeDisposable.add(netWork.connect(App.apiService.setNewsCollect(AppUtil.getHeaderMap(context), foreign_id + ""), new NetWork.OnConnectCallBack<String>() {
            @Override
            public void onSuccess(String returnData) throws JSONException {
                JSONObject jsonObject = new JSONObject(returnData);
                // The tap response is read the same way, so isCollect follows the status the
                // server reports rather than a local toggle.
                if (jsonObject.getString("status").equals("0")) {
                    isCollect = false;
                } else {
                    isCollect = true;
                }
                SetCollect();
            }

            @Override
            public void onFailed(Throwable throwable) {
                Log.i("WebActivityShow01", "收藏失败throwable:" + throwable.getMessage());
                isCollect = false;
                SetCollect();
            }
        }));
    }

    /**
     * 返回结果
     */
    private void MyNewsResult() {
        if (isMyNews) {
            Intent intent = new Intent();
            intent.putExtra("isCollect", isCollect);
            // Result code 10 carries the final favourite state back to the caller; without mynew
            // no result is set.
            setResult(10, intent);
        }
    }

    /**
     * 设置是否收藏显示
     */
    private void SetCollect() {
        if (isCollect) {
            iv_favor.setImageResource(R.mipmap.news_detail_favor_sel);
        } else {
            iv_favor.setImageResource(R.mipmap.news_detail_favor);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The hardware back key leaves the same way as the back arrow, setting the result
            // first.
            MyNewsResult();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the article page first, whatever the request code.
        Fragment item = fragmentList.get(0);//获取内容详情Fragment
        item.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {//返回登录
            if (resultCode == 4) {//登录完成
                // The check, profile and favourite requests run asynchronously, so the icon ends
                // up showing whichever favourite response returns last.
                initCollection();//收藏初始化
                getProfile();
                // This flip is overwritten as soon as either favourite response arrives, because
                // both callbacks set isCollect from the server status.
                if (isCollect) {
                    isCollect = false;
                } else {
                    isCollect = true;
                }
                clickCollect();
                ((WebFragment) item).bw_web.reload();

            }
        }
    }

    /**
     * 设置头部分享显示
     */
    public void setHeaderShare(ShareInfo bean) {
        //无数据设置透明
        if (bean != null) {
            // A null bean makes the icon INVISIBLE, so it keeps its space, and leaves any earlier
            // shareInfo in place.
            iv_share.setVisibility(View.VISIBLE);
            shareInfo = bean;
        } else {
            iv_share.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置放回当前页数
     */
    public void setCurrentPage(int i) {
        // Index 0 is the article and 1 is the comments, in the order they were added to
        // fragmentList.
        mVp.setCurrentItem(i);
    }

    private void getProfile() {
        // Refreshes the stored user after login. A failure shows the error text, and a 401 also
        // clears the stored user.
        compositeDisposable.add(netWork.connect(App.apiService.getProfile(AppUtil.getHeaderMap(context)),
                new NetWork.OnConnectCallBack<String>() {
                    @Override
                    public void onSuccess(String returnData) throws JSONException {
                        Log.i("WebActivityShow0", "UserInfo::" + returnData.toString());
                        // The response body is mapped by Gson straight onto UserInfo and stored
                        // with AppUtil.setUser.
                        UserInfo bean = new Gson().fromJson(returnData, UserInfo.class);
                        AppUtil.setUser(context, bean);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        Log.i("WebActivityShow0", "throwable:" + throwable.getMessage());
                        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                            AppUtil.setUser(context, null);
                        }
                        AppUtil.toast(throwable.getMessage(), context);
                    }
                }));
    }
}
