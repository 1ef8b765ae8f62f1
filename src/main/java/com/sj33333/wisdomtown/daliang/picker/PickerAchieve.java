/*
 * Carries out one picker choice for an Activity. done maps a PickerBean key to opening the camera,
 * the Matisse gallery or PickerActivity, each after a runtime permission request through
 * RxPermissions. Results return to the Activity's onActivityResult with request code OPEN_CAMERA,
 * OPEN_ALUM or 2222. For the camera it inserts a new MediaStore image row and keeps that row's Uri
 * in the static imageUri, so the Activity can read the photo once the capture returns. All three
 * paths need a FragmentActivity, and for any other Activity nothing happens.
 */
package com.sj33333.wisdomtown.daliang.picker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.sj33333.wisdomtown.daliang.picker.picker.PickerActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PickerAchieve {
    private Activity activity;
    private ArrayList<String> imgList;
    private ArrayList<String> fileList;
    /**
     * Request codes passed to startActivityForResult and Matisse.forResult. The Activity's
     * onActivityResult must compare against these same values.
     */
    public static int OPEN_CAMERA = 5555;
    public static int OPEN_ALUM = 6666;
    /**
     * Set to a jpg path in qifuImages, but the camera is not given this path. It writes to
     * imageUri instead.
     */
    File file;
    /**
     * Static, so each camera open overwrites it. It is left null if the MediaStore insert fails.
     */
    public static Uri imageUri;
    /**
     * Stays null unless the Activity is a FragmentActivity, which the RxPermissions constructor
     * requires.
     */
    RxPermissions rxPermissions;

    PickerAchieve(Activity activity) {
        this.activity = activity;
        if (activity instanceof FragmentActivity)
            rxPermissions = new RxPermissions((FragmentActivity) activity);
        imgList = new ArrayList<>();
        fileList = new ArrayList<>();
    }


    /**
     * The switch unboxes the Integer, so a null key throws NullPointerException. Any key other
     * than the three constants does nothing.
     */
    public void done(Integer key) {
        switch (key) {
            case PickerBean.PICKER_CAMERA:
                openCamera();
                break;
            case PickerBean.PICKER_ALUM:
                openAlum();
                break;
            case PickerBean.PICKER_FILE:
                openFileChoose();
                break;
        }
    }

    private void openCamera() {
        if (activity == null)
            return;
        if (activity instanceof FragmentActivity) {
            // The consumer receives true only when both permissions are granted, and false if
            // either is denied.
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        file = null;
                        //新建文件夹
                        File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qifuImages");
                        if (!file1.exists()) {
                            file1.mkdir();
                        }
                        // The name has 12 digits: a two-digit year, then month, day, 24-hour hour,
                        // minute and second. Two captures within the same second therefore get the
                        // same name.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss");
                        String fileName = simpleDateFormat.format(new Date()); //自定义文件的名字
                        file = new File(file1.getAbsolutePath() + File.separator + fileName + ".jpg");
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes into a new MediaStore row named like the file (the store
                        // picks its path; it refuses a given DATA from API 29), so the photo is listed.
                        imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        // EXTRA_OUTPUT makes the camera app write the full-size photo to imageUri
                        // instead of returning a small thumbnail in the result Intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        activity.startActivityForResult(intent, OPEN_CAMERA);
                    } else {
                        Toast.makeText(activity, "请授予拍照,读写手机权限", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void openAlum() {
        if (activity == null)
            return;
        if (activity instanceof FragmentActivity) {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        // MimeType.allOf lets videos be chosen as well as images. maxSelectable(1)
                        // limits the choice to one item, and thumbnailScale 0.85 sizes each grid
                        // thumbnail relative to its cell.
                        Matisse.from(activity)
                                .choose(MimeType.allOf())
                                .countable(true)
                                .maxSelectable(1)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new MyGlideEngine())
                                .forResult(OPEN_ALUM);
                    } else {
                        Toast.makeText(activity, "请给予权限", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


    }

    private void openFileChoose() {
        // Like camera and album, requires a FragmentActivity for the permission request.
        if (!(activity instanceof FragmentActivity))
            return;
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // 2222 is the request code the Activity must match for the file chooser.
                    // Unlike the other two codes, it has no named constant.
                    activity.startActivityForResult(new Intent(activity,
                            PickerActivity.class), 2222);
                } else {
                    Toast.makeText(activity, "请给予权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
