/*
 * Shows the paged news list for one column, identified by newId, in a RecyclerView, with the
 * banner as the first row. When online, initData calls initBannerData, which then calls
 * initContentView for a page of 10 items. Both steps cache the raw JSON through AppUtil under
 * newId. When offline, initData rebuilds the list from those caches. Pull-to-refresh resets page,
 * res and adapter and runs initData again. Load-more increments page and appends the response to
 * res. Whether adapter is null decides if a result starts a new list or is appended.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sj33333.wisdomtown.daliang.App;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.adapter.HomeContentMultiAdapter;
import com.sj33333.wisdomtown.daliang.bean.BannerBean;
import com.sj33333.wisdomtown.daliang.bean.HomeContentBean;
import com.sj33333.wisdomtown.daliang.bean.PostData;
import com.sj33333.wisdomtown.daliang.network.NetWork;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/*
 *  首页内容Fragment
 */
public class HomeContentFragment extends BaseFragment {
    @BindView(R.id.fragment_homeContent_ry)
    RecyclerView mRy; //内容Recyclerview
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout; //刷新控件
    /**
     * Column id read from the "newId" argument. It is sent as the request parameter and used as
     * the cache key.
     */
    private String newId; //栏目id
    /**
     * One-based page number sent as "p". A failed load-more decrements it again.
     */
    private int page = 1;
    /**
     * When null, the next result builds and installs a new adapter and caches that page. When set,
     * the result is appended to the existing list.
     */
    private HomeContentMultiAdapter adapter;
    /**
     * Backs the adapter: the banner comes first when there is one, followed by the news items in
     * request order.
     */
    private ArrayList<MultiItemEntity> res;

    @Override
    protected int setResourceId() {
        return R.layout.fragment_homecontent;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            newId = bundle.getString("newId");
        }
        // The layout manager is set before initData so an adapter can be attached as soon as data
        // arrives.
        mRy.setLayoutManager(new LinearLayoutManager(getContext()));
        initData();
        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        // Sets the refresh header's accent (its text and arrow) to white.
        classicsHeader.setAccentColor(Color.parseColor("#FFFFFF"));
        //刷新器头部
        refreshLayout.setRefreshHeader(classicsHeader);
        //刷新底部
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!isNetworkConnected(context)) {
                    AppUtil.toast("没有网络", context);
                    refreshLayout.finishRefresh(false);//传入false表示刷新失败
                } else {
                    // All three fields are reset so initData builds a fresh list starting with the
                    // banner. The old adapter stays on screen until mRy.setAdapter replaces it.
                    page = 1;
                    res = null;
                    adapter = null;
                    initData();
                }
            }
        });
        //加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!isNetworkConnected(context)) {
                    AppUtil.toast("没有网络", context);
                    refreshLayout.finishLoadMore(false);
                } else {
                    // adapter is non-null here, so initContentView appends this page and calls
                    // finishLoadMore.
                    page += 1;
                    initContentView();
                }
            }
        });

    }

    private void initData() {
        AppUtil.initUserRead(context);
        // After a refresh res is null, so a new list is created here.
        if (res == null) {
            res = new ArrayList<>();
        }
        //如果没有网络,取出content和banner的值,没有content和banner不显示任何内容(这里没有保存图片文件,只保存图片url)
        if (!isNetworkConnected(context)) {
            String json_banner = AppUtil.getBannerData(context, newId);
            Gson gson = new Gson();
            // The banner cache holds an empty string when the last banner response had a status
            // other than 1, so no banner row is added.
            if (!json_banner.equals("")) {
                BannerBean bannerBean = gson.fromJson(json_banner, BannerBean.class);
                if (bannerBean.getStatus() == 1) {
                    res.add(bannerBean);
                }
            }
            String json_listData = AppUtil.getNewIdData(context, newId);
            if (!json_listData.equals("")) {
                try {
                    JSONArray jsonArray = new JSONArray(json_listData);
                    HomeContentBean.HomeContentData data;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        data = gson.fromJson(jsonArray.getJSONObject(i).toString(), HomeContentBean.HomeContentData.class);
                        res.add(data);
                    }
                    // A null adapter means this is the first offline build. Otherwise load-more is
                    // ended and every row is redrawn.
                    if (adapter == null) {
                        adapter = new HomeContentMultiAdapter(res, context);
                        adapter.setScreenWidth(widthOfScreen);
                        ((SimpleItemAnimator) mRy.getItemAnimator()).setSupportsChangeAnimations(false);
                        mRy.setAdapter(adapter);
                    } else {
                        refreshLayout.finishLoadMore();
                        adapter.notifyItemRangeChanged(0, res.size() );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtil.toast("数据格式有误,请咨询后台管理。", context);
                }
            }

        } else {
            //如果有网络,则先尝试显示轮播图数据,成功后调用initContentView()的方法显示之后的内容
            initBannerData();
        }

    }

    private void initContentView() {
        PostData postData = new PostData();
        postData.add("newscat_id", newId);
        postData.add("p", page + "");
        postData.add("listRows", "10");
        // The subscription goes into compositeDisposable so that onDestroy cancels a request still
        // pending.
        compositeDisposable.add(netWork.connect(App.apiService.getHomeNewTmp(AppUtil.getHeaderMap(context), postData.getMap()), new NetWork.OnConnectCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i("HomeContentFragment", "newId" + newId + ":" + data);
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    HomeContentBean.HomeContentData homeContentData;
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        homeContentData = gson.fromJson(jsonArray.getJSONObject(i).toString(), HomeContentBean.HomeContentData.class);
                        res.add(homeContentData);
                    }
                    if (adapter == null) {
                        // The page is cached only when it starts a new list, so the offline cache
                        // always holds the first page shown after a load or refresh.
                        AppUtil.setNewIdData(context, newId, data);
                        adapter = new HomeContentMultiAdapter(res, context);
                        adapter.setScreenWidth(widthOfScreen);
                        mRy.setAdapter(adapter);
                        ((SimpleItemAnimator) mRy.getItemAnimator()).setSupportsChangeAnimations(false);
                        // The refresh header is closed only when it is open; the first load from
                        // initView runs without any refresh in progress.
                        if (refreshLayout.getState().isOpening) {
                            refreshLayout.finishRefresh(true);
                        }
                    } else {
                        refreshLayout.finishLoadMore(true);
                        // Example: res holds 11 rows (banner plus 10 items) and a new page brings
                        // 10 more. Then res.size() is 21, and rows 11 to 20 are reported as
                        // inserted.
                        adapter.notifyItemRangeInserted(res.size() - jsonArray.length(), jsonArray.length());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // For a load-more that fails to parse, page is decremented (never below 1), so
                    // retrying asks for the same page.
                    if (refreshLayout.getState().isFooter) {
                        if (page > 1) {
                            page -= 1;
                        }
                        refreshLayout.finishLoadMore(false);
                    }
                    if (refreshLayout.getState().isOpening) {
                        refreshLayout.finishRefresh(false);
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                Log.i("homeFragment", throwable.getMessage() + "");
                if (refreshLayout.getState().isFooter) {
                    // Undoes the increment from onLoadMore, so the next pull asks for the same
                    // page again.
                    page -= 1;
                    refreshLayout.finishLoadMore(false);
                } else if (refreshLayout.getState().isOpening) {
                    refreshLayout.finishRefresh(false);
                }
            }
        }));


    }

    //轮播图数据
    private void initBannerData() {
        // The banner is fetched first, and the content request starts only after it answers, so
        // the banner stays at position 0 in res.
        compositeDisposable.add(netWork.connect(App.apiService.getBanner(AppUtil.getHeaderMap(context), newId), new NetWork.OnConnectCallBack<String>() {
            @Override
            public void onSuccess(String data) throws JSONException {
                // Only a status of 1 adds the banner and caches its JSON. Any other status caches
                // an empty string, so offline mode shows no banner.
                BannerBean bannerBean = new Gson().fromJson(data, BannerBean.class);
                if (bannerBean.getStatus() == 1) {
                    res.add(bannerBean);
                    AppUtil.setBannerData(context, newId, data);
                } else {
                    AppUtil.setBannerData(context, newId, "");
                }
                initContentView();
            }

            @Override
            public void onFailed(Throwable throwable) {
                Log.i("HomeContentFragment", "banner_data/throwable:" + throwable.getMessage());
                // A failed banner request still loads the content and leaves the banner cache as
                // it was.
                initContentView();
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This and the lifecycle overrides below only log each callback through the Toast helper.
        Toast("onDestroyView");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Toast("onAttach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Toast("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Toast("onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        Toast("onPause");
    }


    @Override
    public void onResume() {
        super.onResume();
        Toast("onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Toast("onDestroy");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Toast("onHiddenChanged--隐藏了");
        } else {
            Toast("onHiddenChanged--显示了");

        }
    }

    /**
     * Writes the message to the log under the tag "LLLLLL" and shows no toast on screen.
     */
    private void Toast(String str) {
        Log.i("LLLLLL", "HomeContentFragment:" + str);
    }


}
