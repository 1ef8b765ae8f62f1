/*
 * Receives callbacks from the WeChat SDK. onCreate passes its launch intent to App.mIWXAPI with
 * this activity as the handler, then finishes. Only an authorisation response with a non-empty
 * code starts WeiXinHanderlActivity, passing that code as the "code" extra.
 */
package com.sj33333.wisdomtown.daliang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sj33333.wisdomtown.daliang.App;
import com.sj33333.wisdomtown.daliang.WeiXinHanderlActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls this back; an authorisation with a code goes on to WeiXinHanderlActivity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.mIWXAPI.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type, and an authorisation response whose code is null or empty, is
        // ignored.
        if (resp instanceof SendAuth.Resp && !TextUtils.isEmpty(((SendAuth.Resp) resp).code)) {
            Intent intent = new Intent(this, WeiXinHanderlActivity.class);
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
            startActivity(intent);
        }
    }
}
