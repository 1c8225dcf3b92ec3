package com.bravivo.lggs;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bravivo.lggs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "1.4.2";
  // Fields from build type: release
  public static final String API_URL = "http://app.example:8090/api";
  public static final String WS_ADDRESS = "ws://app.example:6070";
  public static final String SERVER_URL = "http://app.example:8088";
}
