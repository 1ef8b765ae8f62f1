package com.sj33333.wisdomtown.daliang.Util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads splash media for the next start: execute(url) saves it byte for byte as
 * AppUtil.fileCat/<last path segment of url>. The file appears only when complete, since the
 * splash screen uses any file it finds.
 */
public class BitmapWorkerTask extends AsyncTask<String, Void, Void> {

    public BitmapWorkerTask(Context context) {
    }

    @Override
    protected Void doInBackground(String... urls) {
        String url = urls[0];
        File dir = new File(AppUtil.fileCat);
        dir.mkdir();
        File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
        File part = new File(dir, file.getName() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1 && !isCancelled()) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            if (!isCancelled()) {
                part.renameTo(file);
            }
        } catch (IOException e) {
            Log.e("BitmapWorkerTask", "download failed: " + e.getMessage());
        }
        part.delete();
        return null;
    }
}
