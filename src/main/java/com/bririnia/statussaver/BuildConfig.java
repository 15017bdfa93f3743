package com.bririnia.statussaver;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bririnia.statussaver";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "2.3";
  // Fields from build type: release
  public static final String ApiKey = System.getProperty("ApiKey", "https://backend.example/wingamer/");
}
