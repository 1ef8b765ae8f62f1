/*
 * Opens a PDF path with the package's FileReader, returning early on a null or empty path, and
 * supplies the asset URL of a bundled pdf.js viewer page.
 */
package com.sj33333.wisdomtown.daliang.Util;

import android.app.Activity;
import android.text.TextUtils;

public class PDFUtilNew {

    /**
     * 打开pdf格式文件
     */
    public static void handlePdfByX5(Activity activity, String filePath,String toolsFilePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        FileReader fileReader = new FileReader(activity);
        fileReader.init(filePath);
    }

    public static String getPdfjsLocalPath(){
        // The target file's location is appended after file=.
        return "file:///android_asset/pdfjs/web/viewer.html?file=";
    }
}
