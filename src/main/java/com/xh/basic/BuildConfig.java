package com.xh.basic;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.xh.basic";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 132;
  public static final String VERSION_NAME = "1.3.2";
  public static final String WEB_HOST = "http://app.example/#/";
  public static final String HOST_URL = "http://app.example";
  public static final String COMMUNITY_HOST_URL = "http://app.example";
  public static final String IMG_HOST_URL = "http://images.example";
  public static final String IMG_HEAD = "http://static.example";
}
