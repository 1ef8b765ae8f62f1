package com.sj33333.wisdomtown.daliang;

import android.support.v4.content.FileProvider;

/**
 * Description: 图片选择的自定义FileProvider
 */
public class UriProvider extends FileProvider { }
