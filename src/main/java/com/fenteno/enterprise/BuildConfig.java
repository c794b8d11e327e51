package com.fenteno.enterprise;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.fenteno.enterprise";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "3.1.9";
  public static final String API_PREFIX = "https://api.recruit-portal.example";
  public static final String DOMAIN_PREFIX = "https://m.recruit-portal.example";
  public static final String H5_PREFIX = "https://m.recruit-portal.example/company";
}
