/*
 * Shows one image in a zoomable PhotoView, loaded by Glide from the "url" extra; the back control
 * finishes the activity.
 */
package com.sj33333.wisdomtown.daliang;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

public class UserImgShowActivity extends BaseActivity {

    @BindView(R.id.item_photo)
    PhotoView photoView;

    private String url;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_userimgshow;
    }

    @Override
    protected void intiView() {
        Bundle extras = getIntent().getExtras();
        // With no extras, nothing is loaded and the view stays empty.
        if (extras!=null){
            url =extras.getString("url");
            setView();
        }
    }

    private void setView() {
        Glide.with(context).load(url).into(photoView);
    }

    /**
     * The back control is the only view bound to this handler.
     */
    @OnClick({R.id.top_menu_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_menu_left:
                finish();
                break;
            default:
                break;
        }
    }
}
