package com.umeng.socialize;

import android.content.Context;

/** Stand-in for Umeng share's UMShareAPI: the share entry point; WeChat, the share target, is not on this machine. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    /**
     * The served Umeng common SDK's UMConfigure.init looks this field up by name; without it, it takes
     * this class for an outdated share SDK and starts a thread that toasts about that.
     */
    private static boolean isZyb;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }
}
