/*
 * Sets up process-wide services when the application starts and exposes them through static
 * fields. These are the web view core, two Retrofit clients, SDK setup for push and sharing, a
 * push notification click router, a share API handle and a registry of live activities. Everything
 * is created in onCreate, so the static fields stay null until it has run and other classes read
 * them afterwards. Lifecycle callbacks fill and drain the activity registry, and
 * BaseActivity.finishAll walks it to close every open screen.
 */
package com.sj33333.wisdomtown.daliang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.network.ApiService;
import com.sj33333.wisdomtown.daliang.network.MyConverterFactory;
import com.sj33333.wisdomtown.daliang.network.NetWorkInerceptor;
import com.sj33333.wisdomtown.daliang.network.SJRetrofit;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class App extends Application {
    private static Retrofit retrofit;
    private static Retrofit apiRetrofit;//自己的接口实例
    public static  SJRetrofit sjRetrofit;//给统计接口使用
    public static  ApiService apiService;
    /**
     * Holds activities in creation order that have not yet been destroyed. The lifecycle callbacks
     * registered at the end of onCreate maintain it.
     */
    public static ArrayList<Activity> activities = new ArrayList<>();
    private static Context context;

    public static IWXAPI mIWXAPI;
    /**
     * Push device token. It is null until registration succeeds and is overwritten on each
     * successful callback.
     */
    public static String token;
    private String TAG = "App.class";

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        context = this;
        AppUtil.init(this);


        // The callbacks only log, so the outcome of the core load changes nothing in this class.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean success) {
                // x5内核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                if (success) {
                    Log.e("webview load", success + "");
                } else {
                    Log.e("webview load", success + "");
                }

            }

            @Override
            public void onCoreInitFinished() {
                Log.e("webview load", "加载完毕");
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);

        CookieJar cookieJar = new CookieJar() {
            // Cookies live only in memory and are keyed by host name alone. A cookie is therefore
            // sent for every path on that host, and all cookies are lost when the process ends.
            private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // A response's cookies replace those of the same name; the host's others stay.
                List<Cookie> stored = new ArrayList<>(cookies);
                // Example: stored [a=1, b=2] and a response with [b=3] give [b=3, a=1]. Here a is
                // kept because no new cookie is named a.
                for (Cookie old : loadForRequest(url)) {
                    boolean replaced = false;
                    for (Cookie cookie : cookies) {
                        replaced |= cookie.name().equals(old.name());
                    }
                    if (!replaced) {
                        stored.add(old);
                    }
                }
                cookieStore.put(url.host(), stored);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = cookieStore.get(url.host());
                // An unknown host yields a fresh empty list, so callers never get null.
                return cookies != null ? cookies : new ArrayList<Cookie>();
            }
        };

        // Only this client carries the request interceptor and the cookie jar. It backs the app's
        // own API client below.
        OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new NetWorkInerceptor())
                .cookieJar(cookieJar)
                .build();

        // A plain client with neither interceptor nor cookies, used only for the SJRetrofit
        // service.
        OkHttpClient baseClient = new OkHttpClient.Builder()
                .build();

        // Retrofit requires a base URL ending in '/'. A system property that overrides either
        // default must keep the trailing slash, or baseUrl throws IllegalArgumentException. The
        // scalars converter here handles only String and primitive bodies.
        retrofit = new Retrofit.Builder()
                .client(baseClient)
                .baseUrl(System.getProperty("analysis.baseUrl", "http://analysis.towndev.example/Api/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)//回调在主线程, 如Android上Retrofit默认
                .build();

        sjRetrofit = retrofit.create(SJRetrofit.class);

        // Calls on this client return RxJava 2 types, and their bodies are converted by
        // MyConverterFactory. The host is read from a system property, with a built-in default.
        apiRetrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(System.getProperty("api.baseUrl", "https://smartcity.towndev.example/index.php/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MyConverterFactory.create())
                .build();

        apiService = apiRetrofit.create(ApiService.class);

        UMConfigure.init(this, getResources().getString(R.string.umeng_appKey), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, getResources().getString(R.string.umeng_message_secret));
        UMShareAPI.get(this);
        PlatformConfig.setWeixin(getString(R.string.weixin_appKey), getString(R.string.weixin_secretKey));


        PushAgent mPushAgent = PushAgent.getInstance(this);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG,"注册成功：deviceToken：-------->  " + deviceToken);
                token = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {

                Log.e(TAG,"注册失败：-------->  s:" + s + ",s1:" + s1);
            }
        });
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Log.i(TAG,msg.custom);/// 自定义消息的内容

                try {
                    // msg.custom must be a JSON object with key m. A missing m, id or url, or text
                    // that is not JSON, raises JSONException, which is logged, and the click is
                    // dropped.
                    JSONObject jsonObject = new JSONObject(msg.custom);
                    String moudle = jsonObject.getString("m");
                    // Only News and Link are routed; any other m value leaves the click without
                    // effect.
                    if(moudle.equals("News")){

                        Intent start = new Intent(context, WebActivityShow0.class);
                        String id = jsonObject.getString("id");
                        // The same id is sent under both id and foreign_id.
                        start.putExtra("id",id);
                        start.putExtra("foreign_id",id);
                        // NEW_TASK is needed because the handler's context need not be an
                        // Activity, and Android requires this flag to start an activity from a
                        // non-Activity context.
                        start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(start);
                    }else if(moudle.equals("Link")){
                        String url = jsonObject.getString("url");
                        Intent start = new Intent(context,WebActivity.class);
                        start.putExtra("url",url);
                        start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(start);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i(TAG,"解析错误："+ e.getMessage());
                }

            }

        });
        mPushAgent.setResourcePackageName("com.sj33333.wisdomtown.daliang");
        mPushAgent.setDisplayNotificationNumber(5);//配置推送最大保留的条数
        //微信
        mIWXAPI = WXAPIFactory.createWXAPI(getApplicationContext(), getString(R.string.weixin_appKey), true);
        mIWXAPI.registerApp(getString(R.string.weixin_appKey));

        closeAndroidPDialog();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

                // Removes the destroyed activity so the list never holds a destroyed screen.
                activities.remove(activity);
            }
        });
    }


    /**
     * Uses reflection on framework classes. Each try block stands alone, so a missing class or
     * member, or an access failure, is printed and skipped, and startup continues.
     */
    private void closeAndroidPDialog() {

        try {
            // Only looks up this constructor and makes it accessible; nothing is created from it.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, hence the null receiver. The result is the
            // process's ActivityThread, whose flag is set below.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Setting mHiddenApiWarningShown to true marks the warning as already shown on this
            // instance.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static Context getAppContext() {
        // Null until onCreate has run. It is the Application itself, not an Activity.
        return App.context;
    }


}
