/*
 * Runs the file picker as four tabs, each a CommonFragement built for one source signal, and turns
 * the final selection into content URIs. Selection state lives in static fields
 * (CommonFragement.selectedFiles, plus the folder depth, scroll offset, parent path and uris
 * here), so onCreate resets them before building the tabs. showSend updates the send button from a
 * selection count. send converts every selected file, returns RESULT_OK and finishes, and the
 * caller then reads uris. Back presses in the first tab step out of folders before the picker
 * closes.
 */
package com.sj33333.wisdomtown.daliang.picker.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.picker.bean.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * File picker, started for result by PickerAchieve. Send returns RESULT_OK and leaves the
 * chosen files in uris as content URIs of the app's FileProvider.
 */
public class PickerActivity extends FragmentActivity {
    //进入的文件夹层数
    public static int count;
    //进入文件夹前列表的滚动距离
    public static int positon;
    //当前文件夹的上一级
    public static String parentPath;
    /**
     * The result travels in this static list, not in the returned intent; the next picker's
     * onCreate replaces it.
     */
    public static List<Uri> uris = new ArrayList<>();
    //第一个是全部文件, 只有它能进入文件夹
    private static final int[] SIGNALS = {CommonFragement.WHOLE_SIGNAL, CommonFragement.OFTEN_SIGNAL,
            CommonFragement.WEIXIN_SIGNAL, CommonFragement.QQ_SIGNAL};
    /**
     * Same order as SIGNALS, so tab i's title names fragments.get(i).
     */
    private static final String[] TITLES = {"全部", "文档", "微信", "QQ"};
    private final List<CommonFragement> fragments = new ArrayList<>();
    private ViewPager mVpPicker;
    private TextView mTvSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        //每次选择都从空开始
        CommonFragement.selectedFiles.clear();
        count = 0;
        positon = 0;
        parentPath = null;
        uris = new ArrayList<>();
        for (int signal : SIGNALS) {
            Bundle bundle = new Bundle();
            bundle.putInt("signal", signal);
            // Each tab gets the same maxNumber; only signal differs.
            bundle.putInt("maxNumber", 1);
            CommonFragement fragment = CommonFragement.newStance();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        mVpPicker = findViewById(R.id.vp_picker);
        mVpPicker.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tl_picker)).setupWithViewPager(mVpPicker);
        mTvSend = findViewById(R.id.tv_send);
        mTvSend.setOnClickListener(v -> send());
        showSend(0);
    }

    public void showSend(int currentSelected) {
        mTvSend.setText(getString(R.string.picker_send, currentSelected));
        // A count of 0 disables the button, so send cannot be clicked with nothing selected.
        mTvSend.setEnabled(currentSelected > 0);
    }

    private void send() {
        for (FileBean bean : CommonFragement.selectedFiles) {
            // The authority must match the app's declared FileProvider; getUriForFile throws
            // IllegalArgumentException for a file outside the provider's configured paths.
            uris.add(FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(bean.getFilePath())));
        }
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        //在文件夹里时返回上一级
        if (count > 0 && mVpPicker.getCurrentItem() == 0) {
            // Reloads the first tab at the saved parent path and lowers the depth; at depth 0, or
            // on another tab, the press closes the picker.
            fragments.get(0).backPath(parentPath);
            count--;
        } else {
            super.onBackPressed();
        }
    }
}
