package com.sj33333.wisdomtown.daliang.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.aes.MsgCrypt;
import com.sj33333.wisdomtown.daliang.bean.AppShareBean;
import com.sj33333.wisdomtown.daliang.bean.UserInfo;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * App-wide helpers. Login, user, device id, offline caches and read marks live in one
 * SharedPreferences file; the rest is kept in memory.
 */
public class AppUtil {
    private static final String SP_NAME = "sj_app";
    /**
     * Folder for downloads and compressed pictures. Its parent exists, so callers may mkdir() it.
     * Set by init.
     */
    public static String fileCat;
    /**
     * The stored user, loaded by getUserInfo and kept by setUser; null when logged out.
     */
    public static UserInfo user;
    //最近一次定位
    public static double lat, lng;
    //JS桥的应答
    public static final String sStatusCode200 = "{\"state_code\":\"200\"}";
    public static final String sStatusCode204 = "{\"state_code\":\"204\"}";

    private static AppShareBean appShareBean;
    private static Set<String> readIds;
    private static MsgCrypt msgCrypt;

    /**
     * Called once from App.onCreate, before any screen or request: sets fileCat and the reply key,
     * and loads the stored user and read marks.
     */
    public static void init(Context context) {
        fileCat = context.getExternalFilesDir(null) + "/fileCat";
        msgCrypt = new MsgCrypt(context.getString(R.string.msg_crypt_key));
        getUserInfo(context);
        initUserRead(context);
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void toast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A device id made on first use and kept.
     */
    public static String getOpenUUID(Context context) {
        String uuid = accord(context, "uuid");
        if (uuid.equals("")) {
            uuid = UUID.randomUUID().toString();
            sp(context).edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * A stored value, "" when none.
     */
    public static String accord(Context context, String key) {
        return sp(context).getString(key, "");
    }

    //登录：保存token
    public static void setUserLoginState(Context context, String token) {
        sp(context).edit().putString("token", token).apply();
    }

    public static boolean checkUserLoginState(Context context) {
        return !TextUtils.isEmpty(accord(context, "token"));
    }

    /**
     * Stores the user; null is the logout, which also drops the token.
     */
    public static void setUser(Context context, UserInfo userInfo) {
        user = userInfo;
        if (userInfo == null) {
            sp(context).edit().remove("user").remove("token").apply();
        } else {
            sp(context).edit().putString("user", new Gson().toJson(userInfo)).apply();
        }
    }

    public static UserInfo getUserInfo(Context context) {
        user = new Gson().fromJson(sp(context).getString("user", null), UserInfo.class);
        return user;
    }

    /**
     * Headers of every API request: the login token, "" when logged out.
     */
    public static Map<String, String> getHeaderMap(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("token", accord(context, "token"));
        return map;
    }

    //离线缓存：首页tab、各分类的轮播图和第一页内容
    public static String getHomeTabData(Context context) {
        return accord(context, "homeTab");
    }

    public static void setHomeTabData(Context context, String data) {
        sp(context).edit().putString("homeTab", data).apply();
    }

    public static String getBannerData(Context context, String newId) {
        return accord(context, "banner_" + newId);
    }

    public static void setBannerData(Context context, String newId, String data) {
        sp(context).edit().putString("banner_" + newId, data).apply();
    }

    public static String getNewIdData(Context context, String newId) {
        return accord(context, "news_" + newId);
    }

    public static void setNewIdData(Context context, String newId, String data) {
        sp(context).edit().putString("news_" + newId, data).apply();
    }

    //已读资讯
    public static void initUserRead(Context context) {
        readIds = new HashSet<>(sp(context).getStringSet("readIds", new HashSet<String>()));
    }

    public static boolean isReadNewid(String id) {
        return readIds.contains(id);
    }

    public static void setNewsId(Context context, String id) {
        readIds.add(id);
        sp(context).edit().putStringSet("readIds", new HashSet<>(readIds)).apply();
    }

    public static AppShareBean getAppShareBean() {
        return appShareBean;
    }

    public static void setAppShareBean(AppShareBean bean) {
        appShareBean = bean;
    }

    /**
     * An encrypted reply is one line of Base64 holding at least an IV and one block; plain JSON
     * and URLs are not.
     */
    public static boolean isMsgCrpyt(String msg) {
        return msg != null && msg.length() >= 44 && msg.matches("[A-Za-z0-9+/]+=*");
    }

    /**
     * The decrypted reply; the text itself if it cannot be decrypted.
     */
    public static String getCrpytMsg(String msg) {
        try {
            return msgCrypt.decrypt(msg);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e("AppUtil", "getCrpytMsg: " + e.getMessage());
            return msg;
        }
    }
}
