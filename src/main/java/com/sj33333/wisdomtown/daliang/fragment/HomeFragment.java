/*
 * Builds the home screen: a horizontal row of tabs above a ViewPager of pages, plus a header with
 * a weather icon and buttons for search, scanning and notices. initView starts the tab load, which
 * comes from the server or, when offline, from the cached copy of the last good response. It also
 * asks for the device location and starts the weather request. Each tab record yields one tab item
 * and one page at the same index, so tab i and page i correspond. getHomeNewData then wires the
 * pager and the tab list so that selecting either one updates the other and the selection flags.
 * The weather result is kept in weatherBean and decides whether the weather icon is shown and
 * clickable.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sj33333.wisdomtown.daliang.App;
import com.sj33333.wisdomtown.daliang.BaseActivity;
import com.sj33333.wisdomtown.daliang.NewsActivity;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.ScanActivity;
import com.sj33333.wisdomtown.daliang.SearchActivity;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.Util.LocationUtil;
import com.sj33333.wisdomtown.daliang.WebActivity;
import com.sj33333.wisdomtown.daliang.adapter.HomePagerAdapter;
import com.sj33333.wisdomtown.daliang.adapter.HomeTabRecyclerViewAdapter;
import com.sj33333.wisdomtown.daliang.bean.HomeTabBean;
import com.sj33333.wisdomtown.daliang.bean.WeatherBean;
import com.sj33333.wisdomtown.daliang.manager.RecycleViewManager;
import com.sj33333.wisdomtown.daliang.network.NetWork;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.fragment_home_holder)
    LinearLayout ml;
    @BindView(R.id.fragment_home_tab_rv)
    RecyclerView tabRy;
    @BindView(R.id.fragment_home_viewPager)
    ViewPager homePager;
    @BindView(R.id.fragment_home_hsv)
    HorizontalScrollView scrollView;

    @BindView(R.id.top_menu_weather)
    ImageView mIvWeather;

    /**
     * Pages for the pager, built in the same order as the tabs in homeTabBean; replaced with a new
     * empty list at the start of each getHomeTabData call.
     */
    private List<Fragment> fragmentPagerList;
    /**
     * Tab list shared with the tab adapter; the page and tab listeners flip the selection flag on
     * its items so only the current index is marked selected.
     */
    HomeTabBean homeTabBean;
    private HomeTabRecyclerViewAdapter homeAdapter;
    /**
     * Created on the first getHomeNewData call; non-null here means the pager listeners are
     * already attached, so later calls just notify it.
     */
    private HomePagerAdapter homePagerAdapter;
    /**
     * Last weather result; null until the weather request succeeds and reset to null on failure,
     * which turns the weather tap into a no-op.
     */
    private WeatherBean weatherBean;
    private Fragment mFragment;

    /**
     * 防止多次点击
     */
    private long titleBarLastClickTime = 0;

    @OnClick({R.id.top_menu_weather, R.id.top_menu_other, R.id.top_menu_right, R.id.iv_mic_1, R.id.layout_titlebar})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.layout_titlebar:
                Intent intent = new Intent(getActivity(),SearchActivity.class);
                long sTime = System.currentTimeMillis();
                // Opens search only if more than 500 ms passed since the previous tap, and the
                // timestamp is updated on every tap, even an ignored one, so steady tapping stays
                // blocked. Example: taps at 1000, 1300 and 1700 ms open search once, because the
                // later gaps are 300 and 400 ms.
                if(sTime - titleBarLastClickTime > 500){
                    startActivity(intent);
                }
                titleBarLastClickTime = sTime;
                break;
            case R.id.iv_mic_1:
                // Shows a toast naming the feature and does nothing else.
                thisToast("语音");
                break;
            case R.id.top_menu_right:
                Intent intentNews = new Intent(getActivity(), NewsActivity.class);
                intentNews.putExtra("title","通知公告");
                intentNews.putExtra("newId","");
                startActivity(intentNews);
                break;
            case R.id.top_menu_other:
                thisToast("扫一扫");
                ((BaseActivity) getActivity()).requestPermissons(granted -> {
                    if (granted) {
                        startActivity(new Intent(this.getActivity(), ScanActivity.class));
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.top_menu_weather:
                // Does nothing until a weather response has arrived, since the page address comes
                // from it.
                if(weatherBean!=null){
                    String urlStr = weatherBean.getJump_url();
                    Intent intentWeather = new Intent(getActivity(),WebActivity.class);
                    intentWeather.putExtra("url",urlStr);
                    startActivity(intentWeather);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        // getHomeTabData and setHeaderWeather each start a network request and return without
        // waiting for its result.
        getHomeTabData();
        location();
        setHeaderWeather();
    }

    @Override
    protected int setResourceId() {
        return R.layout.fragment_home;
    }

    /**
     * Connects fragmentPagerList to the pager. homeAdapter must already exist because the first
     * call attaches the tab click listener to it, and both callers create it beforehand. On later
     * calls the adapters and listeners are already in place, so it only notifies the pager
     * adapter.
     */
    private void getHomeNewData() {
        if(homePagerAdapter==null){
            homePagerAdapter =new HomePagerAdapter(getChildFragmentManager(),fragmentPagerList);
            homePager.setAdapter(homePagerAdapter);
            homePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the tab row in step with a swiped page: the tab at that index is
                    // brought into view, then the outer scroll view is moved to center it.
                    tabRy.scrollToPosition(position);
                    int width_child = tabRy.getLayoutManager().getChildAt(position).getWidth();
                    int left_child = tabRy.getLayoutManager().getChildAt(position).getLeft();

                    // Offset that puts the tab's center at the screen's center. Example: a tab 200
                    // px wide with its left edge at 600 px on a 720 px wide screen gives 600 + 100
                    // - 360 = 340.
                    int location = left_child + width_child /2 - widthOfScreen/2;

                    scrollView.smoothScrollTo(location,0);

                    // Marks only the tab at the selected index as selected.
                    List<HomeTabBean.HomeTab> homeTabs = homeTabBean.getHomeTabs();
                    for(int i=0;i<homeTabs.size();i++){
                        HomeTabBean.HomeTab homeTab = homeTabs.get(i);
                        if(position==i){
                            homeTab.setSelection(true);

                        }else{
                            homeTab.setSelection(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            homeAdapter.setOnItemClickListener(new HomeTabRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Tab taps drive the pager; the flags are set here as well, and onPageSelected
                    // also runs when the current page actually changes.
                    homePager.setCurrentItem(position);
                    List<HomeTabBean.HomeTab> homeTabs = homeTabBean.getHomeTabs();
                    for(int i=0;i<homeTabs.size();i++){
                        HomeTabBean.HomeTab homeTab = homeTabs.get(i);
                        if(position==i){
                            homeTab.setSelection(true);

                        }else{
                            homeTab.setSelection(false);
                        }
                    }

                }

                @Override
                public void onLongClick(int position) {

                }
            });
        }else{
            homePagerAdapter.notifyDataSetChanged();
        }
    }

    private void getHomeTabData(){
        // Starts from an empty page list and a fresh tab holder before either the cached or the
        // server data is parsed.
        fragmentPagerList = new ArrayList<>();
        homeTabBean = new HomeTabBean();
        // Offline: shows a notice and rebuilds the tabs from the last cached response; an empty
        // cache leaves the screen without tabs.
        if(!isNetworkConnected(context)){
            AppUtil.toast("没有网络",context);
            String data = AppUtil.getHomeTabData(context);
            if(!data.equals("")){
                setSpData(data);
            }
        }else {
            compositeDisposable.add(netWork.connect(App.apiService.getHomeTab(AppUtil.getHeaderMap(context)), new NetWork.OnConnectCallBack<String>() {
                @Override
                public void onSuccess(String callback) {
                    try {
                        // The response is a JSON array of tab records. Gson maps each record to a
                        // HomeTab, while id, type and website are read directly to build its page.
                        // A missing id, type or website throws JSONException and abandons the
                        // whole parse.
                        JSONArray jsonArray = new JSONArray(callback);
                        List<HomeTabBean.HomeTab> homeTabs = new ArrayList<>();
                        Gson gson = new Gson();
                        for(int i =0;i<jsonArray.length();i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            HomeTabBean.HomeTab homeTab = gson.fromJson(jsonObject.toString(), HomeTabBean.HomeTab.class);
                            String id = jsonObject.getString("id");
                            int type = jsonObject.getInt("type");
                            String website = jsonObject.getString("website");
                            // The first tab starts selected, matching the pager's initial page 0.
                            if(i==0){
                                homeTab.setSelection(true);
                            }else{
                                homeTab.setSelection(false);
                            }
                            homeTabs.add(homeTab);
                            Log.i("homeFragment",""+callback);
                            // Type 0 becomes a native content page that gets the tab id as newId;
                            // every other type becomes a web page for the tab's website.
                            if(type==0){
                                HomeContentFragment fragment = new HomeContentFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("newId",id);
                                fragment.setArguments(bundle);
                                fragmentPagerList.add(fragment);
                            }else if(type==1){
                                WebFragment fragment = WebFragment.newStance(website,false,true,"");
                                fragmentPagerList.add(fragment);
                            }else{
                                WebFragment fragment = WebFragment.newStance(website,false,true,"");
                                fragmentPagerList.add(fragment);
                            }
                        }
                        // The raw response is cached once it has parsed, so a bad reply keeps
                        // the last good tabs for the offline path.
                        AppUtil.setHomeTabData(context,callback);
                        homeTabBean.setHomeTabs(homeTabs);
                        Log.i("homeFragment",""+jsonArray.length());
                        // The tab adapter is created on the first successful response and only
                        // notified afterwards. It must exist before getHomeNewData, which attaches
                        // its click listener.
                        if(homeAdapter==null){
                            tabRy.setLayoutManager(RecycleViewManager.getHorizontalManager(getContext()));
                            homeAdapter = new HomeTabRecyclerViewAdapter(homeTabBean);
                            tabRy.setAdapter(homeAdapter);
                        }else{
                            homeAdapter.notifyDataSetChanged();
                        }
                        getHomeNewData();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    AppUtil.toast(throwable.getMessage(),context);
                }
            }));
        }
    }

    /**
     * Same parse as the online path, but for the cached string. It always creates a new layout
     * manager and tab adapter instead of reusing them, and it does not write the cache back.
     */
    private void setSpData(String data){
        try {
            JSONArray jsonArray = new JSONArray(data);
            List<HomeTabBean.HomeTab> homeTabs = new ArrayList<>();
            Gson gson = new Gson();
            for(int i =0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HomeTabBean.HomeTab homeTab = gson.fromJson(jsonObject.toString(), HomeTabBean.HomeTab.class);
                String id = jsonObject.getString("id");
                int type = jsonObject.getInt("type");
                String website = jsonObject.getString("website");
                if(i==0){
                    homeTab.setSelection(true);
                }else{
                    homeTab.setSelection(false);
                }
                homeTabs.add(homeTab);
                if(type==0){
                    HomeContentFragment fragment = new HomeContentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("newId",id);
                    fragment.setArguments(bundle);
                    fragmentPagerList.add(fragment);
                }else if(type==1){
                    WebFragment webfragment = WebFragment.newStance(website,false,true,"");
                    fragmentPagerList.add(webfragment);
                }else{
                    WebFragment webfragment = WebFragment.newStance(website,false,true,"");
                    fragmentPagerList.add(webfragment);
                }
            }
            homeTabBean.setHomeTabs(homeTabs);
            tabRy.setLayoutManager(RecycleViewManager.getHorizontalManager(getContext()));
            homeAdapter = new HomeTabRecyclerViewAdapter(homeTabBean);
            tabRy.setAdapter(homeAdapter);
            getHomeNewData();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * toast
     * @param string
     */
    private void thisToast(String string) {
        Toast.makeText(getContext(),"功能：" + string,Toast.LENGTH_SHORT).show();
    }


    //---------获取图标数据----------------------------------
    private void location() {
        // Asks for the current position; the result arrives in callBack.
        Log.e("location","start");
        LocationUtil.getCurrentLocation(context,callBack);
    }
    /**
     * On success the coordinates are stored in AppUtil's shared lat and lng fields. Failures are
     * ignored, which leaves those fields as they were.
     */
    private LocationUtil.LocationCallBack callBack = new LocationUtil.LocationCallBack() {
        @Override
        public void onSuccess(Location location) {
            Log.i("setHeaderWeather","经度: "+location.getLongitude()+" 纬度: "+location.getLatitude()+"\n");
            AppUtil.lat = location.getLatitude();
            AppUtil.lng = location.getLongitude();
        }

        @Override
        public void onFail(String msg) {

        }
    };
    /**
     * Fetches the weather. Success stores it, shows the icon and loads the icon image with Glide.
     * Failure clears it and hides the icon with INVISIBLE rather than GONE, so the icon keeps its
     * layout space.
     */
    public void setHeaderWeather() {
        compositeDisposable.add(netWork.connect(App.apiService.getWeather(AppUtil.getHeaderMap(context)), new NetWork.OnConnectCallBack<WeatherBean>() {
            @Override
            public void onSuccess(WeatherBean callback) throws JSONException {
                Log.i("setHeaderWeather","callback:"+callback.toString());
                weatherBean = callback;
                mIvWeather.setVisibility(View.VISIBLE);
                Glide.with(context).load(callback.getIcon_url()).into(mIvWeather);
            }

            @Override
            public void onFailed(Throwable throwable) {
                weatherBean = null;
                Log.i("setHeaderWeather","throwable:"+throwable.getMessage());
                mIvWeather.setVisibility(View.INVISIBLE);
            }
        }));
    }
    //---------End获取图标数据----------------------------------
}
