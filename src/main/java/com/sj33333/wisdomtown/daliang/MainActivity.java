/*
 * Hosts the app's four main tabs in a pager driven by a custom bottom bar. At start it also runs
 * several background tasks: a device push-binding request, an update check and a fetch of share
 * settings. Bottom-bar clicks switch the pager without animation and record the tab in mPosition
 * and mFragment. onActivityResult uses the pager's current item to route results into that tab's
 * web child fragments. Launch extras can open a web page straight away, and the back button goes
 * to the home screen instead of closing this activity. The share settings fetched at start are
 * cached in AppUtil and read later by openAppShare.
 */
package com.sj33333.wisdomtown.daliang;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.adapter.MainPagerAdapter;
import com.sj33333.wisdomtown.daliang.bean.AppShareBean;
import com.sj33333.wisdomtown.daliang.bean.PostData;
import com.sj33333.wisdomtown.daliang.bean.TitleInfo;
import com.sj33333.wisdomtown.daliang.fragment.HomeFragment;
import com.sj33333.wisdomtown.daliang.fragment.IntegrateFragment;
import com.sj33333.wisdomtown.daliang.fragment.OpinionFragment;
import com.sj33333.wisdomtown.daliang.fragment.UserFragment;
import com.sj33333.wisdomtown.daliang.fragment.WebFragmenInt2;
import com.sj33333.wisdomtown.daliang.fragment.WebFragment;
import com.sj33333.wisdomtown.daliang.network.NetWork;
import com.sj33333.wisdomtown.daliang.view.CustomViewPager;
import com.sj33333.wisdomtown.daliang.view.ToastDialogEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_main)
    CustomViewPager mVpMain;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    List<Fragment> fragmentList;
    ToastDialogEx toastDialogEx;
    /**
     * Index of the selected tab, 0 to 3, matching the order of fragmentList. It starts at 0, so
     * the first page shown is the home fragment.
     */
    private int mPosition;
    /**
     * Fragment of the tab last chosen in the bottom bar; only the click handler sets it.
     */
    private Fragment mFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void intiView() {
        BottomGroupManager manager = new BottomGroupManager(mLlBottom, this);
        // The lambda reads fragmentList when a tab is clicked, not when it is registered, so it
        // sees the list built further down in this method. Tabs 0 to 2 also reset the status bar
        // colour, while tab 3 leaves it as it is. Tab 2 calls upUIdata on IntegrateFragment and
        // tab 3 calls clickUp on UserFragment each time they are chosen.
        manager.setOnClick(position -> {
            switch (position) {
                case 0:
                    setTranslucentStatus(R.color.header_color, true);
                    mPosition = 0;
                    mVpMain.setCurrentItem(0, false);
                    mFragment = fragmentList.get(0);
                    break;
                case 1:
                    setTranslucentStatus(R.color.header_color, true);
                    mPosition = 1;
                    mVpMain.setCurrentItem(1, false);
                    mFragment = fragmentList.get(1);


                    break;
                case 2:
                    setTranslucentStatus(R.color.header_color, true);
                    mPosition = 2;
                    mVpMain.setCurrentItem(2, false);
                    mFragment = fragmentList.get(2);
                    if (mFragment instanceof IntegrateFragment){
                        ((IntegrateFragment) mFragment).upUIdata();
                    }

                    break;
                case 3:

                    mPosition = 3;
                    mVpMain.setCurrentItem(3, false);

                    mFragment = fragmentList.get(3);
                    if (mFragment instanceof UserFragment) {
                        ((UserFragment) mFragment).clickUp();
                    }
                    break;
            }
        });
        manager.init();
        bindApp();
        fragmentList = new ArrayList<>();


        // Only the opinion and integrate tabs get a title argument.
        Bundle bundle = new Bundle();
        bundle.putString("title", "民意汇聚");
        Bundle bundle3 = new Bundle();
        bundle3.putString("title", "积分商城");

        HomeFragment homeFragment = new HomeFragment();
        OpinionFragment opinionFragment = new OpinionFragment();
        IntegrateFragment integrateFragment = new IntegrateFragment();
        UserFragment userFragment = new UserFragment();


        opinionFragment.setArguments(bundle);
        integrateFragment.setArguments(bundle3);

        // The order of this list fixes the tab indices used throughout: 0 home, 1 opinion, 2
        // integrate, 3 user. setMiHeader and setInHeader depend on indices 1 and 2.
        fragmentList.add(homeFragment);
        fragmentList.add(opinionFragment);
        fragmentList.add(integrateFragment);

        fragmentList.add(userFragment);
        mVpMain.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragmentList));
        mVpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A limit of 4 covers the three other pages, so all four fragments stay attached and keep
        // their state when tabs change. onActivityResult can then reach the current tab's child
        // fragments.
        mVpMain.setOffscreenPageLimit(4);
        // The pager and the bottom bar are both set from mPosition, so they start on the same tab.
        mVpMain.setCurrentItem(mPosition, false);
        manager.setClickPosition(mPosition);
        mVpMain.setScanScroll(false);
        checkAppUpdate();
        getAppShare();
        // Launch extras pick a deep link. action_type 2 opens link as a URL in WebActivity, and
        // action_type 3 treats link as Base64-encoded JSON. Both need module "new". A missing
        // action_type reads as 0 and matches neither case.
        Bundle bundleex = getIntent().getExtras();
        if (bundleex != null) {
            String module = bundleex.getString("module");
            int action_type = bundleex.getInt("action_type");

            switch (action_type) {
                case 2:
                    if ("new".equals(module)) {
                        String link = bundleex.getString("link");
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", link);
                        startActivity(intent);
                    }

                    break;

                case 3:
                    if ("new".equals(module)) {
                        String link = bundleex.getString("link");
                        // For example, a link that decodes to {"id":"12"} starts WebActivityShow0
                        // with foreign_id "12" and id set to the still-encoded link. JSON without
                        // an id throws JSONException, which is caught, and nothing opens.
                        byte[] decoded = Base64.decode(link.getBytes(), Base64.DEFAULT);
                        String json = new String(decoded);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String id = jsonObject.getString("id");
                            Intent intent = new Intent(this, WebActivityShow0.class);
                            intent.putExtra("foreign_id", id);
                            intent.putExtra("id", link);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Starting the launcher's home intent instead of calling super leaves this activity in the
        // back stack, so returning to the app shows the same tab.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择文件、拍照、相册和发布民意由Activity启动，结果交给当前标签页正在显示的网页
        for (Fragment web : fragmentList.get(mVpMain.getCurrentItem()).getChildFragmentManager().getFragments()) {
            // The visibility check keeps hidden web children of the same tab from also handling
            // the result, and other tabs are never consulted.
            if ((web instanceof WebFragment || web instanceof WebFragmenInt2) && web.getUserVisibleHint()) {
                web.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Passes header buttons to the tab at index 1; the instanceof check makes this do nothing if
     * that slot holds another fragment type.
     */
    public void setMiHeader(List<TitleInfo.ButtonBean> objects) {
        Fragment fragment = fragmentList.get(1);
        if (fragment instanceof OpinionFragment) {
            ((OpinionFragment) fragment).setHeaderRight(objects);
        }
    }
    /**
     * Same as setMiHeader, but for the integrate tab at index 2.
     */
    public void setInHeader(List<TitleInfo.ButtonBean> objects) {
        Fragment fragment = fragmentList.get(2);
        if (fragment instanceof IntegrateFragment) {
            ((IntegrateFragment) fragment).setHeaderRight(objects);
        }
    }

    public void setWeather() {
    }

    @Override
    protected void onDestroy() {
        // bitmapWorkerTask is inherited. It is cancelled with the interrupt flag set, before
        // super.onDestroy runs.
        if (bitmapWorkerTask != null) {
            Log.i("SplashActivity1", "线程销毁");
            bitmapWorkerTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * 绑定友盟推送
     */
    private void bindApp() {
        // Runs only when App.token is non-empty. The device id, model, screen size, app version,
        // OS version and display language are sent with the app key. The reply is only logged, so
        // a failure changes nothing.
        if (!TextUtils.isEmpty(App.token)) {
            PostData data = new PostData();
            data.add("device_id", AppUtil.getOpenUUID(getApplicationContext()))
                    .add("devicetoken", App.token)
                    .add("appkey", getString(R.string.sj_appKey))
                    .add("device_name", DeviceUtils.getModel())
                    .add("device_model", DeviceUtils.getManufacturer())
                    .add("screen_height", String.valueOf(ScreenUtils.getScreenHeight()))
                    .add("screen_width", String.valueOf(ScreenUtils.getScreenWidth()))
                    .add("app_version", AppUtils.getAppInfo().getVersionName())
                    .add("app_vercode", String.valueOf(AppUtils.getAppInfo().getVersionCode()))
                    .add("os_version", DeviceUtils.getSDKVersionName())
                    .add("language", Locale.getDefault().getDisplayLanguage())
                    ;

            App.sjRetrofit.bindYouMeng(data.getMap()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Log.i("App.class", "友盟:" + response.body());
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.i("App.class", "友盟报错：" + t.getMessage());
                }
            });
        }
    }

    /**
     * 版本更新
     */
    private void checkAppUpdate() {
        // The official flavour is not "ceshi", so the update check always runs.
        if (!BuildConfig.FLAVOR.equals("ceshi")) {
            // Sends the app key and the current version code. A null or empty reply means there is
            // nothing to show; only a non-empty body is parsed, and a network failure shows a
            // toast.
            App.sjRetrofit.checkApp(getString(R.string.sj_appKey), AppUtil.getVersionCode(context)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.body() == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(response.body())) {
                        installApp(response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("error", t.getMessage() + "");
                    Toast.makeText(MainActivity.this, "获取更新失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Expects JSON with status and info, plus downurls when status is "1"; any other status shows
     * nothing. Missing keys or malformed JSON throw JSONException, which shows the same failure
     * toast as a network error.
     */
    private void installApp(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Log.i("installApp", "json:" + json);
            String status = jsonObject.getString("status");
            String info = jsonObject.getString("info");
            if (status.equals("1")) {
                final String downUrls = jsonObject.getString("downurls");
                String msg;
                // An empty info string falls back to a default new-version message. Cancel just
                // dismisses the dialog, while confirm hands downurls to whatever app handles
                // ACTION_VIEW for that URI.
                if (info.equals("")) {
                    msg = "有新的版本发布！";
                } else {
                    msg = info;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("更新提示");
                builder.setMessage(msg);
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", (dialog, which) -> {
                    Uri uri = Uri.parse(downUrls);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                });
                builder.show();
            }
        } catch (JSONException e) {
            Toast.makeText(MainActivity.this, "获取更新失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void getAppShare() {
        // Failures are ignored and AppUtil's cached share data is left as it was. If nothing was
        // ever cached, openAppShare uses its built-in defaults.
        compositeDisposable.add(netWork.connect(App.apiService.getAppShare(AppUtil.getHeaderMap(context)),
                new NetWork.OnConnectCallBack<String>() {
                    @Override
                    public void onSuccess(String json) throws JSONException {
                        Log.i("getAppShare", "getAppShare:" + json);
                        // Gson maps the raw reply onto AppShareBean, and the result is stored
                        // through AppUtil for openAppShare.
                        AppShareBean appShareBean = new Gson().fromJson(json, AppShareBean.class);
                        AppUtil.setAppShareBean(appShareBean);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {

                    }
                }));

    }

    /**
     * The built-in title, description and URL are used unless the cached share bean has at least
     * one data entry. In that case the first entry replaces all three, even with empty values.
     */
    public void openAppShare() {
        AppShareBean appShareBean = AppUtil.getAppShareBean();
        String url = "https://smartcity.town-portal.example/index.php/".contains("dev") ? "http://app.town-portal.example/pinzhidaliang_dev" : "http://app.town-portal.example/pinzhidaliang";
        String content = "品质大良搭建一系列的便民服务，各种资讯功能展示，对公众服务、社会管理等活动的各种需求做出智能响应，构建大良镇发展的智能环境，面向未来展现全新的大良形态。";
        String title = "品质大良";

        if (appShareBean != null) {
            List<AppShareBean.DataBean> dataBeanList = appShareBean.getData();
            if (dataBeanList.size() > 0) {
                AppShareBean.DataBean dataBean = dataBeanList.get(0);
                content = dataBean.getDescription();
                url = dataBean.getUrl();
                title = dataBean.getTitle();
            }
        }
        openWebShare(title, content, url, "");
    }
}
