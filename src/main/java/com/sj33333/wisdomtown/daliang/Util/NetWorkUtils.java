/*
 * Reports whether the device has an active network that is available; a null context or no active
 * network gives false.
 */
package com.sj33333.wisdomtown.daliang.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

    /**
     * The same check as BaseActivity.isNetworkConnected, for callers that are not activities.
     */
    public static boolean isNetworkConnected(Context context) {//网络是否有连接
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                // This says connectivity is possible, not that a connection is established.
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
