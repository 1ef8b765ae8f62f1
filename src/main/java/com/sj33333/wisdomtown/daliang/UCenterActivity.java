/*
 * Shows and edits the signed-in user's profile: five text rows, an avatar, logout and a link to an
 * extra-info web page. intiView takes the stored user, builds the rows and the adapter, and loads
 * the avatar. Tapping any row except the first opens UserModifyActivity under request code 6664.
 * The returned value is posted as one multipart form field and, on success, copied into the row
 * held in showBeanRe. Tapping the info area opens the Matisse picker under code 6665, and the
 * picked file is uploaded as the avatar. Each network call is added to compositeDisposable and
 * shows loadingDialog until its callback dismisses it.
 */
package com.sj33333.wisdomtown.daliang;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sj33333.wisdomtown.daliang.Util.AppUtil;
import com.sj33333.wisdomtown.daliang.Util.PhotoUriUtils;
import com.sj33333.wisdomtown.daliang.adapter.UCenterRyAdapter;
import com.sj33333.wisdomtown.daliang.bean.MessageLogin;
import com.sj33333.wisdomtown.daliang.bean.UserInfo;
import com.sj33333.wisdomtown.daliang.bean.UserShow;
import com.sj33333.wisdomtown.daliang.network.NetWork;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class UCenterActivity extends BaseActivity {

    @BindView(R.id.mListView1)
    RecyclerView mRy;
    @BindView(R.id.top_menu_title)
    TextView mTitle;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;

    /**
     * Rows in display order: mobile, nickname, gender, email, bio; position 0 is the account row,
     * which ignores taps.
     */
    private List<UserShow.UserShowBean> list;
    private AlertDialog.Builder builder;
    private UCenterRyAdapter adapter;
    private UserInfo userInfo;
    /**
     * The row last opened for editing: its field name is read when code 6664 returns, and the
     * success callback writes the new value into it, so it must stay set from launch until the
     * result arrives.
     */
    private UserShow.UserShowBean showBeanRe;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_ucenter;
    }

    @Override
    protected void intiView() {
        mTitle.setText("个人信息");
        // Keeps a user that is already set and otherwise reads the stored one; initData then reads
        // userInfo directly, so a stored user is expected here.
        if (userInfo == null) {
            userInfo = AppUtil.getUserInfo(context);
        }
        builder = new AlertDialog.Builder(context);
        initData();
        setIcon();
        setDialog();
    }

    @OnClick({R.id.top_menu_left,R.id.tv_ucenter_logout,R.id.lyUserInfo,R.id.rl_extend_info,R.id.imgAvatar})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.imgAvatar:
                Intent userImg = new Intent(context, UserImgShowActivity.class);
                // Without a loaded user, tapping the avatar does nothing.
                if (userInfo!=null){
                    String avatar = userInfo.getAvatar();
                    userImg.putExtra("url",avatar);
                    startActivity(userImg);
                }
                break;
            case R.id.top_menu_left:
                finish();
                break;
            case R.id.tv_ucenter_logout:
                AlertDialog.Builder builder =new AlertDialog.Builder(context);
                builder.setTitle("是否退出登录？");
                builder.setNegativeButton("取消",null);
                // Confirming clears the stored user, posts MessageLogin("ok") on the default
                // EventBus so any subscribers can react, then closes this screen.
                builder.setPositiveButton("确定", (dialog, which) -> {
                    AppUtil.setUser(context,null);
                    EventBus.getDefault().post(new MessageLogin("ok"));
                    finish();
                });
                builder.show();
                break;
            case R.id.lyUserInfo:
                // The chosen file comes back under request code 6665 in onActivityResult.
                openChooser();
                break;
            case R.id.rl_extend_info:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", "https://portal.example/app/userinfo");
                intent.putExtra("title", "拓展信息");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void initData() {
        list = new ArrayList<>();
        UserShow.UserShowBean userShow =new UserShow.UserShowBean();
        userShow.setName("账号");
        userShow.setParamName("mobile");
        userShow.setParamVal(userInfo.getMobile());
        list.add(userShow);
        userShow =new UserShow.UserShowBean();
        userShow.setName("用户名");
        userShow.setParamName("nickname");
        userShow.setParamVal(userInfo.getNickname());
        list.add(userShow);
        userShow =new UserShow.UserShowBean();
        userShow.setName("性别");
        userShow.setParamName("gender");
        int gender = userInfo.getGender();
        // Gender 0 is shown as empty, 2 as "男" and any other value as "女". getBody() maps "男"
        // to "2" and "女" to "1" on the way back; other values pass through unchanged.
        if (gender==0){
            userShow.setParamVal("");
        }else {
            userShow.setParamVal(gender == 2 ? "男" : "女");
        }
        list.add(userShow);
        userShow =new UserShow.UserShowBean();
        userShow.setName("邮箱");
        userShow.setParamName("email");
        userShow.setParamVal(userInfo.getEmail());
        list.add(userShow);
        userShow =new UserShow.UserShowBean();
        userShow.setName("个性签名");
        userShow.setParamName("bio");
        userShow.setParamVal(userInfo.getBio());
        list.add(userShow);
        mRy.setLayoutManager(new LinearLayoutManager(context));
        if (adapter==null){
            adapter = new UCenterRyAdapter(context,list);
            mRy.setAdapter(adapter);
        }
        // Any row other than position 0 is remembered in showBeanRe, and its label, field name and
        // current value go to UserModifyActivity; the result returns under 6664.
        adapter.setListener((v, pos) -> {
            if (pos==0){//账号不能点击

            }else {
                showBeanRe = list.get(pos);
                Intent userModify = new Intent(context, UserModifyActivity.class);
                userModify.putExtra("name",showBeanRe.getName());
                userModify.putExtra("paramName",showBeanRe.getParamName());
                userModify.putExtra("paramVal",showBeanRe.getParamVal());
                startActivityForResult(userModify,6664);
            }
        });
    }

    /**
     * 设置头像
     */
    private void setIcon() {
        // Loads only when the avatar URL is non-empty; Glide shows the icon drawable if the load
        // fails.
        if (userInfo != null) {
            String avatar = userInfo.getAvatar();
            if (!avatar.equals("")) {
                Glide.with(context).load(avatar).error(R.drawable.icon).into(imgAvatar);
            }
        }
    }

    /**
     * 更改头像相关
     */
    private void setDialog() {
        builder = new AlertDialog.Builder(context);
        builder.setTitle("是否修改头像");
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            openChooser();
        });
        builder.setNegativeButton("取消", (dialogInterface, i) -> {
        });
    }

    /**
     * Creates the AppUtil.fileCat directory if needed, then asks for storage and camera
     * permissions. If they are granted, it opens Matisse for one item, with camera capture through
     * the app's fileProvider authority, and the result returns under 6665. If they are denied, it
     * shows a toast.
     */
    private void openChooser() {
        File file = new File(AppUtil.fileCat);
        if (!file.exists()) {
            file.mkdir();
        }
        requestPermissons(granted -> {
            if (granted) {
                Matisse.from(UCenterActivity.this)
                        .choose(MimeType.allOf())
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileProvider"))
                        .countable(true)
                        .theme(R.style.custom_style)
                        .maxSelectable(1)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(6665);
            } else {
                AppUtil.toast("请给予相关权限", context);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 6665 && resultCode == RESULT_OK) {
            List<Uri> uriList;
            if (data == null) {
                uriList = null;
            } else {
                uriList = Matisse.obtainResult(data);
            }

            if (uriList != null) {
                // Only the first URI is used; the picker allows a single selection.
                String path = getPathFromUri(uriList.get(0));
                File file = new File(path);
                // The upload starts only if the resolved path exists and a network is available;
                // otherwise a toast names the check that failed.
                if (file.exists()) {
                    if (isNetworkConnected(context)) {
                        loadingDialog.show();
                        updateProfile(file);
                    } else {
                        AppUtil.toast("请打开网络", context);
                    }
                } else {
                    AppUtil.toast("图片不存在", context);
                }
            }
        }
        // The new text arrives in the "paramVal" extra and is sent under the field name of the row
        // stored in showBeanRe.
        if (requestCode==6664&&resultCode==RESULT_OK){
            Bundle bundle = data.getExtras();
            if (bundle!=null){//目前只有文字可修改
                UserShow.UserShowBean userShowBean =new UserShow.UserShowBean();
                if (isNetworkConnected(context)) {
                    userShowBean.setParamName(showBeanRe.getParamName());
                    userShowBean.setParamVal(bundle.getString("paramVal"));
                    loadingDialog.show();
                    updateProfile(userShowBean);
                } else {
                    AppUtil.toast("请打开网络", context);
                }
            }
        }
    }

    /**
     * Sends the file as the "avatar" part. On success it shows the local file, not a server URL,
     * in imgAvatar; on failure it shows a toast. Both paths dismiss the loading dialog.
     */
    private void updateProfile(File file) {
        Log.i("UCenterActivity1", file.getAbsolutePath());
        compositeDisposable.add(netWork.connect(App.apiService.updateProfile(AppUtil.getHeaderMap(context),getBody(file)), new NetWork.OnConnectCallBack<String>() {
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.i("UCenterActivity1", "data:" + data);
                Glide.with(context).load(file).error(R.drawable.icon).into(imgAvatar);
                loadingDialog.dismiss();
            }

            @Override
            public void onFailed(Throwable throwable) {
                Log.i("UCenterActivity1", "throwable:" + throwable.getMessage());
                AppUtil.toast("上传图片失败", context);
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * On success it copies the sent value into showBeanRe, the same object held in list; on
     * failure it only logs and dismisses the dialog, with no toast.
     */
    private void updateProfile(UserShow.UserShowBean userShowBean) {
        compositeDisposable.add(netWork.connect(App.apiService.updateProfile(AppUtil.getHeaderMap(context),getBody(userShowBean)), new NetWork.OnConnectCallBack<String>() {
            @Override
            public void onSuccess(String data) throws JSONException {
                Log.i("UCenterActivity1", "data:" + data);
                showBeanRe.setParamVal(userShowBean.getParamVal());
                loadingDialog.dismiss();
            }

            @Override
            public void onFailed(Throwable throwable) {
                Log.i("UCenterActivity1", "throwable:" + throwable.getMessage());
                loadingDialog.dismiss();
            }
        }));
    }

    /**
     * 获取上传图片的uri绝对路径
     */
    private String getPathFromUri(Uri uri) {
        // When PhotoUriUtils returns empty, it joins the last segment of the URI string to the
        // external storage root; for example, a URI ending in "/media/1234" gives "<external
        // root>/1234".
        String path = PhotoUriUtils.getRealPathFromUri(context, uri);
        if (TextUtils.isEmpty(path)) {
            String[] split = uri.toString().split("/");
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + split[split.length - 1];
        }
        return path;
    }

    private RequestBody getBody(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Raw file bytes, typed application/octet-stream, sent in the "avatar" part under the
        // file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        builder.addFormDataPart("avatar", file.getName(), requestBody);
        return builder.build();
    }

    private RequestBody getBody(UserShow.UserShowBean userShowBean) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        String paramName = userShowBean.getParamName();
        String paramVal = userShowBean.getParamVal();
        if (paramName.equals("gender")){
            if (paramVal.equals("男")){
                paramVal ="2";
            }else if (paramVal.equals("女")){
                paramVal ="1";
            }
        }
        // A single form part, such as nickname=newname, or gender=2 after the mapping above.
        builder.addFormDataPart(paramName,paramVal);
        return builder.build();
    }
}
