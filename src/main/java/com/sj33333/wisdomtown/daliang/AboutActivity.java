/*
 * Shows the about screen: it fills the version label and the title, then turns taps on three rows
 * into actions. Two rows open WebActivity at a fixed address and the back row closes the screen.
 */
package com.sj33333.wisdomtown.daliang;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.tv_versioncode)
    TextView mTvVersionCode;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void intiView() {
        // Called from BaseActivity.onCreate after view binding, so both TextViews are already set
        // here.
        mTvVersionCode.setText("版本：" + AppUtil.getVersionName(context));
        mTvTitle.setText("关于品质大良");
    }


    @OnClick({R.id.rl_advice, R.id.rl_back,R.id.rl_support})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_advice:
                Intent intent = new Intent(context, WebActivity.class);
                // Only the url extra is passed here, while the support row below also passes a
                // title.
                intent.putExtra("url", "https://helpdesk.towndev.example/request/guest/");
                startActivity(intent);
                break;

            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_support:
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("url","http://apidata.towndev.example/Api/Public/support/ukey/YOUR_UKEY/?networktype=wifi");
                intent1.putExtra("title","技术支持");
                startActivity(intent1);
                break;

        }
    }
}
