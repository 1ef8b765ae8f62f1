/*
 * Shows a list of notices fetched with getNotNews. intiView sets the heading from the "title"
 * extra, or a default when it is absent, and starts one request. initData sends page p with
 * listRows 10 as form values, appends each JSON array element as a NotNewsBean, and installs a new
 * NewsAdapter over the list.
 */
package com.sj33333.wisdomtown.daliang;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.adapter.NewsAdapter;
import com.sj33333.wisdomtown.daliang.bean.NotNewsBean;
import com.sj33333.wisdomtown.daliang.bean.PostData;
import com.sj33333.wisdomtown.daliang.network.NetWork;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsActivity extends BaseActivity {
    private static String TAG = "NewsActivity";
    @BindView(R.id.top_menu_title)
    TextView title_tv;
    @BindView(R.id.activity_newsRy)
    RecyclerView mRy;

    private String title;

    private NewsAdapter adapter;
    private List<NotNewsBean> list;
    /**
     * Never changed in this class, so every request asks for page 1.
     */
    private int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void intiView() {

        mRy.setLayoutManager(new LinearLayoutManager(context));
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        } else {
            title = "通知公告";
        }
        title_tv.setText(title);
        initData();
    }

    private void initData() {
        // Created on first use and never cleared, so each run of initData appends to the same
        // rows.
        if (list == null) {
            list = new ArrayList<>();
        }
        PostData data = new PostData();
        data.add("p", "" + page);
        data.add("listRows", "10");

        compositeDisposable.add(
                netWork.connect(
                        App.apiService.getNotNews(
                                AppUtil.getHeaderMap(context),
                                data.getMap()
                        ), new NetWork.OnConnectCallBack<String>() {
                            @Override
                            public void onSuccess(String body) throws JSONException {
                                Log.i(TAG, "shuju:" + body);
                                Gson gson = new Gson();
                                // onSuccess declares JSONException, so a body that is not a JSON
                                // array throws instead of filling the list.
                                JSONArray array = new JSONArray(body);
                                for (int i = 0; i < array.length(); i++) {
                                    NotNewsBean bean = gson.fromJson(array.getJSONObject(i).toString(), NotNewsBean.class);
                                    list.add(bean);
                                }
                                Log.i(TAG, "data::" + list.size());
                                // A fresh adapter is set on every successful response instead of
                                // notifying an existing one.
                                adapter = new NewsAdapter(context, list);
                                mRy.setAdapter(adapter);

                            }

                            // A failed request changes nothing: the list stays as it was and the
                            // user sees no message.
                            @Override
                            public void onFailed(Throwable e) {
                            }
                        }
                )
        );
    }

    @OnClick(R.id.top_menu_left)
    public void onClick(View v) {
        if (v.getId() == R.id.top_menu_left) {
            finish();
        }
    }
}
