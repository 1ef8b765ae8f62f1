/*
 * A lazily created singleton that holds each picker key's title and icon resource.
 * ChooserPickerWindow looks up both maps by the key of each grid cell. The three key constants are
 * also the cases that PickerAchieve.done switches on.
 */
package com.sj33333.wisdomtown.daliang.picker;

import com.sj33333.wisdomtown.daliang.R;

import java.util.HashMap;
import java.util.Map;

public class PickerBean {
    private Map<Integer, Integer> pickerImgMap; //选择控件图片资源集合
    private Map<Integer, String> pickerTitleMap; //选择控件文字集合
    //相册
    public static final int PICKER_ALUM = 112;
    //摄像头
    public static final int PICKER_CAMERA = 111;
    //文件
    public static final int PICKER_FILE = 113;
    /**
     * Public and not final, so other code can replace or clear it. getInstance creates a new
     * instance only when it is null.
     */
    public static PickerBean bean;

    /**
     * Checks for null again inside the lock, so two threads that both saw null still create only
     * one instance.
     */
    public static PickerBean getInstance() {
        if (bean == null) {
            synchronized (PickerBean.class) {
                if (bean == null) {
                    bean = new PickerBean();
                }
            }
        }
        return bean;
    }

    private PickerBean() {
        pickerImgMap = new HashMap<>();
        pickerTitleMap = new HashMap<>();
        // Titles and icons are registered for the same three keys. A grid cell needs its key
        // present in the image map, or ChooserPickerWindow fails when it unboxes the missing icon.
        pickerTitleMap.put(PICKER_ALUM, "相册");
        pickerTitleMap.put(PICKER_CAMERA, "相机");
        pickerTitleMap.put(PICKER_FILE, "文件");
        pickerImgMap.put(PICKER_ALUM,R.mipmap.sj_picker_alum);
        pickerImgMap.put(PICKER_CAMERA,R.mipmap.sj_picker_camera);
        pickerImgMap.put(PICKER_FILE,R.mipmap.sj_picker_file);
    }



    public Map<Integer, String> getPickerTitleMap() {
        return pickerTitleMap;
    }

    /**
     * Replaces the whole map, so every later lookup by ChooserPickerWindow uses the new map.
     */
    public void setPickerTitleMap(Map<Integer, String> pickerTitleMap) {
        this.pickerTitleMap = pickerTitleMap;
    }

    public Map<Integer, Integer> getPickerImgMap() {
        return pickerImgMap;
    }

    /**
     * A replacement map must contain every key the window shows, because a missing icon entry
     * throws NullPointerException when it is unboxed.
     */
    public void setPickerImgMap(Map<Integer, Integer> pickerImgMap) {
        this.pickerImgMap = pickerImgMap;
    }

}
