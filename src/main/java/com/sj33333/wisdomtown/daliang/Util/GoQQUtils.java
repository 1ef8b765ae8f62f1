/*
 * Checks whether an app package, or an activity for an intent, is present on the device before the
 * caller launches it.
 */
package com.sj33333.wisdomtown.daliang.Util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class GoQQUtils {

    /**
     * Whether the QQ app is installed.
     */
    public static boolean isQQClientAvailable(Context context) {//是否安装了QQ
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether some activity can take the intent.
     */
    public static boolean isValidIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, the ones
        // startActivity can reach with an implicit intent.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
