package com.zhihu.matisse.internal.entity;

/** Stand-in for Matisse's CaptureStrategy: where a photo taken during a pick would be stored. */
public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
