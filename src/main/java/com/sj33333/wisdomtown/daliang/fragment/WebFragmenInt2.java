/*
 * Hosts a BridgeWebView in a fragment. It loads the argument URL with the app's header map and
 * lets the page call native features through named bridge handlers. Around the page it runs
 * pull-to-refresh, an optional title bar, fullscreen video and file picking. newStance stores the
 * URL, title flag and title in the arguments, which initView and the handlers read later. initView
 * installs settings, handlers and clients before the posted first load. A file-chooser request
 * keeps its callback in mFilePathCallback until onActivityResult or compressPicture answers it
 * once and clears it. Login and publish results come back by request code and are reported to the
 * page through callHandler.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.app.Activity;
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

/**
 * The BindView fields are filled by Butterknife, so they are only usable once the layout named by
 * setResourceId has been bound. Every use below sits in initView, in view or web callbacks, or in
 * lifecycle methods that follow it.
 */
public class WebFragmenInt2 extends BaseFragment {
    /**
     * Prefix for most log lines here; a few handlers log under other tags.
     */
    private static final String TAG = "WebFragment,";
    @BindView(R.id.bw_web)
    public BridgeWebView bw_web;
    @BindView(R.id.srl_web)
    VerticalSwipeRefreshLayout srl_web;
    //标题
    @BindView(R.id.header_web)
    ConstraintLayout mClWebheader;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Made visible by setHeaderRight when two or more buttons arrive; tapping it opens a menu of
     * those buttons.
     */
    @BindView(R.id.iv_more)
    ImageView iv_more;
    /**
     * Shown when exactly one button arrives, labelled with that button's name.
     */
    @BindView(R.id.tv_righttitle)
    TextView tv_rightTitle;
    /**
     * Shown by onPageFinished after a failed load and hidden after one that finished without
     * error.
     */
    @BindView(R.id.no_network)
    ImageView no_network;
    /**
     * Picker window builder, replaced on each file-chooser request in onShowFileChooser.
     * onActivityResult and compressPicture call dimissWindow on it once the request has been
     * answered.
     */
    ChooserPickerWindow.Builder builder;
    /**
     * Pending answer for the page's file input; non-null means a chooser is open. Every delivery
     * path passes a Uri array or null and then resets it to null, so the WebView can ask again.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Match-parent params shared by both steps of going fullscreen: the video inside the
     * container, and the container inside the window's decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * Video view currently shown fullscreen. Non-null marks fullscreen mode, and onShowCustomView
     * declines a second request while it is set.
     */
    private View customView;
    /**
     * Black FullScreenVideo wrapper added to the decor view; onHideCustomView removes it and sets
     * it back to null.
     */
    private FrameLayout fullscreenContainer;
    /**
     * Callback received in onShowCustomView. onHideCustomView invokes it to report that the custom
     * view is gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private RxPermissions rxPermissions;
    /**
     * Buttons last passed to setHeaderRight by navCtlHandler. The more-menu and right-title clicks
     * iterate or index this list, so they depend on it having been set first.
     */
    private List<TitleInfo.ButtonBean> button;
    /**
     * Set by either onReceivedError overload and read in onPageFinished to show or hide
     * no_network. It starts false and is reset only before a pull-to-refresh reload.
     */
    private boolean loadError = false;

    /**
     * Black frame that holds the WebView's fullscreen video. onTouchEvent returns true, so touches
     * not taken by the video are consumed here and do not pass to the views behind it in the
     * decor.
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

    @Override
    protected int setResourceId() {
        return R.layout.fragment_web;
    }

    /**
     * Factory that keeps its settings in the arguments bundle rather than in fields, so they
     * survive fragment re-creation. initView and navCtlHandler read "url", "isShowTitle" and
     * "title" back from it.
     */
    public static WebFragmenInt2 newStance(String url, boolean isShowTitle, boolean noLazy, String title) {
        WebFragmenInt2 wfi = new WebFragmenInt2();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isShowTitle", isShowTitle);
        bundle.putBoolean("noLazy", noLazy);
        bundle.putString("title", title);
        wfi.setArguments(bundle);
        return wfi;
    }

    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(getActivity());
        // Order matters. Settings, bridge handlers and both clients are all in place before the
        // posted loadUrl below runs, so the first page already has the custom user agent and can
        // reach the handlers.
        setWebView();
        setAllHandler();
        setWebViewClient();
        srl_web.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the flag before reload lets onPageFinished hide the no-network image if
                // the retry succeeds. An error during the reload sets the flag again.
                loadError = false;
                bw_web.reload();
            }
        });
        // Posted to the refresh layout's queue, so the spinner and the first load run after the
        // view is attached. The spinner is stopped by onPageFinished, onReceivedError or progress
        // reaching 100.
        srl_web.post(new Runnable() {
            @Override
            public void run() {
                srl_web.setRefreshing(true);
                bw_web.loadUrl(getArguments().getString("url"), AppUtil.getHeaderMap(context));
            }
        });
        //子View是否滚动到顶部的监听
        srl_web.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // Returns true while the web view's getOldt is above zero. That tells the layout
                // the child can still scroll up, so the gesture scrolls the page; only at zero can
                // a pull start a refresh.
                return bw_web.getOldt() > 0;
            }
        });
        // The fragment's own header is shown only when the isShowTitle argument was true.
        // navCtlHandler checks the same flag to choose between this header and the host
        // activity's.
        mClWebheader.setVisibility(getArguments().getBoolean("isShowTitle") ? View.VISIBLE : View.GONE);
        mTvTitle.setText(getArguments().getString("title"));
    }

    /**
     * Handles the three header controls. The more icon and the right title send the chosen button
     * bean to the page as JSON, each through a different JS handler; back delegates to goBack.
     */
    @OnClick({R.id.ll_back, R.id.iv_more, R.id.tv_righttitle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // The menu is rebuilt on every tap: the static more_menu items plus one item per
                // button bean, titled with that bean's name.
                PopupMenu menu = new PopupMenu(getContext(), iv_more);
                menu.inflate(R.menu.more_menu);
                for (TitleInfo.ButtonBean bean : button) {
                    menu.getMenu().add(bean.getName()).setVisible(true);
                }
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched back to beans by title text, so beans sharing a name
                        // resolve to the first one that converts. Each bean goes through Gson, is
                        // reparsed as a JSONObject and is sent to navBtnCatchHandler. A
                        // JSONException moves on to the next bean; a successful send stops the
                        // loop.
                        for (TitleInfo.ButtonBean bean : button) {
                            if (bean.getName().equals(item.getTitle().toString())) {
                                String json = new Gson().toJson(bean);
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
                menu.show();
                break;
            case R.id.tv_righttitle:
                // The right title is only shown when setHeaderRight got exactly one button, so
                // index 0 is that single bean. It is sent to navBtnPublishHandler, and a
                // conversion failure is only logged.
                String json = new Gson().toJson(button.get(0));
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    bw_web.callHandler("navBtnPublishHandler", jsonObject.toString(), null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_back:
                goBack();
                break;
        }
    }

    /**
     * Stores the list for later clicks, then chooses a control by its size. One bean shows its
     * name as the text button; two or more show the more icon; an empty list hides the text
     * button.
     */
    public void setHeaderRight(List<TitleInfo.ButtonBean> button) {
        this.button = button;
        if (button.size() == 1) {
            tv_rightTitle.setText(button.get(0).getName());
            tv_rightTitle.setVisibility(View.VISIBLE);
        } else if (button.size() != 0) {
            iv_more.setVisibility(View.VISIBLE);
        } else {
            tv_rightTitle.setVisibility(View.GONE);
        }
    }

    private void setWebView() {
        // Hardware layer and high render priority are set before the remaining settings are read
        // from the same WebSettings object.
        bw_web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        bw_web.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        WebSettings settings = bw_web.getSettings();
        settings.setDomStorageEnabled(true); // 开启局部存储
        settings.setAppCacheEnabled(true); //开启缓存机制
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Keeps the system user agent and appends app markers plus version code and name. For
        // example, code 12 and name 1.2 give "<system UA> developer/sjapp platform/android
        // versionCode/12 versionName/1.2". Pages read this in request headers and
        // navigator.userAgent.
        String userAgent = settings.getUserAgentString() + " developer/sjapp platform/android versionCode/" + AppUtil.getVersionCode(getContext()) + " versionName/" + AppUtil.getVersionName(getContext());
        settings.setUserAgentString(userAgent);
        // setMediaPlaybackRequiresUserGesture exists from API 17, hence the guard. Passing false
        // lets page audio and video start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        // setWebContentsDebuggingEnabled is static and exists from API 19. It switches remote
        // debugging on for every WebView in the process, not only this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bw_web.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Registers every JS-callable handler by name. The page invokes them through the bridge, and
     * many reply via CallBackFunction with AppUtil's status strings: sStatusCode200 when handled,
     * sStatusCode204 when there is nothing to return.
     */
    private void setAllHandler() {
        bw_web.registerHandler("initHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("init", "on ");
            }
        });
        bw_web.registerHandler("loginHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("OpinionFragment1", "handler: loginHandler");
                // Starts LoginActivity with request code 5 and replies 200 right away, before
                // login finishes. The real outcome reaches the page later, when onActivityResult
                // calls checkLoginSuccessHandler.
                Intent intentLogin = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(intentLogin, 5);
                function.onCallBack(AppUtil.sStatusCode200);
            }
        });
        bw_web.registerHandler("checkLoginHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "checkLoginHandler,检查登录");
                // When a stored user exists, the reply has state_code "200" and a userInfo object
                // built from AppUtil.user through Gson; otherwise it is the 204 status string. A
                // JSONException is only logged, so the reply still goes out with whatever fields
                // were already put.
                if (AppUtil.getUserInfo(getContext()) != null) {
                    Log.i(TAG, "checkLoginHandler,数据库有数据");
                    JSONObject object = new JSONObject();
                    try {
                        object.put("state_code", "200");
                        object.put("userInfo", new JSONObject(new Gson().toJson(AppUtil.user)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    function.onCallBack(object.toString());
                } else {
                    function.onCallBack(AppUtil.sStatusCode204);
                }
            }
        });
        bw_web.registerHandler("signOutHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies first, then clears the stored user by passing null to setUser. It then
                // calls finishAll on the host, which must be a BaseActivity for the cast to
                // succeed.
                function.onCallBack(AppUtil.sStatusCode200);
                AppUtil.setUser(getContext(), null);
                ((BaseActivity) getActivity()).finishAll();
            }
        });
        bw_web.registerHandler("openNewWindowHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("WebViewFragment,", "data:" + data);
                // Dispatches on the module field. "webview" opens WebActivity with title and url;
                // "news" opens WebActivityShow0; "hotchatPublish" opens MinyiPublishActivity for a
                // result; pdf, word and excel go to PDFUtilNew. "auth" and any other value do
                // nothing. Gson returns null for empty data, so nothing opens then.
                WebData webData = new Gson().fromJson(data, WebData.class);
                if (webData != null) {
                    switch (webData.getModule()) {
                        case "webview":
                            String url = webData.getUrl();
                            Intent webIntent = new Intent(getContext(), WebActivity.class);
                            webIntent.putExtra("title", webData.getTitle());
                            webIntent.putExtra("url", url);
                            getActivity().startActivity(webIntent);
                            break;
                        case "news":
                            Intent intent = new Intent(getContext(), WebActivityShow0.class);
                            String id = webData.getId();
                            String query = webData.getQuery() != null ? webData.getQuery() : "";
                            // The id is Base64 of a JSON object. The decoded object's id field
                            // plus the query becomes foreign_id, while the still-encoded id plus
                            // the same query is passed as id. A missing query adds "". If the
                            // decoded text is not valid JSON, the activity is not started.
                            String decode = new String(Base64.decode(id.getBytes(), Base64.DEFAULT));
                            try {
                                intent.putExtra("foreign_id", new JSONObject(decode).getString("id") + query);
                                intent.putExtra("id", id + query);
                                getActivity().startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "hotchatPublish":
                            Intent hotchatPublish = new Intent(context, MinyiPublishActivity.class);
                            hotchatPublish.putExtra("title", webData.getTitle());
                            // Started through the activity with request code 223, the same code
                            // for which onActivityResult here reloads the page.
                            getActivity().startActivityForResult(hotchatPublish, 223);
                            break;
                        case "pdf":
                        case "word":
                        case "excel":
                            PDFUtilNew.handlePdfByX5(getActivity(), webData.getUrl(), webData.getTitle());
                            break;
                        case "auth":
                            break;
                    }
                }
            }
        });
        bw_web.registerHandler("showImagesHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("showImg", data);
                // Copies each photo's image string, in order, into a new list and opens
                // PictureShowActivity with that list and the page's position passed through
                // unchanged. For example, three photos give a three-entry list. No reply is sent.
                ImgInfo imgInfo = new Gson().fromJson(data, ImgInfo.class);
                if (imgInfo != null) {
                    ArrayList<String> images = new ArrayList<>();
                    for (int i = 0; i < imgInfo.getPhotos().size(); i++) {
                        images.add(imgInfo.getPhotos().get(i).getImage());
                    }
                    Intent intent = new Intent(getContext(), PictureShowActivity.class);
                    intent.putStringArrayListExtra("list", images);
                    intent.putExtra("position", imgInfo.getPosition());
                    startActivity(intent);
                }
            }
        });
        bw_web.registerHandler("exitHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Finishes the host activity without replying to the page.
                getActivity().finish();
            }
        });
        bw_web.registerHandler("navCtlHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // With the fragment's own header shown, a non-null title and button list update
                // it. Otherwise only the button list is used, passed to the host's header when the
                // host is a WebActivity or MainActivity. Fields the page leaves null keep their
                // current values; empty data gets 204.
                Log.i(TAG, "navCtlHandler:" + data);
                if (!TextUtils.isEmpty(data)) {
                    TitleInfo titleInfo = new Gson().fromJson(data, TitleInfo.class);
                    if (getArguments().getBoolean("isShowTitle")) {
                        if (titleInfo.getTitle() != null) {
                            mTvTitle.setText(titleInfo.getTitle());
                        }
                        if (titleInfo.getButton() != null) {
                            setHeaderRight(titleInfo.getButton());
                        }
                    } else {
                        if (getActivity() instanceof WebActivity && titleInfo.getButton() != null) {
                            ((WebActivity) getActivity()).setHeaderRight(titleInfo);
                        }
                        if (getActivity() instanceof MainActivity && titleInfo.getButton() != null) {
                            ((MainActivity) getActivity()).setInHeader(titleInfo.getButton());
                        }
                    }
                    function.onCallBack(AppUtil.sStatusCode200);
                } else {
                    function.onCallBack(AppUtil.sStatusCode204);
                }
            }
        });
        bw_web.registerHandler("dropdownRefreshHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(TAG, data);
                try {
                    // Only a status of exactly "disabled" turns pull-to-refresh off; any other
                    // value turns it on. Malformed JSON or a missing status key is logged, and
                    // then no reply is sent.
                    JSONObject object = new JSONObject(data);
                    if (object.get("status").toString().equals("disabled")) {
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
        // Acts only when the host is WebActivityShow0. Non-empty data passes a ShareInfo to
        // setHeaderShare, and empty data passes null to clear it. Under any other host no reply is
        // sent at all.
        bw_web.registerHandler("setPageInfoHandler", (data, function) -> {
            if (!TextUtils.isEmpty(data)) {
                ShareInfo shareInfo = new Gson().fromJson(data, ShareInfo.class);
                if (getActivity() instanceof WebActivityShow0) {
                    ((WebActivityShow0) getActivity()).setHeaderShare(shareInfo);
                    function.onCallBack(AppUtil.sStatusCode200);
                }
            } else {
                if (getActivity() instanceof WebActivityShow0) {
                    ((WebActivityShow0) getActivity()).setHeaderShare(null);
                    function.onCallBack(AppUtil.sStatusCode204);
                }
            }
        });
        bw_web.registerHandler("openShareHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "openShareHandler: data" + data);
                if (!TextUtils.isEmpty(data)) {
                    // The share sheet opens only when the host is a BaseActivity, but the 200
                    // reply is sent for any non-empty data either way.
                    LinkShareInfo shareInfo = new Gson().fromJson(data, LinkShareInfo.class);
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).openWebShare(shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getUrl(), shareInfo.getCover());
                    }
                    function.onCallBack(AppUtil.sStatusCode200);
                } else {
                    function.onCallBack(AppUtil.sStatusCode204);
                }

            }
        });
        bw_web.registerHandler("getAreaIdHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The reply is built from fixed values, not from the request data, so every call
                // returns the same JSON.
                JSONObject object = new JSONObject();
                try {
                    object.put("state_code", "200");
                    object.put("areaid", "204");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack(object.toString());
            }
        });
        bw_web.registerHandler("setCurrentPageHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "data:" + data);
                // Reads the integer "page" key and forwards it only to a WebActivityShow0 host. No
                // reply is sent, and bad JSON or a missing key is just logged.
                try {
                    JSONObject object = new JSONObject(data);
                    int page = object.getInt("page");
                    FragmentActivity activity = getActivity();
                    if (activity instanceof WebActivityShow0) {
                        ((WebActivityShow0) activity).setCurrentPage(page);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Installs both clients. Each override calls super first, so BridgeWebViewClient's own page
     * handling runs before the refresh and error UI here.
     */
    private void setWebViewClient() {
        bw_web.setWebViewClient(new BridgeWebViewClient(bw_web) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Also runs after an error page, so loadError decides whether no_network is shown.
                // Once shown, it stays until a load finishes without an error.
                srl_web.setRefreshing(false);
                if (loadError) {
                    no_network.setVisibility(View.VISIBLE);
                } else {
                    no_network.setVisibility(View.GONE);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The older error callback, before the request-based overload below. Both stop the
                // spinner and mark the load failed for onPageFinished.
                super.onReceivedError(view, errorCode, description, failingUrl);
                srl_web.setRefreshing(false);
                loadError = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Request-based form of the same error handling, with identical effects.
                super.onReceivedError(view, request, error);
                srl_web.setRefreshing(false);
                loadError = true;
            }
        });

        bw_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100% the spinner stops and the parent fragment is told about back history.
                // getParentFragment must be an IntegrateFragment here, or the cast throws.
                // setWebGoBack runs only when this WebView can go back; cleanGoBackView runs only
                // while the parent's is_NEED_CLAER flag is set.
                if (newProgress == 100) {
                    srl_web.setRefreshing(false);
                    if (view.canGoBack()) {
                        ((IntegrateFragment) getParentFragment()).setWebGoBack();
                    }
                    if (((IntegrateFragment) getParentFragment()).is_NEED_CLAER) {
                        ((IntegrateFragment) getParentFragment()).cleanGoBackView();
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second request while a video is already fullscreen is declined by calling
                // onCustomViewHidden on the new callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // The video is wrapped in FullScreenVideo and laid over the whole decor view. The
                // status bar is then hidden and the screen forced to landscape. customView and
                // customViewCallback record the state that onHideCustomView undoes.
                FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
                fullscreenContainer = new FullScreenVideo(getContext());
                fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
                decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
                customView = view;
                setStatusBarVisibility(false);
                customViewCallback = callback;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                // Orientation returns to portrait before the null check, so it is reset even when
                // no custom view was recorded.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (customView == null) {
                    return;
                }
                setStatusBarVisibility(true);
                FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
                decor.removeView(fullscreenContainer);
                fullscreenContainer = null;
                customView = null;
                // Runs after the container is removed and both fields are cleared, so the WebView
                // is notified only once fullscreen state here is fully reset.
                customViewCallback.onCustomViewHidden();
                bw_web.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                //在这里写打开相机或者相册的代码
                if (mFilePathCallback != null) {
                    // Returning true tells the WebView this code will answer filePathCallback
                    // itself. A request that arrives while another is pending returns here without
                    // storing its callback.
                    return true;
                }
                mFilePathCallback = filePathCallback;
                builder = new ChooserPickerWindow.Builder();
                // Offers camera, album and file. Dismissing the window with an error answers null
                // and clears the callback, so the page's input can open again.
                builder.setPicker(PickerBean.PICKER_CAMERA, PickerBean.PICKER_ALUM, PickerBean.PICKER_FILE).setDimssListener(new ChooserPickerWindow.OnDimissListenerEx() {
                    @Override
                    public void onErrorDimiss() {
                        mFilePathCallback.onReceiveValue(null);
                        mFilePathCallback = null;
                    }
                }).show(getContext(), getActivity(), R.layout.fragment_web);
                return true;
            }



        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is checked in its own block. For 2222, success grants read permission
        // on the first entry of PickerActivity.uris to this package and hands that single Uri to
        // the page; any other result answers null. The stored callback is then cleared.
        if (requestCode == 2222) {
            if (resultCode == Activity.RESULT_OK) {
                if (mFilePathCallback == null) {
                    return;
                }
                Uri[] results = (Uri[]) data.getParcelableArrayExtra("result");
                if (mFilePathCallback != null) {
                    getContext().grantUriPermission(getActivity().getPackageName(),
                            PickerActivity.uris.get(0),
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mFilePathCallback.onReceiveValue(new Uri[]{PickerActivity.uris.get(0)});
                }
                mFilePathCallback = null;
            } else {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        }


        if (requestCode == PickerAchieve.OPEN_CAMERA) {
            // The photo written to PickerAchieve.imageUri goes through compressPicture, which
            // answers the callback. Cancelling answers null, closes the picker window and clears
            // the callback.
            if (resultCode == Activity.RESULT_OK) {

                compressPicture(PickerAchieve.imageUri);
            } else {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                builder.dimissWindow(true);
                mFilePathCallback = null;
            }
        }

        if (requestCode == PickerAchieve.OPEN_ALUM) {
            // Matisse returns the chosen Uris, and only the first is compressed and handed back.
            // Cancelling follows the same path as the camera cancel.
            if (resultCode == Activity.RESULT_OK) {
                List<Uri> imageList = null;
                if (data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        imageList = Matisse.obtainResult(data);
                    }
                }
                compressPicture(imageList.get(0));
            } else {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                builder.dimissWindow(true);
                mFilePathCallback = null;
            }
        }

        //登录回调
        if (requestCode == 5) {
            Log.i(TAG, "登录成功回调");
            // Code 5 comes from loginHandler, and only result code 4 counts as a successful login.
            // The profile is then fetched with fresh headers, stored with setUser, and the page is
            // told through checkLoginSuccessHandler with 200, or with 204 on failure.
            if (resultCode == 4) {
                Log.i(TAG, "登录成功回调");
                compositeDisposable.add(
                        netWork.connect(App.apiService.getProfile(AppUtil.getHeaderMap(context)), new NetWork.OnConnectCallBack<String>() {
                            @Override
                            public void onSuccess(String value) throws JSONException {
                                Log.i(TAG, "UserInfo::" + value.toString());
                                UserInfo userInfo = new Gson().fromJson(value, UserInfo.class);
                                AppUtil.setUser(context, userInfo);
                                // A WebActivityShow0 host reloads its collection state for the now
                                // logged-in user.
                                if (getActivity() instanceof WebActivityShow0) {
                                    ((WebActivityShow0) getActivity()).initCollection();

                                }
                                // MainActivity hosts also get updateCreditHandler, sent before
                                // checkLoginSuccessHandler.
                                if (getActivity() instanceof MainActivity) {
                                    bw_web.callHandler("updateCreditHandler", null, null);
                                }
                                bw_web.callHandler("checkLoginSuccessHandler", AppUtil.sStatusCode200, null);
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                Log.i(TAG, "UserInfo::" + e.getMessage());
                                // Only an HTTP 401 clears the stored user. Other failures keep it,
                                // but still toast the message and report 204.
                                if (e instanceof HttpException && ((HttpException) e).code() == 401) {
                                    AppUtil.setUser(context, null);
                                }
                                AppUtil.toast(e.getMessage(), context);
                                bw_web.callHandler("checkLoginSuccessHandler", AppUtil.sStatusCode204, null);
                            }
                        })
                );
            }
        }
        if (requestCode == 223) {
            // A successful result from the publish screen started with 223 reloads the page.
            if (resultCode == Activity.RESULT_OK) {
                bw_web.reload();
            }
        }
    }

    /**
     * Answers the pending file chooser with either the original Uri or a compressed copy. A path
     * counts as an image if it contains "image" or ends in .jpg, .jpeg or .png; a path ending in
     * .pdf without "image" goes back unchanged. Images go through Luban into AppUtil.fileCat,
     * where ignoreBy(100) skips compressing small files, and return as FileProvider Uris.
     */
    private boolean compressPicture(Uri uri) {
        File fileCat = new File(AppUtil.fileCat);
        if (!fileCat.exists()) {
            // mkdir creates only the last folder level, so the parent of AppUtil.fileCat must
            // already exist.
            fileCat.mkdir();
        }
        if (!uri.getPath().contains("image") && !uri.getPath().endsWith(".jpg") && !uri.getPath().endsWith(".jpeg") && !uri.getPath().endsWith(".png")) {
            if (mFilePathCallback != null) {
                // Non-image Uris are handed to the page as they are, and the picker window is
                // closed in both branches.
                mFilePathCallback.onReceiveValue(new Uri[]{uri});
                mFilePathCallback = null;
            } else {
                Log.e("error", "!!!");
            }
            builder.dimissWindow(true);
        } else {
            //复合压缩
            Luban.with(getContext())
                    .load(PhotoUriUtils.getRealPathFromUri(getContext(), uri))
                    .ignoreBy(100)
                    .setTargetDir(AppUtil.fileCat)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (mFilePathCallback != null) {
                                // The authority is the package name plus ".fileProvider". It must
                                // match the provider declared for this app, or getUriForFile
                                // throws.
                                mFilePathCallback.onReceiveValue(new Uri[]{FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileProvider", file)});
                                mFilePathCallback = null;
                            } else {
                                Log.e("error", "!!!");
                            }
                            // Deletes the compressed copy about two seconds later. interval emits
                            // 0, 1 and 2 at one-second steps, and takeUntil completes once 2
                            // passes the test. onComplete then deletes the file, on RxJava's
                            // computation scheduler, which interval uses by default.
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
                            // A compression failure answers null so the page's input is released,
                            // then closes the picker window.
                            Log.e("error", e.getMessage() + "");
                            if (mFilePathCallback != null) {
                                mFilePathCallback.onReceiveValue(null);
                                mFilePathCallback = null;
                            }
                            builder.dimissWindow(true);
                        }
                    }).launch();
        }
        // Every path ends here, so the result is always true.
        return true;
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags with FLAG_FULLSCREEN as the mask changes only that bit. A value of 0 clears it
        // to show the status bar; the flag itself sets it to hide the bar.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Receives MessageEvent posts on the main thread while registered between onCreate and
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // life, not only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The WebView is destroyed and the field set to null. Nothing in this class may touch
        // bw_web after this point.
        bw_web.destroy();
        bw_web = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process; onResume and onPause
        // affect only this view.
        bw_web.resumeTimers();
        bw_web.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        bw_web.onPause();
        bw_web.pauseTimers();
    }

    private void ToPay(PayInfo data) {
        WXPayManager.WXPayBuilder builder = new WXPayManager.WXPayBuilder();
        // Each field of the order's payment_param is passed unchanged into the WXPayManager
        // builder. That builder then builds the request and starts payment with this fragment's
        // context.
        builder.setAppId(data.getPayment_param().getAppid())
                .setPartnerId(data.getPayment_param().getPartnerid())     // 商家向财付通申请的商家id
                .setSign(data.getPayment_param().getSign())             // 商家根据财付通文档填写的数据和签名
                .setNonceStr(data.getPayment_param().getNoncestr())
                .setPrepayId(data.getPayment_param().getPrepayid())           // 预支付订单号，由外部服务器生成后返回给客户端的
                .setPackageValue(data.getPayment_param().getPackageX())
                .setTimeStamp(data.getPayment_param().getTimestamp())
                .build()
                .ToWXPay(getContext());
    }

    public void goBack() {
        // Steps back in the WebView's history when it can. At the first page it finishes the host
        // activity instead, which is what the header back button does.
        if (bw_web.canGoBack()) {
            bw_web.goBack();
        } else {
            getActivity().finish();
        }
    }
}
