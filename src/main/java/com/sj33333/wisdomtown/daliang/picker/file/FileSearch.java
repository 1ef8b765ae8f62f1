/*
 * Builds FileBean lists from the device's external storage for the picker. The int overload
 * chooses a source from a signal: WHOLE_SIGNAL lists every entry of the storage root, while
 * WEIXIN_SIGNAL and QQ_SIGNAL list only the regular files of WEIXIN_CAT or QQ_CAT. The String
 * overload lists every entry of a given folder. Both give each file a MEMITYPE code from its name,
 * and each folder the folder code with an entry count; FileAdapter draws the row from that code.
 */
package com.sj33333.wisdomtown.daliang.picker.file;

import android.os.Environment;
import android.util.Log;

import com.sj33333.wisdomtown.daliang.picker.bean.FileBean;
import com.sj33333.wisdomtown.daliang.picker.picker.CommonFragement;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class FileSearch {

    private static final String TAG = "FileSearch";

    /**
     * Fixed download folders under the external storage root, picked by WEIXIN_SIGNAL and
     * QQ_SIGNAL.
     */
    public static final String WEIXIN_CAT = Environment.getExternalStorageDirectory().getAbsolutePath()+"/tencent/MicroMsg/Download";
    public static final String QQ_CAT = Environment.getExternalStorageDirectory().getAbsolutePath()+"/tencent/QQfile_recv";

    /**
     * Type codes stored in FileBean; FileAdapter switches on them to pick the icon and to decide
     * whether a row can be ticked.
     */
    public static final int MEMITYPE_DOC = 17;//word
    public static final int MEMITYPE_PDF = 18;//pdf
    public static final int MEMITYPE_EXCEL = 19;//excel
    public static final int MEMITYPE_IMG = 20;//img
    public static final int MEMITYPE_UNKNOWN = 21;//其他
    public static final int MEMITYPE_DIR = 22;//文件夹

    /**
     * Returns full paths of the regular files directly in the chosen folder, skipping sub-folders,
     * or an empty array when the folder is missing. The filter rebuilds each child's File from the
     * folder path because list passes only the bare name.
     */
    private static String[] searchWeixinCat(int signal){
        String path = "";
        switch (signal){
            case CommonFragement.WEIXIN_SIGNAL:
                path = WEIXIN_CAT;
                break;
            case CommonFragement.QQ_SIGNAL:
                path = QQ_CAT;
                break;
        }
        File file = new File(path);
        if(!file.exists()) {
            Log.e(TAG,"没有目录");
            return new String[0];
        }
        String [] filenames = file.list(new FilenameFilter() {
            @Override
            public boolean accept(File file, String s) {
                return new File(file.getAbsolutePath()+"/"+s).isFile();
            }
        });
        // list returns bare names, so each is prefixed with the folder to make a full path; for
        // example, a.pdf becomes WEIXIN_CAT + /a.pdf.
        for(int i = 0 ; i < filenames.length ; i++){
            filenames[i] = path + "/"+filenames[i];
        }
       return filenames;
    }
    /**
     * Returns full paths of every entry directly under the external storage root, files and
     * folders alike.
     */
    static String[] searchExternalStorageDirectory(){
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String [] filenames = file.list();
        for(int i = 0 ; i < filenames.length ; i++){
            filenames[i] = path + "/"+filenames[i];
        }
        return filenames;
    }

    /**
     * The type comes from a substring test on the lower-cased name, and the first match wins in
     * the order doc, pdf, xls, image. A name containing ".doc" anywhere, including ".docx", is DOC.
     */
    public static ArrayList<FileBean> getFileList(String path){
        ArrayList<FileBean> list = new ArrayList<>();
        File file_path = new File(path);
        String [] filenames = file_path.list();
        if (filenames == null) {
            // A folder that cannot be listed shows empty.
            return list;
        }

        for (String fileName:filenames
             ) {
            File file =  new File(path + "/" + fileName);
            FileBean fileBean = new FileBean();
            fileBean.setFileName(file.getName());
            fileBean.setFilePath(file.getAbsolutePath());
            // Lower-casing makes the tests case-insensitive. Because of the test order, a name
            // such as scan.pdf.png is typed PDF, and .xlsx names already match .xls.
            String name = file.getName().toLowerCase();
            if (file.isFile()){
                if(name.contains(".doc") || name.contains(".docx")){
                    fileBean.setMemitype(FileSearch.MEMITYPE_DOC);
                }else if(name.contains(".pdf")){
                    fileBean.setMemitype(FileSearch.MEMITYPE_PDF);
                }else{
                    if(name.contains(".xls") || name.contains(".xlsx")){
                        fileBean.setMemitype(FileSearch.MEMITYPE_EXCEL);
                    }else if(name.contains(".png")||name.contains(".jpg")||name.contains(".jpeg")){
                        fileBean.setMemitype(FileSearch.MEMITYPE_IMG);
                    }else{
                        fileBean.setMemitype(FileSearch.MEMITYPE_UNKNOWN);
                    }
                }
            }else {
                // Folders store their number of direct entries, which the adapter shows instead of
                // a size. A folder that cannot be listed counts 0.
                String[] entries = file.list();
                fileBean.setCount(entries == null ? 0 : entries.length);
                fileBean.setMemitype(FileSearch.MEMITYPE_DIR);
            }

            // Size is taken for folders too, but FileAdapter shows the entry count for them
            // instead of this value.
            fileBean.setSize(file.length());
            list.add(fileBean);

        }
        return list;

    }
    /**
     * Types entries the same way as the String overload, but keeps each path exactly as the search
     * built it rather than making it absolute.
     */
    public static ArrayList<FileBean> getFileList(int signal){
        ArrayList<FileBean> list = new ArrayList<>();
        String []strings;
            if(signal != CommonFragement.WHOLE_SIGNAL){
                strings = searchWeixinCat(signal);
            }else{
                strings = searchExternalStorageDirectory();
            }
            for (String path:strings
                 ) {
                File file =  new File(path);
                FileBean fileBean = new FileBean();
                fileBean.setFileName(file.getName());
                fileBean.setFilePath(path);
                String name = file.getName().toLowerCase();
                if (file.isFile()){
                    if(name.contains(".doc") || name.contains(".docx")){
                        fileBean.setMemitype(FileSearch.MEMITYPE_DOC);
                    }else if(name.contains(".pdf")){
                        fileBean.setMemitype(FileSearch.MEMITYPE_PDF);
                    }else{
                        if(name.contains(".xls") || name.contains(".xlsx")){
                            fileBean.setMemitype(FileSearch.MEMITYPE_EXCEL);
                        }else if(name.contains(".png")||name.contains(".jpg")||name.contains(".jpeg")){
                            fileBean.setMemitype(FileSearch.MEMITYPE_IMG);
                        }else{
                            fileBean.setMemitype(FileSearch.MEMITYPE_UNKNOWN);
                        }
                    }
                }else {
                    String[] entries = file.list();
                    fileBean.setCount(entries == null ? 0 : entries.length);
                    fileBean.setMemitype(FileSearch.MEMITYPE_DIR);
                }

                fileBean.setSize(file.length());
                list.add(fileBean);

            }
        return list;
    }

    public static void getFileListFromFile(File file){

    }

}
