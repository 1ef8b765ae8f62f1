/*
 * Settings screen: it shows a title taken from the launching intent or a default, a three-row list
 * whose rows each open WebActivity with a fixed URL, a switch that only logs its state, and a row
 * that clears cached files. Tapping the clean row scans AppUtil.fileCat on a new thread. The scan
 * sums the sizes of every entry except .gif, .mp3 and .mp4 files and collects those entries in
 * cleanFileList. It then passes the formatted total to the main thread, where a confirmation
 * dialog deletes the collected files. cleanFileList, fileLong and cleanDialog are shared between
 * the background scan and the dialog callbacks, and intiView creates the list and the dialog
 * builder, so it has to run before any click. onDestroy disposes the scan subscription.
 */
package com.sj33333.wisdomtown.daliang;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.adapter.SettingAdapter;
import com.sj33333.wisdomtown.daliang.view.SwitchButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.top_menu_title)
    TextView title_tv;
    @BindView(R.id.activity_settingRy)
    RecyclerView mRy;
    @BindView(R.id.setting_swb)
    SwitchButton swb;
    @BindView(R.id.tv_volume)
    TextView tv_volume;
    @BindView(R.id.rl_clean_volume)
    RelativeLayout rl_clean_volume;
    private SettingAdapter adapter;
    /**
     * Each row map holds "name", the text shown, and "paramName", the key that the row click
     * listener switches on.
     */
    private List<Map<String,Object>> list;
    private String title;
    AlertDialog.Builder cleanDialog;
    /**
     * Filled by the background scan and read by the positive dialog button; it is cleared at the
     * start of every scan, so it holds only the latest result.
     */
    List<File> cleanFileList;
    /**
     * Total bytes of the counted files from the latest scan; zero skips the dialog altogether.
     */
    long fileLong;
    /**
     * Holds the scan subscription so that onDestroy can stop a result from reaching a destroyed
     * activity.
     */
    Disposable disposable;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Both ids reach this method through SettingActivity_ViewBinding, which wraps each listener in
     * a debouncing listener.
     */
    @OnClick({R.id.top_menu_left,R.id.rl_clean_volume})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.top_menu_left:
                finish();
                break;
            case R.id.rl_clean_volume:
                // The loading dialog stays up until onNext or the null-listing branch below
                // dismisses it.
                loadingDialog.show();
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        // The row is made unclickable so that a second scan cannot start while one
                        // is pending; each exit path (cancel, negative, positive with files, zero
                        // size, null listing) turns it back on.
                        rl_clean_volume.setClickable(false);
                        fileLong = 0;
                        cleanFileList.clear();
                        // listFiles returns null when the directory does not exist or cannot be
                        // read.
                        File[] files = new File(AppUtil.fileCat).listFiles();
                        if (null!= files){
                            for (int i = 0; i < files.length; i++) {
                                File file = files[i];
                                String filePath = file.getAbsolutePath();
                                // The suffix test runs on the full path and is case-sensitive, so
                                // "clip.MP4" is counted and deleted like any other cache file;
                                // only the directory's top-level entries are looked at.
                                if (!filePath.endsWith(".gif") && !filePath.endsWith(".mp3") && !filePath.endsWith(".mp4")){//跳过gif、音频和视频文件，只统计其余缓存
                                    fileLong = fileLong + file.length();
                                    cleanFileList.add(file);
                                }
                            }
                            // This is the only onNext and no onComplete is emitted, so the
                            // observer sees exactly one value per tap.
                            e.onNext(byteToMB(fileLong));
                        }else {
                            // No value is emitted on this path, so the observer never runs; this
                            // branch has to undo the loading dialog and the disabled row itself.
                            loadingDialog.dismiss();
                            rl_clean_volume.setClickable(true);
                        }
                    }
                }).subscribeOn(Schedulers.newThread())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<String>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          disposable = d;
                      }

                      @Override
                      public void onNext(String s) {
                          loadingDialog.dismiss();
                          // The same builder is reused on every tap; each setter replaces the
                          // listener left by the previous scan.
                          cleanDialog.setMessage("缓存文件大小为："+s);
                          cleanDialog.setNegativeButton("取消",(dialog, which) -> rl_clean_volume.setClickable(true));
                          cleanDialog.setOnCancelListener(dialog -> rl_clean_volume.setClickable(true));
                          cleanDialog.setPositiveButton("确实",(dialog, which) -> {
                              // Deletes every file collected by the last scan and then empties the
                              // list; the boolean result of delete is not checked.
                              if (cleanFileList.size() != 0){
                                  for (File file : cleanFileList) {
                                      file.delete();
                                  }
                                  cleanFileList.clear();
                                  rl_clean_volume.setClickable(true);
                                  AppUtil.toast("数据已清空",context);
                              }
                          });
                          // When nothing was counted (no eligible files, or all of them empty), no
                          // dialog is shown and the cleared toast appears straight away.
                          if (fileLong != 0){
                              cleanDialog.show();
                          }else {
                              rl_clean_volume.setClickable(true);
                              AppUtil.toast("数据已清空",context);
                          }


                      }

                      @Override
                      public void onError(Throwable e) {

                      }

                      @Override
                      public void onComplete() {

                      }
                  });
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    @Override
    protected void intiView() {
        // An absent "title" extra falls back to the default settings title.
        if (getIntent().getStringExtra("title") != null){
            title = getIntent().getStringExtra("title");
        }else {
            title = "个人设置";
        }

        title_tv.setText(title);
        // Created here, before any click can reach the scan that clears and fills it.
        cleanFileList = new ArrayList<>();
        initCleanDialog();
        // The switch state only goes to the log; nothing else reads it.
        swb.setOnCheckedChangeListener((buttonView, isChecked) -> Log.i("SettingActivity1","选中状态"+isChecked));
        initData();
    }

    private void initCleanDialog() {

        cleanDialog = new AlertDialog.Builder(context);
        cleanDialog.setTitle("是否删除所下载的文件？");

    }

    private void initData() {

        list = new ArrayList<>();
        // Each pair is {display name, paramName key}; the list order is the row order on screen.
        for (String[] row : new String[][]{{"官方网站", "website"}, {"官方微博", "sinaweibo"}, {"技术支持", "support"}}) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", row[0]);
            map.put("paramName", row[1]);
            list.add(map);
        }
        adapter = new SettingAdapter(context, list);
        mRy.setLayoutManager(new LinearLayoutManager(this));
        mRy.setAdapter(adapter);
        // position indexes list directly, so it follows the same row order; paramName picks the
        // URL, and the row name becomes the WebActivity title.
        adapter.setOnRecyclerViewClickListener((recyclerView, position) -> {
            String paramName = list.get(position).get("paramName").toString();
            String name = list.get(position).get("name").toString();
            Intent intent;
            Log.i("SettingActivity","paramName"+paramName);
            switch (paramName){
                case "website":
                    intent = new Intent(context,WebActivity.class);
                    intent.putExtra("url", "https://portal.example/Api/Public/official_website");
                    intent.putExtra("title",name);
                    startActivity(intent);
                    break;
                case "sinaweibo":
                    intent = new Intent(context,WebActivity.class);
                    intent.putExtra("url", "http://weibo.com/u/0000000000");
                    intent.putExtra("title",name);
                    startActivity(intent);
                    break;
                case "support":
                    intent = new Intent(context,WebActivity.class);
                    intent.putExtra("url", "http://api.example/Api/Public/support/ukey/YOUR_UKEY/?networktype=wifi");
                    intent.putExtra("title",name);
                    startActivity(intent);
                    break;
                // An unknown key does nothing.
                default:
                    break;

            }
        });

    }

    /**
     * Formats a byte count using 1024-based units: 5,242,880 bytes gives "5.0 MB", 157,286,400
     * bytes gives "150 MB" because the value is over 100, and 2,048 bytes gives "2.0 KB".
     */
    private String byteToMB(long lSize){
        String strSize;
        if (lSize >= 1024*1024*1024) {
            float f = lSize/(1024*1024*1024f);
            strSize = String.format("%.1f GB", f);

        } else if (lSize >= 1024*1024) {
            float f = lSize/(1024*1024f);
            // Above 100 the decimal is dropped; exactly 100.0 still takes the one-decimal form.
            if (f>100){
                strSize = String.format("%.0f MB", f);
            }else{
                strSize = String.format("%.1f MB", f);
            }
        } else if (lSize > 1024) {
            float f = lSize / 1024f;
            if (f>100){
                strSize = String.format("%.0f KB", f);
            }else{
                strSize = String.format("%.1f KB", f);
            }
        } else {
            strSize = String.format("%d B", lSize);
        }
        return strSize;
    }

}
