/*
 * Search screen that shows results in a WebFragment, with the URL built from the trimmed keyword
 * and the module extra. On the first search the fragment is placed in the roodView container, and
 * later searches reload it with a new URL. intiView either searches at once for module "all",
 * using the keyword extra, or waits for the keyboard's search action. getWebViewUI holds the
 * shared show-or-reload step. Activity results and back presses go to the fragment once it exists.
 */
package com.sj33333.wisdomtown.daliang;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.fragment.WebFragment;

public class SearchWebActivity extends BaseActivity {

    @BindView(R.id.editKeyword)
    EditText txtKeyword; //keyword

    /**
     * Only ever assigned from WebFragment.newStance, which the casts below rely on; null until the
     * first search.
     */
    private Fragment mFragment;//当前fragment

    /**
     * Appended as the last URL segment; empty if the extra is missing.
     */
    private String module = "";
    private String kw = "";

    @OnClick({R.id.iv_search_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search_back) {
            finish();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_searchweb;
    }

    @Override
    protected void intiView() {
        // getString with a default yields "" when the extra is absent, and then neither branch
        // runs.
        module = getIntent().getExtras().getString("module", "");
        if (!module.equals("")) {
            if (module.equals("all")) {
                kw = getIntent().getStringExtra("keyword");
                txtKeyword.setText(kw);
                // Re-read from the field so the keyword is trimmed; for example " park map "
                // becomes "park map" and the URL ends in /search/park%20map/all.
                kw = txtKeyword.getText().toString().trim();
                mFragment = WebFragment.newStance("https://smartcity.example/app/search/" + Uri.encode(kw) + "/" + module, false, true, "");
                getWebViewUI();
            } else {
                // Any other non-empty module only focuses the field and waits for a typed search.
                txtKeyword.requestFocus();
            }
        }
        txtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false and get
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyBoard();
                    txtKeyword.clearFocus();
                    kw = txtKeyword.getText().toString().trim();
                    if (kw.isEmpty()) {
                        AppUtil.toast("请输入关键字!!", context);
                    } else {
                        // The fragment is created once; later searches reuse it, and getWebViewUI
                        // reloads it with the new keyword.
                        if (mFragment == null) {
                            String url = "https://smartcity.example/app/search/" + Uri.encode(kw) + "/" + module;
                            mFragment = WebFragment.newStance(url, false, true, "");
                        }
                        getWebViewUI();
                    }

                    return true;
                }
                return false;
            }
        });
    }

    private void getWebViewUI() {
        if (mFragment == null) {
        } else if (!mFragment.isAdded()) {
            FragmentManager manager = getSupportFragmentManager();
            //开启事务
            FragmentTransaction transaction = manager.beginTransaction();
            //替换到容器中
            transaction.replace(R.id.roodView, mFragment);
            transaction.addToBackStack(null);
            //提交事务
            transaction.commit();
        } else {
            // Already shown: the existing web view reloads with the current keyword instead of the
            // fragment being added again. Example: searching "a" then "b" creates the fragment for
            // "a" and loads the "b" URL into it.
            String url = "https://smartcity.example/app/search/" + Uri.encode(kw) + "/" + module;
            ((WebFragment) mFragment).bw_web.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a fragment the result goes no further than the base class.
        super.onActivityResult(requestCode, resultCode, data);
        // 选择文件、拍照、相册和发布民意由Activity启动，结果交给搜索结果页
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Once a fragment exists, back is handed to its goBack and this method does not finish the
        // activity itself; the top-left button still calls finish.
        if (mFragment != null) {
            ((WebFragment) mFragment).goBack();
        } else {
            finish();
        }
    }
}
