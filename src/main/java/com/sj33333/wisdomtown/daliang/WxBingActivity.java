package com.sj33333.wisdomtown.daliang;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sj33333.wisdomtown.daliang.aes.MsgCrypt;

import org.reactivestreams.Subscription;

public class WxBingActivity extends BaseActivity {
    @BindView(R.id.edit_activity_login2_phone)
    EditText editPhone;
    @BindView(R.id.edit_activity_login2_veri)
    EditText veri;
    @BindView(R.id.button_activity_login2_get_verification)
    TextView buttonGetVerification;
    @BindView(R.id.checkbox_activity_login2)
    CheckBox checkbox;
    @BindView(R.id.toolbar_activity_binding)
    Toolbar toolbar;
    private MsgCrypt crypt;
    private String TAG = "WxBingActivity.class";
    private Subscription subscription;
    private Context context;
    private String openid;
    private String unionid;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wxbing;
    }

    @Override
    protected void intiView() {
        toolbar.setTitle("绑定手机");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        openid=getIntent().getStringExtra("openid");
        unionid=getIntent().getStringExtra("unionid");
    }

    @OnClick({R.id.button_activity_login2_get_verification, R.id.text_activity_login2_login})
    public void onClick(View view) {
        view.getId();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home://toolBar的返回键
                showJudeDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void showJudeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("请进行绑定，否则无法登录！");
        builder.setPositiveButton("继续绑定", null);
        builder.setNegativeButton("退出登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

}
