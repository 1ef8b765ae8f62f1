/*
 * Lets the user write a message, attach up to nine pictures and post them together as a multipart
 * form. The picked image Uris are kept in uris, and intiView and addUri keep a Uri.EMPTY
 * placeholder at its end; every conversion of Uris to paths stops at that placeholder. Publishing
 * runs in a fixed order: the text check, the network check, then path conversion and Luban
 * compression on an io thread. After that, update sends the compressed files with the text and the
 * anonymity flag, and a server status of "1" closes the screen with RESULT_OK.
 */
package com.sj33333.wisdomtown.daliang;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.Util.PhotoUriUtils;
import com.sj33333.wisdomtown.daliang.adapter.MinyiPublishAdapter;
import com.sj33333.wisdomtown.daliang.network.NetWork;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

public class MinyiPublishActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_righttitle)
    TextView mTvRightTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_publish)
    RecyclerView mRvPublish;
    @BindView(R.id.et_publish)
    EditText mEtPublish;
    @BindView(R.id.ckbHideName)
    CheckBox ckbHideName;

    private String TAG = MinyiPublishActivity.class.getSimpleName();

    MinyiPublishAdapter minyiPublishAdapter;

    /**
     * Picture Uris followed by one Uri.EMPTY entry. The list is handed to the adapter, and each
     * change made here is followed by notifyDataSetChanged.
     */
    ArrayList<Uri> uris;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_minyi_publish;
    }

    @Override
    protected void intiView() {
        // getExtras() is read without a null check, so the launching Intent must carry extras. A
        // missing or empty "title" falls back to the default heading.
        String title = getIntent().getExtras().getString("title","");

        if(title.equals(""))
            mTvTitle.setText("我要留言");
        else
            mTvTitle.setText(title);

        mTvRightTitle.setVisibility(View.VISIBLE);
        mTvRightTitle.setText("发布");

        mLlBack.setVisibility(View.VISIBLE);

        uris = new ArrayList<>();
        // Starts with only the placeholder. getStringList, comPress and addUri all treat Uri.EMPTY
        // as the end of the real pictures.
        uris.add(Uri.EMPTY);

        mRvPublish.setLayoutManager(new GridLayoutManager(context, 4));

        minyiPublishAdapter = new MinyiPublishAdapter(context, uris, new MinyiPublishAdapter.OnPictureItemClick() {
            @Override
            public void onShowPicture(int position) {
                Intent intent = new Intent(context, PictureShowActivity.class);
                intent.putStringArrayListExtra("list", getStringList());
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public void onAddPicture() {
                // A size of 10 means nine pictures plus the placeholder, so no more can be added.
                if (uris.size() == 10) {
                    AppUtil.toast("目前只支持9张图片",context);
                } else {
                    openChooser();
                }
            }

            @Override
            public void onDeletePicture(int posiotion) {
                // The position indexes uris directly, the same list the adapter was built on.
                uris.remove(posiotion);
                minyiPublishAdapter.notifyDataSetChanged();
            }
        });
        mRvPublish.setAdapter(minyiPublishAdapter);
    }

    /**
     * Turns the pictures before the placeholder into file paths for PictureShowActivity. Returning
     * at the first Uri.EMPTY keeps the placeholder out of the result.
     */
    private ArrayList<String> getStringList() {
        ArrayList<String> list = new ArrayList<>();
        if (uris != null) {
            for (Uri uri : uris) {
                if (uri == Uri.EMPTY)
                    return list;
                list.add(getPathFromUri(uri));
            }
        }

        return list;
    }

    /**
     * Makes sure the AppUtil.fileCat directory exists, because Luban later writes compressed
     * copies there. It then asks for storage and camera permissions and opens the Matisse picker
     * only if they are granted.
     */
    private void openChooser() {
        File file= new File(AppUtil.fileCat);
        if(!file.exists()){
            file.mkdir();
        }
        requestPermissons(hasPermission -> {
            if(hasPermission){
                // maxSelectable is 10 minus the list size, and that size includes the placeholder.
                // For example, 3 pictures give a size of 4 and allow 6 more, for 9 in total.
                // Photos taken with the camera go through the app's fileProvider authority, and
                // the pick comes back in onActivityResult under request code 6666.
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true,getPackageName()+".fileProvider"))
                        .countable(true)
                        .theme(R.style.custom_style)
                        .maxSelectable(10 - uris.size())
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(6666);
            }else {
                AppUtil.toast("请给予相关权限",context);
            }
        },Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @OnClick({R.id.tv_righttitle, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // The text is the only input checked before publishing; pictures are optional.
            case R.id.tv_righttitle://发布
                if (TextUtils.isEmpty(mEtPublish.getText().toString())){
                    AppUtil.toast("请填写发布内容！",context);
                    return;
                }
                comPress();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Prepares the upload away from the main thread. The Uri list becomes paths up to the
     * placeholder, Luban compresses them synchronously with get() into AppUtil.fileCat, and the
     * resulting files reach update on the main thread. The loading dialog shown here is dismissed
     * either by update's callbacks or by the error handler below.
     */
    private void comPress() {
        if (!isNetworkConnected(context)) {
            AppUtil.toast("请打开网络", context);
            return;
        }
        loadingDialog.show();

        compositeDisposable.add(
                Flowable.just(uris)
                        .map(list -> {
                            ArrayList<String> arrayList = new ArrayList<String>();
                            for (Uri uri:list) {
                                // This is a break, not a skip: everything after the placeholder is
                                // ignored.
                                if (uri == Uri.EMPTY) break;
                                arrayList.add(getPathFromUri(uri));
                            }
                            return arrayList;
                        })
                        .map(list -> Luban.with(context).load(list).setTargetDir(AppUtil.fileCat).get())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list ->update(list), e -> {
                            AppUtil.toast("MinyiPublishActivity"+e.getMessage(),context);
                            loadingDialog.dismiss();
                        })
        );
    }

    /**
     * Posts the form built by getBody through netWork.connect. The response body is parsed as a
     * JSON object carrying status and info.
     */
    private void update(List<File> files){
        compositeDisposable.add(
                netWork.connect(
                        App.apiService.setHotchat(
                                AppUtil.getHeaderMap(context),
                                getBody(files)
                        ), new NetWork.OnConnectCallBack<String>() {
                            @Override
                            public void onSuccess(String body) throws JSONException {
                                Log.i(TAG, "callback:" + body);
                                JSONObject obj = new JSONObject(body);
                                String status = obj.getString("status");
                                String info = obj.getString("info");
                                // The dialog is dismissed before the status check. A status other
                                // than "1" therefore leaves the screen open with no message.
                                loadingDialog.dismiss();
                                if(status.equals("1")){
                                    AppUtil.toast(info,context);
                                    // Reports the new post to an activity that started this one
                                    // for a result.
                                    setResult(RESULT_OK);
                                    finish();
                                }

                            }
                            @Override
                            public void onFailed(Throwable e) {
                                AppUtil.toast("MinyiPublishActivity"+e.getMessage(),context);
                                Log.e(TAG, "throwable" + e.getMessage());
                                loadingDialog.dismiss();
                            }
                        }
                )
        );
    }

    /**
     * Builds a multipart form. is_anonymous is "1" when the hide-name box is checked and "0"
     * otherwise, and content is the raw text. Each file becomes one image[] part, sent as
     * application/octet-stream under its own file name.
     */
    private RequestBody getBody(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("is_anonymous",ckbHideName.isChecked()?"1":"0");
        builder.addFormDataPart("content",mEtPublish.getText().toString());

        for (File f:files) {
            if(f.exists()){
                builder.addFormDataPart("image[]",f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
            }else{
                Log.e("publish","file not existed");
                // The loop ends at the first missing file, so the files after it are not attached
                // either.
                break;
            }


        }
        return builder.build();
    }

    /**
     * Resolves the Uri through PhotoUriUtils. When that gives an empty path, it falls back to the
     * external storage root plus the Uri's last segment: a Uri ending in /IMG_1.jpg becomes
     * <external storage>/IMG_1.jpg.
     */
    private String getPathFromUri(Uri uri){
        String path = PhotoUriUtils.getRealPathFromUri(context, uri);
        if(TextUtils.isEmpty(path)){
            String[] strs = uri.toString().split("/");
            path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+strs[strs.length - 1];
        }

        return path;


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 6666 matches the request code passed to Matisse in openChooser. A cancelled pick is
        // ignored.
        if (requestCode == 6666 && resultCode == RESULT_OK) {
            List<Uri> imgs = data == null ? null : Matisse.obtainResult(data);
            addUri(imgs);
            minyiPublishAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the placeholder last: remove it, append the new Uris, then add it back. This relies on
     * the list being non-empty with the placeholder as its last element.
     */
    private void addUri(List<Uri> list) {
        uris.remove(uris.size() - 1);
        uris.addAll(list);
        uris.add(Uri.EMPTY);
    }
}
