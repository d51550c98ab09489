package com.jalveto.crambuddy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalveto.crambuddy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "signed";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.5.1";
}
