/*
 * Shared base for the app's screens. onCreate fixes an order every subclass relies on: inflate the
 * layout from setLayoutId and bind views, then create the network helper, loading dialog,
 * permission requester and disposable container. It then calls intiView and finally builds the
 * share action. Methods cover status bar styling, permission requests, web link sharing, the
 * loading dialog and small helpers. onDestroy disposes pending subscriptions and dismisses the
 * dialog, and permission results are summed into a field and reported once through
 * OpenPermissonDone.
 */
package com.sj33333.wisdomtown.daliang;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.Util.BitmapWorkerTask;
import com.sj33333.wisdomtown.daliang.network.NetWork;
import com.sj33333.wisdomtown.daliang.network.SchedulerTransformer;
import com.sj33333.wisdomtown.daliang.view.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public abstract class BaseActivity extends AppCompatActivity {
    protected BitmapWorkerTask bitmapWorkerTask;
    protected LoadingDialog loadingDialog;
    protected Context context;
    protected RxPermissions rxPermissions;
    /**
     * Running sum of per-permission codes for the current requestPermissons call; 0 means all were
     * granted.
     */
    private int permisson = 0;
    protected NetWork netWork;
    /**
     * Kept across calls, so a value set through the two-argument setTranslucentStatus also applies
     * to later one-argument calls.
     */
    private boolean isWhiteBackground = true;
    /**
     * Created in onCreate and cleared in onDestroy. requestPermissons adds its subscription here.
     */
    protected CompositeDisposable compositeDisposable;
    protected ShareAction shareAction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(setLayoutId());
        // Binding must follow setContentView so the views exist to be found.
        ButterKnife.bind(this);
        netWork = new NetWork(context);
        loadingDialog = new LoadingDialog(this);
        rxPermissions = new RxPermissions(this);
        compositeDisposable = new CompositeDisposable();
        // intiView runs before initShare, so shareAction is still null inside it. openShare or
        // setShare called from intiView return without effect.
        intiView();
        initShare();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes a pending permission request, so its OpenPermissonDone callback is not
        // delivered after destruction.
        compositeDisposable.clear();
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reloads user info when the system restores a recreated activity.
        AppUtil.getUserInfo(context);
    }
    @LayoutRes
    protected abstract int setLayoutId();//layout

    protected abstract void intiView();//实例化

    protected void setTranslucentStatus(@ColorRes int colorRes) {//设置状态颜色
        setColor(this, colorRes);
    }

    protected void setTranslucentStatus(@ColorRes int colorRes, boolean isWhiteBackground) {//设置状态颜色,是否是白色背景
        this.isWhiteBackground = isWhiteBackground;
        setColor(this, colorRes);
    }

    /**
     * 重新设置状态颜色
     *
     * @param activity
     * @param colorId
     */
    private void setColor(Activity activity, int colorId) {
        // colorId takes effect only on KitKat. From Lollipop on, the bar is made transparent and
        // the colour argument is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusView = createStatusView(activity, activity.getResources().getColor(colorId));
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // The coloured view sits on the decor view over the translucent bar. fitsSystemWindows
            // then pads the first content child so it starts below the bar.
            decorView.addView(statusView);
            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity
                    .findViewById(android.R.id.content))
                    .getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // When isWhiteBackground is false, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is added, which
            // asks for dark status icons on API 23 and later.
            if (this.isWhiteBackground) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // From API 21 the bar is fully transparent and the fullscreen layout flag draws the
            // content behind it.
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    private static View createStatusView(Activity activity, int color) {
        // If the system dimen is absent the id is 0, and getDimensionPixelSize throws
        // Resources.NotFoundException.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = activity.getResources().getDimensionPixelSize(resourceId);
        View statusView = new View(activity);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        statusView.setLayoutParams(params);
        statusView.setBackgroundColor(color);
        return statusView;
    }

    /**
     * 增加状态栏
     */
    protected void addStatusHeight() {
        ViewGroup contentview = findViewById(android.R.id.content);
        View mChildOfContent = contentview.getChildAt(0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The 52 is in pixels, not scaled by density. The new params also replace any the child
        // had, so it fills the content frame below the margin.
        params.setMargins(0,52,0,0);
        mChildOfContent.setLayoutParams(params);
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // The header colour on the decor view is what shows through the 52-pixel gap above the
        // content.
        decorView.setBackgroundColor(context.getResources().getColor(R.color.header_color));
    }

    public void openWebShare(final String title, final String content, final String webUrl, final String webImgUrl) {//分享web链接
        // The callback receives true only when every requested permission is granted.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // webImgUrl must not be null, since RxJava 2 rejects a null item. An empty
                    // string selects the bundled share image.
                    Observable.just(webImgUrl).map(new Function<String, Bitmap>() {
                        @Override
                        public Bitmap apply(String s) throws Exception {
                            if (s.equals("")) {
                                // get() blocks until the bitmap is decoded, and Glide refuses it
                                // on the main thread. This map therefore depends on the scheduling
                                // applied by SchedulerTransformer.
                                return Glide.with(context)
                                        .load(R.mipmap.app_share)
                                        .asBitmap()
                                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .get();
                            } else {
                                return Glide.with(context)
                                        .load(s)
                                        .asBitmap()
                                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .get();

                            }
                        }
                    })
                            .compose(SchedulerTransformer.<Bitmap>create())
                            .subscribe(new Consumer<Bitmap>() {
                                @Override
                                public void accept(Bitmap bitmap) throws Exception {
                                    // Media is attached before the panel opens, so the chosen
                                    // platform receives this title, description, thumbnail and
                                    // link.
                                    setShare(title, content, new UMImage(context, bitmap), webUrl);
                                    shareAction.open();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Any failure in loading or decoding the image ends here with
                                    // a toast, and no share panel opens.
                                    AppUtil.toast("分享失败", context);
                                }
                            });
                } else {
                    AppUtil.toast("请给与相关权限",context);
                }
            }
        });


    }

    private void setShare(String title, String content, UMImage thumb, String webUrl) {//设置分享
        // Returns silently when called before initShare has run.
        if (shareAction == null) {
            return;
        }
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(content);//描述
        shareAction.withMedia(web);
    }

    protected void openShare() {
        if (shareAction == null) {
            return;
        }
        shareAction.open();
    }

    public void initShare() {//初始化化分享
        shareAction = new ShareAction(this);
        // Only the two listed platforms appear in the share panel.
        shareAction.setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE
        );

        // Only success shows a toast; errors and cancels are just logged.
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

                Log.i("WebViewActivity1", "启动分享");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                   /*分享成功后的代码逻辑*/
                AppUtil.toast("分享成功!",context);

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                Log.i("WebViewActivity1", "错误：" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Log.i("WebViewActivity1", "onCancel");
            }
        });
    }

    public void requestPermissons(final OpenPermissonDone done, final String... permission) {//请求权限
        // requestEach emits one result per requested permission, then completes.
        rxPermissions.requestEach(permission)
                .map(new Function<Permission, Integer>() {
                    @Override
                    public Integer apply(Permission permission) throws Exception {
                        // Codes: 0 means granted, 1 means denied but may be asked again, and 2
                        // means denied with no further prompts. Each denial also shows a toast.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            return 0;
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            AppUtil.toast("应用申请权限失败。",context);
                            return 1;
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            AppUtil.toast("应用无法再次申请权限。",context);
                            return 2;
                        }
                    }
                })
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The sum is reset at subscription, so every call starts from 0.
                        permisson = 0;
                        // Registered so onDestroy can dispose the request.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Example: three permissions with codes 0, 1 and 0 sum to 1, so done gets
                        // false. Only an all-granted run sums to 0.
                        permisson += integer;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                        // Called once, after the last permission result.
                        done.doneAfterAll(permisson == 0);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    public void finishAll() {//关闭所有页面
        // Walks every activity registered in App, including this one. finish only requests
        // destruction, and the lifecycle callback removes each entry from the list later.
        for (Activity activity : App.activities) {
            activity.finish();
        }
    }

    public void showOrHideDialog(boolean isShow) {//显示或隐藏dialog
        if (!isShow) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            // The dialog is recreated if it was set to null.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.show();
        }
    }

    public void setDialogText(String text) {//设置dialog文字
        // Text is changed only while the dialog is showing; a hidden dialog keeps its old text.
        if (loadingDialog.isShowing()) {
            loadingDialog.setText(text);
        }
    }



    public void hideKeyBoard() {//隐藏键盘
        // peekDecorView returns null before the window's decor exists, and then nothing is done.
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    public boolean isNetworkConnected(Context context) {//网络是否有连接
        // Returns false for a null context or when there is no active network. Otherwise it
        // returns whether that network is available.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
    /**
     * Receives true only when every permission in one requestPermissons call was granted.
     */
    public interface OpenPermissonDone{
        void doneAfterAll(boolean isGranted);
    }
}
