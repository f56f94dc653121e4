package com.brarerex.slimelabs2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brarerex.slimelabs2";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1001014;
  public static final String VERSION_NAME = "1.1.14";

}
