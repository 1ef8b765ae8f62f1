package com.sj33333.wisdomtown.daliang.bean;

import java.util.List;

/**
 * Data of the page's showImagesHandler: the pictures and the one to show first.
 */
public class ImgInfo {
    private List<PhotosBean> photos;
    private int position;

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public int getPosition() {
        return position;
    }

    public static class PhotosBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
