/*
 * Shows banner items in a ViewPager as image pages that repeat, so the user can keep scrolling in
 * either direction. Each page is built on demand as a LinearLayout around an ImageView. Glide
 * fills the image, a zoom animation lasting `time` seconds plays once, and a tap opens an in-app
 * web page, an outside link or a news detail screen. getCount multiplies the item count by 100
 * when there are at least two items, and instantiateItem maps the pager position back onto a real
 * item with a modulo. setPrimaryItem records the image of the page in front, which getCurrentView
 * hands out.
 */
package com.sj33333.wisdomtown.daliang.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.WebActivity;
import com.sj33333.wisdomtown.daliang.WebActivityShow0;
import com.sj33333.wisdomtown.daliang.bean.BannerBean;

import java.util.List;

public class AdViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<BannerBean.DataBean> myList;
    /**
     * Number of real banner items, read once in the constructor; later changes to the list's size
     * are not picked up here.
     */
    private int count = 0;
    private String catId;
    /**
     * Defaults to "!w720"; only the first constructor can replace it, with its first optional
     * size.
     */
    protected String imgSize = "!w720";
    private int inParentPosition;
    private View currentView;

    private int time;

    private String catName;


    /**
     * The adapter saves no pager state, and restoreState and finishUpdate below do nothing.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public void finishUpdate(ViewGroup viewGroup) {
    }

    /**
     * Only imgSizes[0] is used and extra sizes are ignored; the second constructor leaves
     * inParentPosition at 0 and imgSize at its default.
     */
    public AdViewPagerAdapter(Context context, List<BannerBean.DataBean> list, String catId, String catName,
            int inParentPosition, int time, String... imgSizes) {
        this.context = context;
        this.myList = list;
        this.count = list.size();
        this.catId = catId;
        this.catName = catName;
        this.inParentPosition = inParentPosition;
        if (imgSizes.length > 0) {
            this.imgSize = imgSizes[0];
        }
        this.time = time;
    }

    public AdViewPagerAdapter(Context context, List<BannerBean.DataBean> list, String catId, String catName, int time) {
        this.context = context;
        this.myList = list;
        this.count = list.size();
        this.catId = catId;
        this.catName = catName;
        this.time = time;
    }

    public int getPageSize() {
        return this.count;
    }

    @Override
    public int getCount() {
        // Example: 3 items give 300 pages for endless scrolling, while 1 item gives a single page
        // that does not repeat, and 0 items give no pages.
        return this.count < 2 ? this.count : this.count * 100;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // pages repeat over the real items to give endless scrolling
        i %= this.count;
        LinearLayout linearLayout = new LinearLayout(this.context);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // If the context is not an Activity, the cast throws and the catch only logs, so the width
        // below comes from the unfilled DisplayMetrics.
        try {
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        } catch (Exception unused) {
            Log.d("Common", "get the Metrics Error!");
        }
        // The wrapper takes the screen width and a fixed height of 160 pixels.
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(displayMetrics.widthPixels, 160));
        ImageView imageView = new ImageView(this.context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // `i` is already the real index here, e.g. pager position 157 with 3 items gives 157 % 3 =
        // 1, the second item.
        final BannerBean.DataBean dataBean = this.myList.get(i);
        Glide.with(this.context).load(dataBean.getCover()).placeholder(R.mipmap.news_placeholder).into(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setClickable(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // read_type 1 follows the item's link, read_type 2 opens the news detail for
                // news_id, and any other value makes the tap do nothing.
                int read_type = dataBean.getRead_type();
                String title = dataBean.getTitle();
                String link_type = dataBean.getLink_type();
                String link = dataBean.getLink();
                String news_id = dataBean.getNews_id();
                if (read_type == 1) {
                    // With a null link_type the tap does nothing; "0" opens the link inside
                    // WebActivity, and any other value hands it to the system as an ACTION_VIEW.
                    if (link_type != null) {
                        if (link_type.equals("0")) {
                            Intent intent = new Intent(AdViewPagerAdapter.this.context, WebActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("url", link);
                            AdViewPagerAdapter.this.context.startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(link));
                            try {
                                AdViewPagerAdapter.this.context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // No app opens this link, so the tap does nothing.
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (read_type == 2) {
                    // news_id is sent as both "id" and "foreign_id".
                    Intent intent = new Intent(AdViewPagerAdapter.this.context, WebActivityShow0.class);
                    intent.putExtra("id", news_id);
                    intent.putExtra("foreign_id", news_id);
                    intent.putExtra("title", "资讯详情");
                    AdViewPagerAdapter.this.context.startActivity(intent);
                }
            }
        });
        // Zooms the image from 1.0 to 1.2 and back over time seconds (e.g. time 5 gives 5000 ms),
        // started once when the page is built.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.2f, 1.0f), ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.2f, 1.0f));
        animatorSet.setDuration(this.time * 1000).start();
        linearLayout.addView(imageView);
        viewGroup.addView(linearLayout, 0);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // obj is the LinearLayout wrapper returned by instantiateItem.
        viewGroup.removeView((LinearLayout) obj);
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        if (obj != null) {
            // Child 0 is the ImageView added in instantiateItem, so the current view is the image,
            // not the wrapper.
            this.currentView = ((LinearLayout) obj).getChildAt(0);
        }
    }

    /**
     * Null until the pager has called setPrimaryItem at least once.
     */
    public View getCurrentView() {
        return this.currentView;
    }
}
