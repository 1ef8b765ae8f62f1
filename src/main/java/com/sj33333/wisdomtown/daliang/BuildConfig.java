package com.sj33333.wisdomtown.daliang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.sj33333.wisdomtown.daliang";
  public static final String BUILD_TYPE = "release";
  public static final String baseUrl = "https://api.example/index.php/";
  public static final String baseWebUrl = "https://api.example/";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.2";
}
