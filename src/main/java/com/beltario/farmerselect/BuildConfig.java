package com.beltario.farmerselect;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.beltario.farmerselect";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vivo";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0.5";
  public static final String BASE_URL = "https://appapi.example/";
  public static final String BASE_URL2 = "https://mobileapi.example/";
}
