package cn.com.cynerex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.modia.dotdotnews";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Google";
  public static final int VERSION_CODE = 86;
  public static final String VERSION_NAME = "2.2.37";
  public static final String CHANNEL = "Google";
}
