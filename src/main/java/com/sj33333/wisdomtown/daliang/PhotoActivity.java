/*
 * Shows a swipeable gallery of images whose URLs arrive as one comma-separated cover extra, one
 * PhotoFragment per URL. Once the user reaches the last image, it appends a single advertisement
 * page fetched from the server. intiView builds the page list and the pager, and both its
 * opening-position check and its page-change listener call addPage. The isAdd flag they share
 * means the fetch is started at most once per activity. The fetched fragment is appended to the
 * same fragmentList the adapter shows.
 */
package com.sj33333.wisdomtown.daliang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.adapter.PhotoPagerAddAdapter;
import com.sj33333.wisdomtown.daliang.bean.PhotoAdvertisementBean;
import com.sj33333.wisdomtown.daliang.bean.PostData;
import com.sj33333.wisdomtown.daliang.fragment.PhotoFragment;
import com.sj33333.wisdomtown.daliang.network.NetWork;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PhotoActivity extends BaseActivity {

    private static final String TAG = "PhotoActivity1";


    @BindView(R.id.roodView)
    ViewPager mVP;

    /**
     * URLs split from the cover extra; its length is the number of image pages before any ad page.
     */
    String[] photoList;

    @BindView(R.id.top_menu_title)
    TextView title_tv;
    /**
     * Pages backing the adapter; addPage appends to it and passes it back through updateData.
     */
    private List<Fragment> fragmentList;
    private String cover;
    private String new_id;
    PhotoPagerAddAdapter adapter;
    /**
     * Index of the page to open, taken from the click extra (default 1) and adjusted in intiView.
     */
    private int click;
    private boolean isAdd = false;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_photo;
    }


    @Override
    protected void intiView() {
        fragmentList = new ArrayList<>();
        title_tv.setText("图集浏览");

        Intent intent = getIntent();
        // Without a cover extra nothing is built: the pager gets no adapter and no listener.
        if (intent.getStringExtra("cover") != null) {
            cover = intent.getStringExtra("cover");
            click = intent.getIntExtra("click", 1);
            new_id = intent.getStringExtra("foreign_id");

            // For example "a.jpg,b.jpg,c.jpg" gives three pages with positions 0 to 2, each
            // carrying sum "3".
            photoList = cover.split(",");
            int photoLong = photoList.length;

            for (int i = 0; i < photoLong; i++) {
                PhotoFragment fragment = new PhotoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", photoList[i]);
                bundle.putInt("position", i);
                bundle.putString("sum", photoLong + "");
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
            adapter = new PhotoPagerAddAdapter(getSupportFragmentManager(), fragmentList);
            Log.i(TAG, "click:" + click);
            mVP.setAdapter(adapter);

            // With one or two images the requested position is ignored and the pager opens on the
            // first.
            if (photoLong <= 2) {
                click = 0;
            }
            // The listener is attached only after setCurrentItem, so it cannot see the opening
            // page, and landing on the last image is checked here instead. Example: three images
            // with click 2 gives 2 == 3 - 1 and fetches at once; one image gives 0 == 0; two
            // images give click 0, which waits for a swipe to page 1.
            if (click == photoLong - 1) {
                Log.i(TAG, "到底了:" + click);
                if (!isAdd) {
                    addPage();
                }
            }
            mVP.setCurrentItem(click);
            mVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    Log.i(TAG, "onPageSelected:" + position);
                    // Compares against the current list size, so after the ad is appended the last
                    // page is the ad, and isAdd blocks a second request.
                    if (position == fragmentList.size() - 1) {
                        if (!isAdd) {
                            addPage();
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @OnClick({R.id.top_menu_left})
    public void onClick(View view) {
        if (view.getId() == R.id.top_menu_left) {
            finish();
        }
    }

    private void addPage() {
        // Set before the request so a swipe during the round trip does not start another; it is
        // not reset on success or failure.
        isAdd = true;
        PostData data = new PostData();
        // Sends the foreign_id extra as new_id and asks for a single item.
        data.add("new_id", new_id);
        data.add("limit", "1");

        // The subscription goes into compositeDisposable; on success one PhotoFragment is built
        // from the ad's photo URL, name, link, action type, module and item id, appended, and the
        // adapter is refreshed.
        compositeDisposable.add(netWork.connect(App.apiService.getOtherAd(AppUtil.getHeaderMap(context), data.getMap()), new NetWork.OnConnectCallBack<PhotoAdvertisementBean>() {
            @Override
            public void onSuccess(PhotoAdvertisementBean results) throws JSONException {
                Log.i(TAG, "callback:" + results);
                PhotoFragment fragment = new PhotoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", results.getPhoto());
                bundle.putString("title", results.getName());
                bundle.putString("link", results.getLink());
                bundle.putString("action_type", results.getAction_type() + "");
                bundle.putString("module", results.getModule());
                bundle.putString("item_id", results.getItem_id());
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
                adapter.updateData(fragmentList);
            }

            @Override
            public void onFailed(Throwable throwable) {
                Log.i(TAG, "throwable:" + throwable.getMessage());
            }
        }));
    }
}
