/*
 * Shows one web page in a WebFragment under a title bar whose right side is filled in by the page.
 * intiView reads the title and url extras, and setView adds the fragment. The page later calls
 * setHeaderRight, which stores its button list and shows either one text button or a more icon.
 * Tapping either one turns the chosen button into JSON with Gson and passes it to the page through
 * the fragment's bw_web handler navBtnCatchHandler. The back arrow and the hardware back key both
 * go to the fragment's goBack, and activity results are forwarded to the fragment.
 */
package com.sj33333.wisdomtown.daliang;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.daliang.bean.TitleInfo;
import com.sj33333.wisdomtown.daliang.fragment.WebFragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容浏览界面
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_righttitle)
    TextView tv_rightTitle;

    private WebFragment fragment;
    private String title;
    private String url;
    /**
     * Set only by setHeaderRight; both right-side taps read from this list.
     */
    private List<TitleInfo.ButtonBean> button;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void intiView() {
        // Missing extras fall back to empty strings. A missing url also shows a network-error
        // toast, but the fragment is still created with the empty url.
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        } else title = "";
        if (getIntent().getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
        } else {
            url = "";
            Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
        }
        setView();
    }

    private void setView() {
        tv_title.setText(title);
        ll_back.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Log.e("url", url);
        fragment = WebFragment.newStance(url, false, true,"");
        fragment.noLazy = true;
        fragmentTransaction.add(R.id.fl_web, fragment);
        fragmentTransaction.commit();
    }

    //头部监听
    @OnClick({R.id.ll_back, R.id.tv_righttitle, R.id.iv_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more:
                //创建弹出式菜单对象（最低版本11）
                PopupMenu popup = new PopupMenu(this, iv_more);//第二个参数是绑定的那个视图
                //获取菜单填充器
                MenuInflater inflater = popup.getMenuInflater();
                //填充菜单
                inflater.inflate(R.menu.more_menu, popup.getMenu());
                // Button names are added after the static items inflated from more_menu.
                for (TitleInfo.ButtonBean bean : button) {
                    popup.getMenu().add(bean.getName()).setVisible(true);
                }
                popup.setOnMenuItemClickListener(item -> {
                    // Menu items are matched back to buttons by title, so buttons sharing a name
                    // all resolve to the first. The break ends the search only after the call
                    // succeeds.
                    for (TitleInfo.ButtonBean bean : button) {
                        if (bean.getName().equals(item.getTitle().toString())) {//popup中的item与对应的TitleInfo.ButtonBean相同
                            //创建Gson对象
                            Gson gson = new Gson();
                            //把object对象转换成json字符串
                            String json = gson.toJson(bean);
                            //把json字符串转换成json对象
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                //JSONObject转换成String 调用该方法
                                fragment.bw_web.callHandler("navBtnCatchHandler", jsonObject.toString(), null);
                                break;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Returning true marks the click as handled, including taps on static items
                    // that match no button.
                    return true;
                });
                popup.show();
                break;
            case R.id.ll_back:
                fragment.goBack();
                break;
            case R.id.tv_righttitle:
                //创建Gson对象
                Gson gson = new Gson();
                //把object对象转换成json字符串
                String json = gson.toJson(button.get(0));
                //把json字符串转换成json对象
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    //JSONObject转换成String 调用该方法
                    fragment.bw_web.callHandler("navBtnCatchHandler", jsonObject.toString(), null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //监听安卓返回键按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never closes the activity directly; leaving is left to the fragment's
        // goBack.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            fragment.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //设置右上角显示
    public void setHeaderRight(TitleInfo bean) {
        if (bean.getTitle() != null) {
            tv_title.setText(bean.getTitle());
        }
        button = bean.getButton();
        // One button shows as text and two or more show the more icon. An empty list changes
        // neither view, and an earlier call's visible view stays visible.
        if (button.size() == 1) {
            tv_rightTitle.setText(button.get(0).getName());
            tv_rightTitle.setVisibility(View.VISIBLE);
        } else if (button.size() != 0) {
            iv_more.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on so the page inside the fragment receives them as well.
        fragment.onActivityResult(requestCode, resultCode, data);

    }
}
