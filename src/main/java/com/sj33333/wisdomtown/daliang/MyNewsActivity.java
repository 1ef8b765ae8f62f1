/*
 * Shows the user's collected news items in a pull-to-refresh list. initData requests a page from
 * getNewsCollect and appends each element of the returned JSON array to list as a MyNewsBean. It
 * then either creates the adapter and its click handler or notifies the existing one. A refresh
 * resets the page, clears the list and reloads. Tapping an item opens WebActivityShow0 for a
 * result; if the reply says the item is no longer collected, the row at the remembered position is
 * removed.
 */
package com.sj33333.wisdomtown.daliang;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.adapter.MyNewsRyAdapter;
import com.sj33333.wisdomtown.daliang.bean.MyNewsBean;
import com.sj33333.wisdomtown.daliang.network.NetWork;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的收藏
 */
public class MyNewsActivity extends BaseActivity {
    @BindView(R.id.top_menu_title)
    TextView title_tv;
    @BindView(R.id.activity_newsRy)
    RecyclerView mRy;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private static final String TAG = "MyNewsActivity1";
    /**
     * The page number sent to the server. It is only ever set to 1 in this class, so every load
     * fetches the first page.
     */
    private int page;

    private String title;
    MyNewsRyAdapter adapter;
    /**
     * The list given to the adapter. A refresh clears it before the next load appends, so the same
     * rows are not added twice.
     */
    List<MyNewsBean> list;

    /**
     * Index of the last tapped row. onActivityResult reads it to know which entry to drop.
     */
    int clickPosition;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mynews;
    }

    @Override
    protected void intiView() {
        page = 1;
        title = "我的收藏";
        title_tv.setText(title);
        list = new ArrayList<>();
        mRy.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clearing and notifying before the request means old rows are not shown mixed
                // with the reloaded ones.
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();

            }
        });
        initData();
    }


    private void initData() {
        compositeDisposable.add(
                netWork.connect(
                        App.apiService.getNewsCollect(
                                AppUtil.getHeaderMap(context),
                                page
                        ), new NetWork.OnConnectCallBack<String>() {
                            @Override
                            public void onSuccess(String body) throws JSONException {
                                Log.i(TAG, "json:" + body);
                                Gson gson = new Gson();
                                // The body must be a bare JSON array. Each element is turned back
                                // into a string and mapped by Gson to a MyNewsBean.
                                JSONArray array = new JSONArray(body);
                                for (int i = 0; i < array.length(); i++) {
                                    MyNewsBean bean = gson.fromJson(array.getJSONObject(i).toString(), MyNewsBean.class);
                                    list.add(bean);
                                }
                                // The adapter and its click listener are created once, on the
                                // first successful response; later loads only notify it.
                                if (adapter == null) {
                                    adapter = new MyNewsRyAdapter(list, context);
                                    mRy.setAdapter(adapter);
                                    adapter.setOnItemClickListener((index) -> {
                                                clickPosition = index;
                                                MyNewsBean bean = list.get(index);
                                                String newsId = bean.getNews_id();
                                                String id = bean.getId();
                                                // Passes both the bean's id and its news_id, plus a
                                                // "mynew" marker. Request code 9 ties the reply back
                                                // to onActivityResult.
                                                Intent intent = new Intent(context, WebActivityShow0.class);
                                                intent.putExtra("id", id);
                                                intent.putExtra("foreign_id", newsId);
                                                intent.putExtra("mynew", "mynew");
                                                startActivityForResult(intent, 9);

                                            }
                                    );

                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                // A refresh in progress is closed, whether or not the adapter
                                // existed before.
                                if (refreshLayout.getState().isOpening)
                                    refreshLayout.finishRefresh();
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                Log.i(TAG, "throwable:" + e.getMessage());
                                // Closes an open refresh in its failed state. The list keeps what
                                // it held, which is empty right after a refresh.
                                if (refreshLayout.getState().isOpening)
                                    refreshLayout.finishRefresh(false);
                            }
                        }
                )
        );
    }

    @OnClick(R.id.top_menu_left)
    public void onClick(View v) {
        if (v.getId() == R.id.top_menu_left)
            finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 for request 9 is handled, and data must then carry extras. isCollect
        // defaults to true, so a missing flag keeps the row.
        if (requestCode == 9 && resultCode == 10) {
            boolean isCollect = data.getExtras().getBoolean("isCollect", true);
            Log.i(TAG, "isCollect:" + isCollect);
            if (!isCollect) {
                list.remove(clickPosition);
                adapter.notifyDataSetChanged();
            }

        }
    }
}
