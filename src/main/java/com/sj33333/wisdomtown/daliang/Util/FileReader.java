/*
 * Downloads a document by URL through the app's Retrofit client into AppUtil.fileCat, named after
 * the URL's last path segment, then offers it to a viewer app through a FileProvider content URI.
 * Nothing is fetched until subscribe, and any failure in download ends in a toast.
 */
package com.sj33333.wisdomtown.daliang.Util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.sj33333.wisdomtown.daliang.App;
import com.sj33333.wisdomtown.daliang.network.SchedulerTransformer;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 打开文档: downloads pdf/word/excel through SJRetrofit.downloadFile into AppUtil.fileCat and opens it
 * with the system's viewer.
 */
public class FileReader {
    private static final String TAG = "FileReader";
    private Activity activity;

    public FileReader(Activity activity) {
        this.activity = activity;
    }

    /**
     * 下载并打开文档
     */
    public void init(String fileUrl) {
        String name = Uri.parse(fileUrl).getLastPathSegment();
        File file = new File(AppUtil.fileCat, name == null ? "document" : name);
        Observable.fromCallable(() -> download(fileUrl, file))
                .compose(SchedulerTransformer.create())
                .subscribe(this::open, throwable -> {
                    Log.e(TAG, "download: " + throwable.getMessage());
                    AppUtil.toast("文件下载失败", activity);
                });
    }

    private File download(String fileUrl, File file) throws IOException {
        Response<ResponseBody> response = App.sjRetrofit.downloadFile(fileUrl).execute();
        if (!response.isSuccessful()) {
            // Turns a non-2xx reply into an exception, so it reaches the subscriber's error branch
            // rather than being written to the file.
            throw new IOException("HTTP " + response.code());
        }
        file.getParentFile().mkdirs();
        // Overwrites an earlier file of the same name; both streams close even when copying fails.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return file;
    }

    private void open(File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // Lets the viewer read the content URI without file permissions.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtil.toast("没有可以打开该文件的应用", activity);
        }
    }
}
