/*
 * Full-screen image viewer: it takes a list of image URLs and a start index from the intent and
 * shows them in a ViewPager, one zoomable PhotoView per page loaded with Glide. Tapping the image
 * or the area around it closes the activity.
 */
package com.sj33333.wisdomtown.daliang;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PictureShowActivity extends AppCompatActivity {

    @BindView(R.id.vp_picture)
    ViewPager vp_picture;

    private ArrayList<String> urlList;
    private int positon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        ButterKnife.bind(this);

        // The pager opens at the position extra, which defaults to 0.
        urlList = getIntent().getStringArrayListExtra("list");
        positon = getIntent().getIntExtra("position", 0);
        vp_picture.setAdapter(new PictureAdapter(urlList));
        vp_picture.setCurrentItem(positon);
    }

    /**
     * Pager adapter over the URL list; each page's key object is its own inflated view.
     */
    public class PictureAdapter extends PagerAdapter {
        List<String> mList;
        LayoutInflater mInflater;

        public PictureAdapter(List<String> list) {
            super();
            this.mList = list;
            this.mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page inflates a fresh view; nothing is reused between positions.
            View mView = mInflater.inflate(R.layout.adapter_picture, null);
            RelativeLayout relativeLayout = mView.findViewById(R.id.rl);
            // Taps on either the surrounding layout or the image itself close the viewer.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            PhotoView imageView = mView.findViewById(R.id.iv_picture);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // Glide is tied to the activity, so loads follow its lifecycle.
            Glide.with(PictureShowActivity.this).load(mList.get(position)).into(imageView);

            // The view has to be added to the container here, since the pager only receives the
            // returned key.
            container.addView(mView);

            return mView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key handed back is the view from instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the view itself as the
            // key.
            return view == object;
        }
    }
}
