/*
 * Hosts a bridge-enabled WebView that loads the URL passed in the fragment arguments and lets the
 * page call native features through named JavaScript bridge handlers, while native events are sent
 * back to the page with callHandler. initView sets up the WebView, registers every handler,
 * installs the view and chrome clients, and then posts the first load with the refresh spinner
 * showing. Load errors set loadError, and onPageFinished reads that flag to show or hide the
 * no-network image. A file chooser request is held in mFilePathCallback until onActivityResult or
 * compressPicture hands the page a Uri or null. Fullscreen video state is shared between
 * onShowCustomView and onHideCustomView.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.daliang.App;
import com.sj33333.wisdomtown.daliang.BaseActivity;
import com.sj33333.wisdomtown.daliang.LoginActivity;
import com.sj33333.wisdomtown.daliang.MainActivity;
import com.sj33333.wisdomtown.daliang.MinyiPublishActivity;
import com.sj33333.wisdomtown.daliang.PictureShowActivity;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.Util.GoQQUtils;
import com.sj33333.wisdomtown.daliang.Util.PDFUtilNew;
import com.sj33333.wisdomtown.daliang.Util.PhotoUriUtils;
import com.sj33333.wisdomtown.daliang.Util.WXPayManager;
import com.sj33333.wisdomtown.daliang.WebActivity;
import com.sj33333.wisdomtown.daliang.WebActivityShow0;
import com.sj33333.wisdomtown.daliang.bean.ImgInfo;
import com.sj33333.wisdomtown.daliang.bean.LinkShareInfo;
import com.sj33333.wisdomtown.daliang.bean.MessageEvent;
import com.sj33333.wisdomtown.daliang.bean.PayInfo;
import com.sj33333.wisdomtown.daliang.bean.ShareInfo;
import com.sj33333.wisdomtown.daliang.bean.TitleInfo;
import com.sj33333.wisdomtown.daliang.bean.UserInfo;
import com.sj33333.wisdomtown.daliang.bean.WebData;
import com.sj33333.wisdomtown.daliang.jsbridge.BridgeHandler;
import com.sj33333.wisdomtown.daliang.jsbridge.BridgeWebView;
import com.sj33333.wisdomtown.daliang.jsbridge.BridgeWebViewClient;
import com.sj33333.wisdomtown.daliang.jsbridge.CallBackFunction;
import com.sj33333.wisdomtown.daliang.network.NetWork;
import com.sj33333.wisdomtown.daliang.picker.ChooserPickerWindow;
import com.sj33333.wisdomtown.daliang.picker.PickerAchieve;
import com.sj33333.wisdomtown.daliang.picker.PickerBean;
import com.sj33333.wisdomtown.daliang.picker.picker.PickerActivity;
import com.sj33333.wisdomtown.daliang.view.VerticalSwipeRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WebFragment extends BaseFragment {
    private static final String TAG = "WebFragment,";
    /**
     * Pending file chooser callback from the page. It is non-null while a chooser is open, and
     * each path that completes it sets it back to null so the next onShowFileChooser request is
     * accepted.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Fill-parent layout params. They are used both for the video view inside the fullscreen
     * container and for the container inside the window's decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null only while fullscreen video is showing. It makes a second show request be refused
     * and makes a hide without a show do nothing beyond resetting orientation.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    @BindView(R.id.no_network)
    ImageView no_network;
    @BindView(R.id.bw_web)
    public BridgeWebView bw_web;
    @BindView(R.id.srl_web)
    VerticalSwipeRefreshLayout srl_web;
    private RxPermissions rxPermissions;
    @BindView(R.id.header_web)
    ConstraintLayout mClWebheader;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_righttitle)
    TextView tv_rightTitle;
    /**
     * Set by either onReceivedError overload and cleared on pull-to-refresh. onPageFinished reads
     * it to decide whether the no-network image is visible.
     */
    boolean loadError = false;
    /**
     * Header buttons last sent by the page through navCtlHandler. onClick builds the overflow menu
     * from this list and matches the clicked item back to a button by its name.
     */
    private List<TitleInfo.ButtonBean> button;
    /**
     * Picker window builder, created anew for each file chooser request. The result paths close
     * its window through dimissWindow.
     */
    ChooserPickerWindow.Builder builder;
    /**
     * Packs the arguments read later. url and title are read in initView, and isShowTitle decides
     * in initView and navCtlHandler whether this fragment's own header is used.
     */
    public static WebFragment newStance(String url, boolean isShowTitle,boolean noLazy,String title){
        WebFragment fragment=new WebFragment();
        Bundle bundle=new Bundle();
        bundle.putString("url",url);
        bundle.putBoolean("isShowTitle",isShowTitle);
        bundle.putBoolean("noLazy",noLazy);
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(getActivity());
        setWebView();
        setAllHandler();
        setWebViewClient();
        srl_web.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is cleared after starting the reload. onPageFinished for the retried
                // load then hides the no-network image unless a new error arrives first.
                bw_web.reload();
                loadError = false;
            }
        });
        // Posting to the refresh layout runs this after it is attached and laid out, so the
        // spinner is visible while the first page loads. The header map from AppUtil goes with
        // this initial request as extra HTTP headers.
        srl_web.post(new Runnable() {
            @Override
            public void run() {
                srl_web.setRefreshing(true);
                bw_web.loadUrl(WebFragment.this.getArguments().getString("url"), AppUtil.getHeaderMap(context));
            }
        });
        // Pull-to-refresh may only start when the WebView's scroll offset from getOldt is zero.
        // For example, an offset of 350 means the page is scrolled, so a downward drag scrolls the
        // page instead of refreshing it.
        srl_web.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return bw_web.getOldt() > 0;
            }
        });
        mClWebheader.setVisibility(getArguments().getBoolean("isShowTitle")?View.VISIBLE:View.GONE);
        mTvTitle.setText(getArguments().getString("title"));
    }
    @OnClick({R.id.ll_back,R.id.tv_righttitle,R.id.iv_more})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back://返回按钮
                goBack();
                break;
            case R.id.iv_more:
                PopupMenu popupMenu = new PopupMenu(getContext(), iv_more);
                popupMenu.inflate(R.menu.more_menu);
                // Menu items carry only the button name, so the click handler finds the button
                // again by comparing titles. With two buttons of the same name, the first one in
                // the list wins.
                for (TitleInfo.ButtonBean buttonBean : button) {
                    popupMenu.getMenu().add(buttonBean.getName()).setVisible(true);
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        for (TitleInfo.ButtonBean btBean : button) {
                            // The bean is turned into JSON by Gson and reparsed so the page gets
                            // its fields as a JSON string under navBtnCatchHandler. If parsing
                            // fails, the loop moves on to any later button with the same name;
                            // break stops after the first one sent.
                            if (btBean.getName().equals(menuItem.getTitle().toString())) {
                                String json = new Gson().toJson(btBean);
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    bw_web.callHandler("navBtnCatchHandler", jsonObject.toString(), null);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    continue;
                                }
                                break;
                            }
                        }
                        return true;
                    }
                });
                popupMenu.show();
                break;
            case R.id.tv_righttitle://按钮名称
                // This path runs when setHeaderRight found exactly one button, so the first entry
                // is the one shown as text. It is sent to the page under navBtnPublishHandler.
                String json = new Gson().toJson(button.get(0));
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    bw_web.callHandler("navBtnPublishHandler", jsonObject.toString(), null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Picks the header control by button count: one button shows its name as text, none hides the
     * text, and two or more show the overflow icon. Only the control for the matching count has
     * its visibility changed; for example, a list of three shows iv_more and leaves tv_rightTitle
     * as it was.
     */
    public void setHeaderRight(List<TitleInfo.ButtonBean> button) {
        this.button = button;
        if (button.size() == 1) {
            tv_rightTitle.setText(button.get(0).getName());
            tv_rightTitle.setVisibility(View.VISIBLE);
        } else if (button.size() == 0) {
            tv_rightTitle.setVisibility(View.GONE);
        } else {//不为0
            iv_more.setVisibility(View.VISIBLE);
        }
    }

    private void setWebView() {
        // Hardware layering and high render priority are set before the other settings.
        bw_web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        bw_web.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        WebSettings webSetting = bw_web.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Appends an app marker and version to the default user agent so pages can tell they run
        // in this app, for example "... developer/sjapp platform/android versionCode/12
        // versionName/1.2".
        webSetting.setUserAgentString(webSetting.getUserAgentString() + " " + "developer/sjapp"
                + " platform/android versionCode/" + AppUtil.getVersionCode(getContext()) + " versionName/" + AppUtil.getVersionName(getContext()));
        // 允许媒体无需用户手势自动播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSetting.setMediaPlaybackRequiresUserGesture(false);
        }
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(true);
        // This is a static WebView switch, so on API 19 and above it enables remote debugging for
        // every WebView in the process, not just this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            BridgeWebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, an https page may not load http subresources.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Registers every bridge handler by name. Each receives the page's data string and a
     * CallBackFunction to reply with; most replies are AppUtil's status strings, with 200 meaning
     * done and 204 meaning nothing to return.
     */
    private void setAllHandler() {
        bw_web.registerHandler("initHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("init","on ");
            }
        });
        //检查登录
        bw_web.registerHandler("checkLoginHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "checkLoginHandler,检查登录");
                // Replies 204 when no stored user is found. Otherwise it replies with a JSON
                // object holding state_code "200" and userInfo, which is the Gson form of
                // AppUtil.user.
                UserInfo info= AppUtil.getUserInfo(getContext());
                if (info!=null) {
                    Log.i(TAG, "checkLoginHandler,数据库有数据");
                    JSONObject object = new JSONObject();
                    try {
                        object.put("state_code", "200");
                        String jsonData = new Gson().toJson(AppUtil.user);
                        object.put("userInfo",new JSONObject(jsonData));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    function.onCallBack(object.toString());
                } else {
                    function.onCallBack(AppUtil.sStatusCode204);
                }
            }
        });
        //调用登出
        bw_web.registerHandler("signOutHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page gets its reply first because the stored user is then cleared and every
                // activity is finished through BaseActivity.
                function.onCallBack(AppUtil.sStatusCode200);
                AppUtil.setUser(getContext(), null);
                ((BaseActivity) getActivity()).finishAll();
            }
        });

        //打开新窗口
        bw_web.registerHandler("openNewWindowHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("WebViewFragment,", "data:" + data);
                // The page sends a JSON object whose module field chooses what to open. A null
                // result from Gson skips everything, and modules not listed here start nothing.
                WebData webData = new Gson().fromJson(data, WebData.class);
                if (webData != null) {
                    switch (webData.getModule()) {
                        case "news":
                            Intent intent = new Intent(getContext(), WebActivityShow0.class);
                            String id = webData.getId();
                            String query = webData.getQuery();
                            //解密地址
                            byte[] decode = Base64.decode(id.getBytes(), Base64.DEFAULT);
                            String idJson = new String(decode);
                            try {
                                JSONObject jsonObject = new JSONObject(idJson);
                                String idString = jsonObject.getString("id");
                                if (query != null) {
                                    idString += query;
                                    id += query;
                                }
                                intent.putExtra("foreign_id", idString);
                                intent.putExtra("id", id);
                                getActivity().startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        //打开文档
                        case "pdf":
                        // All three document types take the same path: URL and title go to
                        // PDFUtilNew.handlePdfByX5.
                        case "word":
                        case "excel":
                            PDFUtilNew.handlePdfByX5(getActivity(), webData.getUrl(), webData.getTitle());
                            break;
                        case "webview":
                            String url = webData.getUrl();//打开网页
                            Intent webIntent = new Intent(getContext(), WebActivity.class);
                            webIntent.putExtra("title", webData.getTitle());
                            webIntent.putExtra("url", url);
                            getActivity().startActivity(webIntent);
                            break;
                        case "hotchatPublish"://发布民意
                            Intent hotchatPublish=new Intent(context,MinyiPublishActivity.class);
                            hotchatPublish.putExtra("title",webData.getTitle());
                            // Started from the host activity with request code 223. When that
                            // result reaches this fragment's onActivityResult with RESULT_OK, the
                            // page is reloaded.
                            getActivity().startActivityForResult(hotchatPublish,223);
                            break;
                        // The auth module is accepted but starts nothing.
                        case "auth":

                            break;
                    }
                }
            }
        });

        //H5图片浏览
        bw_web.registerHandler("showImagesHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("showImg", data);
                // Collects the photo URLs in the page's order. The page's position is passed
                // through so the viewer opens on the tapped picture.
                ImgInfo imgInfo = new Gson().fromJson(data, ImgInfo.class);
                if (imgInfo != null) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (int i = 0; i < imgInfo.getPhotos().size(); i++) {
                        String imgUrl = imgInfo.getPhotos().get(i).getImage();
                        arrayList.add(imgUrl);
                    }
                    Intent vpIntent = new Intent(getContext(), PictureShowActivity.class);
                    vpIntent.putStringArrayListExtra("list", arrayList);
                    vpIntent.putExtra("position", imgInfo.getPosition());
                    startActivity(vpIntent);
                }
            }
        });

        //关闭
        bw_web.registerHandler("exitHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Finishes the host activity without replying to the page.
                getActivity().finish();
            }
        });

        //头部控制
        bw_web.registerHandler("navCtlHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("WebFragment,","navCtlHandler:"+data);
                if (!TextUtils.isEmpty(data)) {
                    // When this fragment shows its own header, the title and buttons are applied
                    // here. Otherwise buttons are forwarded to the host, whether it is WebActivity
                    // or MainActivity. The page gets 200 for any non-empty data, even if no host
                    // matched.
                    TitleInfo info = new Gson().fromJson(data, TitleInfo.class);
                    if (getArguments().getBoolean("isShowTitle")) {
                        if (info.getTitle() != null) {
                            mTvTitle.setText(info.getTitle());
                        }
                        if (info.getButton() != null) {
                            setHeaderRight(info.getButton());
                        }
                    } else {
                        if (getActivity() instanceof WebActivity && info.getButton() != null) {
                            //web页
                            ((WebActivity) getActivity()).setHeaderRight(info);
                        }
                        if (getActivity() instanceof MainActivity && info.getButton() != null) {
                            //主页
                            ((MainActivity) getActivity()).setMiHeader(info.getButton());
                        }
                    }
                    function.onCallBack(AppUtil.sStatusCode200);
                } else {
                    function.onCallBack(AppUtil.sStatusCode204);
                }
            }
        });

        //刷新(设置下拉刷新是否可用)
        bw_web.registerHandler("dropdownRefreshHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(TAG, data);
                try {
                    JSONObject dataObject = new JSONObject(data);
                    // Only the exact status "disabled" turns pull-to-refresh off; any other value
                    // turns it on. A missing status key or non-JSON data throws, which is caught,
                    // and then no reply is sent.
                    if (dataObject.get("status").toString().equals("disabled")) {
                        srl_web.setEnabled(false);
                    } else {
                        srl_web.setEnabled(true);
                    }
                    function.onCallBack(AppUtil.sStatusCode200);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //设置分享链接
        bw_web.registerHandler("setPageInfoHandler", (data, function) -> {
            if (!TextUtils.isEmpty(data)) {
                ShareInfo info = new Gson().fromJson(data, ShareInfo.class);
                if (getActivity() instanceof WebActivityShow0) {
                    ((WebActivityShow0) getActivity()).setHeaderShare(info);
                    function.onCallBack(AppUtil.sStatusCode200);
                }
            } else {
                if (getActivity() instanceof WebActivityShow0) {
                    ((WebActivityShow0) getActivity()).setHeaderShare(null);
                    function.onCallBack(AppUtil.sStatusCode204);
                }
            }
        });

        //打开分享
        bw_web.registerHandler("openShareHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "openShareHandler: data" + data);
                if (!TextUtils.isEmpty(data)) {
                    LinkShareInfo linkShareInfo = new Gson().fromJson(data, LinkShareInfo.class);
                    // Sharing runs only in a BaseActivity host, but the page receives 200 whenever
                    // data is non-empty.
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).openWebShare(linkShareInfo.getTitle(), linkShareInfo.getDescription(), linkShareInfo.getUrl(), linkShareInfo.getCover());
                    }
                    function.onCallBack(AppUtil.sStatusCode200);
                } else {
                    function.onCallBack(AppUtil.sStatusCode204);
                }
            }
        });

        //获取地区id
        bw_web.registerHandler("getAreaIdHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies with fixed state_code and areaid values; no lookup is made.
                JSONObject object = new JSONObject();
                try {
                    object.put("state_code", "200");
                    object.put("areaid","204");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack(object.toString());
            }
        });

        //登录
        bw_web.registerHandler("loginHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("OpinionFragment1", "handler: loginHandler");
                Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                // The 200 reply only means the login screen was opened. The real outcome arrives
                // later through request code 5 and result code 4 in onActivityResult, which tells
                // the page through checkLoginSuccessHandler.
                startActivityForResult(intentLogin, 5);
                function.onCallBack(AppUtil.sStatusCode200);
            }
        });
        /**
         * {"page":1}
         * 设置当前页码
         */
        bw_web.registerHandler("setCurrentPageHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("WebFragment,", "data:" + data);
                try {
                    // Expects data like {"page":1} and passes the page number to a
                    // WebActivityShow0 host. No reply is sent either way.
                    JSONObject jsonObject=new JSONObject(data);
                    int page = jsonObject.getInt("page");
                    FragmentActivity activity=getActivity();
                    if(activity instanceof WebActivityShow0){
                        ((WebActivityShow0)activity).setCurrentPage(page);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setWebViewClient() {

        // The BridgeWebViewClient base is kept for every URL not taken by
        // shouldOverrideUrlLoading, and each override here calls super first.
        bw_web.setWebViewClient(new BridgeWebViewClient(bw_web) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every finished load stops the spinner and sets the no-network image from
                // loadError, which either onReceivedError overload may have set during this load.
                srl_web.setRefreshing(false);
                if(loadError){
                    no_network.setVisibility(View.VISIBLE);
                }else{
                    no_network.setVisibility(View.GONE);
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This is the older error callback. The request-based overload below does the same
                // work on platforms that deliver errors through it.
                super.onReceivedError(view, errorCode, description, failingUrl);
                srl_web.setRefreshing(false);
                loadError=true;
                Log.i(TAG, "onReceivedError: 第一个");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                srl_web.setRefreshing(false);
                loadError=true;
                Log.i(TAG, "onReceivedError: 第一个");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "url: " + url);
                // Shows the number without its "tel:" prefix, which is why substring(4) is used.
                // If the user confirms, it asks BaseActivity for CALL_PHONE and dials only if
                // permission is granted. Returning true keeps the WebView from trying to load the
                // tel: URL itself.
                if (url.startsWith("tel:")) {//拨打电话
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setTitle("确定要拨打吗？");
                    alertDialog.setMessage(url.substring(4));
                    alertDialog.setPositiveButton("拨打", (dialog, which) -> {
                        ((BaseActivity) getActivity()).requestPermissons(granted -> {
                            if (granted) {
                                Intent call = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                                startActivity(call);
                            } else {
                                Toast.makeText(getContext(), "请给予相关权限", Toast.LENGTH_SHORT).show();
                            }
                        }, Manifest.permission.CALL_PHONE);

                    });
                    alertDialog.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                    alertDialog.create().show();

                    return true;
                } else if (url.startsWith("mqqwpa:")) {//QQ聊天
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setTitle("确定要打开QQ吗？");
                    alertDialog.setPositiveButton("确实", (dialog, which) -> {
                        boolean qqUri = GoQQUtils.isQQClientAvailable(context);
                        if (qqUri) {
                            Intent qq = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if (GoQQUtils.isValidIntent(context, qq)) {
                                startActivity(qq);
                            }
                        } else {
                            AppUtil.toast("请安装QQ。", context);
                        }
                    });
                    alertDialog.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                    alertDialog.create().show();
                    return true;
                } else if (url.startsWith("mailto:")) {//发送邮件
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        bw_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Reaching 100 percent progress also stops the spinner, alongside onPageFinished.
                if (newProgress == 100) {
                    srl_web.setRefreshing(false);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one custom view may be shown at a time. A second request is refused at once
                // by telling its callback the view is hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                // The video is wrapped in a black container that swallows touches and is laid over
                // the whole window through the decor view. The status bar is then hidden and the
                // screen is forced to landscape.
                FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
                fullscreenContainer = new WebFragment.FullScreenVideo(getContext());
                fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
                decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
                customView = view;
                setStatusBarVisibility(false);
                customViewCallback = callback;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                // Portrait is restored before the null check, so it is reset even when no custom
                // view was showing.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (customView == null) {
                    return;
                }

                setStatusBarVisibility(true);
                FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
                decorView.removeView(fullscreenContainer);
                fullscreenContainer = null;
                customView = null;
                // The page's callback is told only after the container is removed from the decor
                // view and the state is cleared.
                customViewCallback.onCustomViewHidden();
                bw_web.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // While one chooser request is pending, a new one is ignored and not stored.
                if (mFilePathCallback != null) {
                    return true;
                }
                mFilePathCallback = filePathCallback;
                builder = new ChooserPickerWindow.Builder();
                // Offers camera, album and file pickers. If the picker window closes with an
                // error, the page receives null and the pending callback is cleared, so the file
                // input can be used again.
                builder.setPicker(PickerBean.PICKER_CAMERA, PickerBean.PICKER_ALUM, PickerBean.PICKER_FILE).setDimssListener(new ChooserPickerWindow.OnDimissListenerEx() {
                    @Override
                    public void onErrorDimiss() {
                        mFilePathCallback.onReceiveValue(null);
                        mFilePathCallback=null;
                    }
                }).show(getContext(), getActivity(), R.layout.fragment_web);
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2222) {
            if (resultCode == Activity.RESULT_OK) {
                if (mFilePathCallback == null) {
                    return;
                }
                // On success, the first Uri saved in PickerActivity.uris is delivered after read
                // permission is granted to this app's package. On any other result, the page
                // receives null.
                Uri[] uris = (Uri[]) data.getParcelableArrayExtra("result");
                if (mFilePathCallback != null) {
                    getContext().grantUriPermission(getActivity().getPackageName(), PickerActivity.uris.get(0), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mFilePathCallback.onReceiveValue(new Uri[]{PickerActivity.uris.get(0)});
                }
                mFilePathCallback = null;
            } else {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        }
        // The camera writes to the Uri that PickerAchieve saved in imageUri, and that file is sent
        // through compressPicture. A cancelled capture delivers null and closes the picker window.
        if (requestCode == PickerAchieve.OPEN_CAMERA) {
            if (resultCode != Activity.RESULT_OK) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                builder.dimissWindow(true);
                mFilePathCallback = null;
                return;
            }
            Uri new_uri = PickerAchieve.imageUri;
            compressPicture(new_uri);
        }
        //MatisseGallery图库
        if (requestCode == PickerAchieve.OPEN_ALUM) {
            if (resultCode != Activity.RESULT_OK) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                builder.dimissWindow(true);
                mFilePathCallback = null;
                return;
            }
            List<Uri> mSelected = null;
            if (data != null) {
                mSelected = Matisse.obtainResult(data);
            }
            Uri new_uri = mSelected.get(0);
            compressPicture(new_uri);
        }
        //登录成功回调
        if (requestCode == 5 && resultCode == 4) {
            Log.i(TAG, "登录成功回调");
            //获取用户信息
            compositeDisposable.add(netWork.connect(App.apiService.getProfile(AppUtil.getHeaderMap(context)), new NetWork.OnConnectCallBack<String>() {
                @Override
                public void onSuccess(String s) throws JSONException {
                    Log.i(TAG, "UserInfo::" + s.toString());
                    // A successful response is stored as the current user, the WebActivityShow0
                    // host refreshes its collection state, and the page is told 200.
                    UserInfo info = new Gson().fromJson(s, UserInfo.class);
                    AppUtil.setUser(context, info);
                    if (getActivity() instanceof WebActivityShow0) {
                        ((WebActivityShow0) getActivity()).initCollection();
                    }
                    bw_web.callHandler("checkLoginSuccessHandler", AppUtil.sStatusCode200, null);
                }

                @Override
                public void onFailed(Throwable e) {
                    Log.i(TAG, "UserInfo::" + e.getMessage());
                    // A 401 response clears the stored user. Any failure shows its message and
                    // tells the page 204.
                    if (e instanceof HttpException && ((HttpException) e).code() == 401) {
                        AppUtil.setUser(context, null);
                    }
                    AppUtil.toast(e.getMessage(), context);
                    bw_web.callHandler("checkLoginSuccessHandler", AppUtil.sStatusCode204, null);
                }
            }));
        }
        if (requestCode == 223 && resultCode == Activity.RESULT_OK) {//发布民意返回刷新
            bw_web.reload();
        }
    }

    /**
     * Hands a picked file to the page. Non-image files pass through unchanged, and images are
     * compressed with Luban into AppUtil.fileCat first. Every path returns true, and the page's
     * callback is completed either here or in the compression listener.
     */
    private boolean compressPicture(Uri uri) {
        File appDir = new File(AppUtil.fileCat);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A path counts as an image if it contains "image" or ends in .jpg, .jpeg or .png. For
        // example, "/external/images/media/5" is compressed, while "/storage/docs/a.pdf" is passed
        // through as is.
        if (!uri.getPath().contains("image") && !uri.getPath().endsWith(".jpg") && !uri.getPath().endsWith(".jpeg") && !uri.getPath().endsWith(".png")) {
            //不是图片的相关格式
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(new Uri[]{uri});
                mFilePathCallback=null;
            }else{
                Log.e("error","!!!");
            }
            builder.dimissWindow(true);
            return true;
        }

        // ignoreBy(100) tells Luban to leave files under about 100 KB uncompressed. The target
        // directory is the same folder made above.
        Luban.with(getContext())
                .load(PhotoUriUtils.getRealPathFromUri(getContext(), uri))
                .ignoreBy(100)
                .setTargetDir(AppUtil.fileCat)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final File file) {
                        if (mFilePathCallback != null) {
                            // The compressed file is shared through FileProvider using the
                            // authority package name plus ".fileProvider", which must match the
                            // provider declared for the app.
                            mFilePathCallback.onReceiveValue(new Uri[]{FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileProvider", file)});
                            mFilePathCallback=null;
                        }else{
                            Log.e("error","!!!");
                        }
                        // 约两秒后删除压缩文件
                        Observable.interval(0, 1, TimeUnit.SECONDS).takeUntil(new Predicate<Long>() {
                            @Override
                            public boolean test(Long aLong) throws Exception {
                                if (aLong >= 2) {
                                    return true;
                                }
                                return false;
                            }
                        }).subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }
                            @Override
                            public void onNext(Long aLong) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                file.delete();
                            }
                        });
                        builder.dimissWindow(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression delivers null so the page's file input is freed,
                        // and the picker window is closed.
                        Log.e("error", e.getMessage() + "");
                        if (mFilePathCallback != null) {
                            mFilePathCallback.onReceiveValue(null);
                            mFilePathCallback = null;
                        }
                        builder.dimissWindow(true);
                    }
                }).launch();
        return true;
    }

    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is the mask, so passing 0 clears only that flag and passing the flag
        // sets it; other window flags are untouched.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black backdrop for fullscreen video. It returns true for every touch, so touches that reach
     * it never fall through to the views underneath.
     */
    class FullScreenVideo extends FrameLayout {
        public FullScreenVideo(@NonNull Context context) {
            super(context);
            this.setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        message.getCode();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate is paired with unregistering in onDestroy, and EventBus needs
        // the @Subscribe method above for this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The WebView is destroyed and the field cleared when the fragment is destroyed.
        bw_web.destroy();
        bw_web = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // pauseTimers and resumeTimers act on every WebView in the process, while onPause and
        // onResume act on this one. Resume and pause are called in mirrored order.
        bw_web.resumeTimers();
        bw_web.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        bw_web.onPause();
        bw_web.pauseTimers();

    }

    @Override
    protected int setResourceId() {
        return R.layout.fragment_web;
    }

    /**
     * Copies each field of the payment parameters from PayInfo into a WXPayManager builder, then
     * starts the payment with this fragment's context.
     */
    private void ToPay(PayInfo info) {
        WXPayManager payManager = new WXPayManager.WXPayBuilder()
                .setAppId(info.getPayment_param().getAppid())
                .setPartnerId(info.getPayment_param().getPartnerid())
                .setSign(info.getPayment_param().getSign())
                .setNonceStr(info.getPayment_param().getNoncestr())
                .setPrepayId(info.getPayment_param().getPrepayid())
                .setPackageValue(info.getPayment_param().getPackageX())
                .setTimeStamp(info.getPayment_param().getTimestamp())
                .build();
        payManager.ToWXPay(getContext());
    }

    public void goBack() {
        // Steps back through the WebView's history first, and finishes the host activity only when
        // there is no earlier page.
        if(bw_web.canGoBack()){
            bw_web.goBack();
        }else{
            getActivity().finish();
        }
    }
}
