/*
 * Launch screen: once the permission request returns and the device is online, it fetches the
 * splash advert list and picks one entry, at random when there are several. Type 1 shows a picture
 * or GIF, type 2 plays a video, and anything else goes straight to MainActivity. GIFs and videos
 * are played only from a local file in AppUtil.fileCat that is named after the last URL segment;
 * when that file is missing or its size differs, the remote address goes to a BitmapWorkerTask and
 * the screen is left at once. The timers, video completion, skip button and media taps all call
 * go, and isClick lets only the first of them start MainActivity. onPause and onResume keep the
 * video position.
 */
package com.sj33333.wisdomtown.daliang;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.Util.BitmapWorkerTask;
import com.sj33333.wisdomtown.daliang.bean.SplashBean;
import com.sj33333.wisdomtown.daliang.network.NetWork;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.bg_splash)
    ImageView bg_splash;
    @BindView(R.id.photo_splash)
    ImageView photo_splash;
    @BindView(R.id.video_splash)
    VideoView video_splash;
    @BindView(R.id.gif_splash)
    GifImageView gif_splash;
    /**
     * Kept so that onDestroy can stop and recycle a GIF that is still running.
     */
    GifDrawable gifDrawable;
    private static final String TAG = "SplashActivity1";

    private int widthOfScreen;
    private int heightOfScreen;
    /**
     * Set by the first go call; every later go call and skip tap does nothing.
     */
    private boolean isClick = false;
    /**
     * Holds whichever timer was started last (picture or GIF), so onDestroy can cancel it.
     */
    Disposable disposable;
    /**
     * Video position in milliseconds, saved in onPause and restored in onResume.
     */
    int currentPosition = 0;

    @OnClick(R.id.video_skip)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.video_skip:
                if (!isClick){
                    go();
                }
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void intiView() {
        // A refused permission or no network skips the advert request and goes straight to
        // MainActivity.
        requestPermissons(granted -> {
            if (granted){
                if (!isNetworkConnected(context)){
                    go();
                    return;
                }
                getVideo();
            } else {
                go();
            }

        }, Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.INTERNET,Manifest.permission.ACCESS_FINE_LOCATION);
    }

    //获取开机视频网络请求
    private void getVideo() {

        // The request is added to compositeDisposable; a failure logs its message and falls
        // through to MainActivity.
        compositeDisposable.add(netWork.connect(App.apiService.getAppAdverVideo(AppUtil.getHeaderMap(context))
                , new NetWork.OnConnectCallBack<String>() {

                    @Override
                    public void onSuccess(String callback) throws JSONException {
                        Log.i(TAG, "callback:" + callback);
                        // The response body is read as a JSON array; an empty array makes
                        // getJSONObject(0) throw, and that exception leaves onSuccess as declared.
                        JSONArray array = new JSONArray(callback);
                        SplashBean splashBean;
                        Gson gson = new Gson();
                        if (array.length() > 1) {//随机获取多个开机视频中的一个
                            Random random = new Random();
                            // nextInt(n) returns 0 to n-1, so with 3 entries each of index 0, 1
                            // and 2 is equally likely.
                            int i = random.nextInt(array.length());
                            splashBean = gson.fromJson(array.getJSONObject(i).toString(), SplashBean.class);
                            Log.i(TAG, "splashBean:" + splashBean.toString());


                        } else {
                            splashBean = gson.fromJson(array.getJSONObject(0).toString(), SplashBean.class);
                            Log.i(TAG, "条数为1，splashBean:" + splashBean.toString());
                        }
                        String pathNew = splashBean.getAddress();
                        int type = splashBean.getType();

                        switch (type) {
                            case 1:
                                setPic(splashBean, AppUtil.fileCat, pathNew);
                                break;
                            case 2:
                                setVideoView(splashBean, AppUtil.fileCat, pathNew);
                                break;
                            default:
                                go();
                                break;
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        Log.i(TAG, "throwable:" + throwable.getMessage());
                        go();
                    }
                }));
    }
//设置开机视频信息
    private void setVideoView(SplashBean splashBean, String fileCat, String pathNew) {

        // The local name is the part after the last slash, e.g. a URL ending "/ads/intro.mp4" maps
        // to fileCat + "/intro.mp4".
        String urlName = fileCat + "/" + pathNew.substring(pathNew.lastIndexOf("/") + 1);
        File file = new File(urlName);
        if (file.exists()){//如果该文件下有开机视频
            long length = file.length();
            Log.i(TAG, "视频大小:" + length);
            Log.i(TAG, "urlName:" + urlName);
            // An empty size from the server means the local copy cannot be checked, so the video
            // is skipped.
            String size = splashBean.getSize();//获取到的开机视频大小与本地文件大小判断，如果相等，使用本地的，反之重新下载并进入首页
            if(!size.equals("")){
                // Long.valueOf gives a Long that is unboxed for this comparison, so the two values
                // are compared by number; a non-numeric size throws NumberFormatException here.
                if (Long.valueOf(size) == length){
                    video_splash.setVideoPath(file.getAbsolutePath());

                    //开始播放
                    bg_splash.setVisibility(View.GONE);
                    video_splash.setVisibility(View.VISIBLE);
                    video_splash.start();
                    video_splash.requestFocus();


                    // When the video finishes, the app goes on to MainActivity unless a tap or
                    // skip already did.
                    video_splash.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            go();
                        }
                    });
                    // A tap opens MainActivity with extras only when module is "new" and the value
                    // is non-empty: action_type 2 passes the link, 3 passes item_id; any other tap
                    // is ignored.
                    video_splash.setOnClickListener(v -> {
                                int action_type = splashBean.getAction_type();
                                String module = splashBean.getModule();
                                String item_id = splashBean.getItem_id();
                                String link = splashBean.getLink();
                                switch (action_type) {
                                    case 2://2-外链/H5
                                        if (module.equals("new") && !link.equals("")) {
                                            go(module, action_type, link);
                                        }
                                        break;
                                    case 3://3-弹出对应相关资讯APP内容
                                        if (module.equals("new") && !item_id.equals("")) {//如果没有数据，则不进行跳转
                                            go(module, action_type, item_id);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                    );
                }else {
                    // On a size mismatch, the remote address goes to BitmapWorkerTask and the
                    // screen is left without waiting for the task.
                    bitmapWorkerTask = new BitmapWorkerTask(context);
                    bitmapWorkerTask.execute(pathNew);
                    go();
                }
            }else {
                go();
            }
        }else {
            bitmapWorkerTask = new BitmapWorkerTask(context);
            bitmapWorkerTask.execute(pathNew);
            go();
        }
    }
//设置开机gif图片信息
    private void setPic(SplashBean splashBean, String fileCat, String pathNew) {
        // Only .gif addresses use the local cache; other pictures are loaded by Glide from the
        // URL, with R.mipmap.splash shown if loading fails.
        if (pathNew.endsWith(".gif")){
            String urlName = fileCat + "/" + pathNew.substring(pathNew.lastIndexOf("/") + 1);
            File file = new File(urlName);
            if (file.exists()){

                setGifView(splashBean,urlName);
                Log.i(TAG, "gif大小:" + file.length());
            }else {
                bitmapWorkerTask = new BitmapWorkerTask(context);
                bitmapWorkerTask.execute(pathNew);
                go();
            }

        }else {
            Log.i(TAG, "jpg/png:" + pathNew);
            bg_splash.setVisibility(View.GONE);
            photo_splash.setVisibility(View.VISIBLE);
            Glide.with(context).load(pathNew).error(R.mipmap.splash).into(photo_splash);
            photo_splash.setOnClickListener(v -> {
                        int action_type = splashBean.getAction_type();
                        String module = splashBean.getModule();
                        String item_id = splashBean.getItem_id();
                        String link = splashBean.getLink();
                        switch (action_type) {
                            case 2://2-外链/H5
                                if (module.equals("new") && !link.equals("")) {
                                    go(module, action_type, link);
                                }
                                break;
                            case 3://3-弹出对应相关资讯APP内容
                                if (module.equals("new") && !item_id.equals("")) {//如果没有数据，则不进行跳转
                                    go(module, action_type, item_id);
                                }
                                break;
                            default:
                                break;
                        }
                    }
            );
            // A still picture stays for 3000 ms before going on; a qualifying tap can leave
            // earlier, and isClick makes the later timer call do nothing.
            Observable.timer(3000,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(Long aLong) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    go();
                }
            });
        }
    }

    //设置开机gif动态图
    private void setGifView(SplashBean splashBean, String urlName) {
        Log.i(TAG, "urlName:" + urlName);
        bg_splash.setVisibility(View.GONE);
        gif_splash.setVisibility(View.VISIBLE);
        try {
            // Decodes the GIF from the cached file path; an IOException shows a toast and moves on
            // to MainActivity.
            gifDrawable =  new GifDrawable(urlName);
            gif_splash.setImageDrawable(gifDrawable);
            gifDrawable.start();
            gif_splash.setOnClickListener(v -> {
                        int action_type = splashBean.getAction_type();
                        String module = splashBean.getModule();
                        String item_id = splashBean.getItem_id();
                        String link = splashBean.getLink();
                        switch (action_type) {
                            case 2://2-外链/H5
                                if (module.equals("new")&& !link.equals("")) {

                                    go(module, action_type, link);
                                }
                                break;
                            case 3://3-弹出对应相关资讯APP内容
                                if (module.equals("new")&& !item_id.equals("")) {//如果没有数据，则不进行跳转
                                    go(module, action_type, item_id);

                                }
                                break;
                            default:
                                break;
                        }
                    }
            );
            // Leaves one second before the GIF's full duration, e.g. a 4000 ms GIF moves on after
            // 3000 ms.
            Observable.timer(gifDrawable.getDuration()-1000,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(Long aLong) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    go();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            AppUtil.toast("gif显示出错，io",context);
            go();
        }
    }

    private void go() {
        // Without this guard, the timer, video completion and taps could each start MainActivity.
        if (!isClick){
            isClick = true;
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }

    }
    /**
     * The third argument carries either the link or the item_id, depending on action_type; both
     * are sent under the "link" extra.
     */
    private void go(String module,int action_type,String link) {
        if (!isClick){
            isClick = true;
            Intent  intent = new Intent(context, MainActivity.class);
            intent.putExtra("module",module);
            intent.putExtra("action_type", action_type);
            intent.putExtra("link", link);
            startActivity(intent);
            finish();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending picture or GIF timer so that go is not called after destroy.
        if (disposable != null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        // Leaving through a tap can destroy the activity while the GIF is still animating, so it
        // is stopped and recycled here.
        if (null != gifDrawable&&!gifDrawable.isRecycled()){//防止点击跳转时，gif未释放
            Log.i(TAG, "gif未被回收");
            gifDrawable.stop();
            gifDrawable.recycle();
        }
        Log.i(TAG, "开启页已关闭");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
        // The position is saved only when the video view is showing.
        if(video_splash.getVisibility()==View.VISIBLE){
            currentPosition = video_splash.getCurrentPosition();
            video_splash.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        //如果该页面显示出视频，并且视频没有播放，再继续播放
        if(video_splash.getVisibility()==View.VISIBLE&&!video_splash.isPlaying()){
            Log.i(TAG, "onResume: 视频已暂停");
            video_splash.seekTo(currentPosition);
            video_splash.start();
        }
    }

}
