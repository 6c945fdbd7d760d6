package com.eltatia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig
{
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.eltatia";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 156;

  public static final String VERSION_NAME = "3.9.56";

  public static final String SERVER_PROTOCOL = "http";

  public static final String SERVER_PROTOCOLS = "https";

  public static final String SERVER_BASE_URL = "api.crmservice.example";

  public static final String SERVER_WEB_VIEW_BASE_URL = "admin.crmservice.example";

  public static final String SERVER_WEB_SITE_URL = "www.crmservice.example";
}
