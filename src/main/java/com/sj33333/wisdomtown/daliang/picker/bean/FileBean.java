/*
 * Plain holder for one picker row, filled through setters; until set, the strings are null, count
 * and size are 0 and memitype is MEMITYPE_UNKNOWN.
 */
package com.sj33333.wisdomtown.daliang.picker.bean;

import com.sj33333.wisdomtown.daliang.picker.file.FileSearch;

/**
 * One row of the file picker: a file or a folder.
 */
public class FileBean {
    private String fileName;
    /**
     * PickerActivity.send builds a File from this path for the FileProvider URI, so selected rows
     * need a non-null path.
     */
    private String filePath;
    //FileSearch.MEMITYPE_*, 未识别的类型按其他
    private int memitype = FileSearch.MEMITYPE_UNKNOWN;
    //文件夹里的条目数
    private int count;
    private long size;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getMemitype() {
        return memitype;
    }

    public void setMemitype(int memitype) {
        this.memitype = memitype;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
