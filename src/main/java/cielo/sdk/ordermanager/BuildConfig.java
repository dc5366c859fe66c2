package cielo.sdk.ordermanager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final Boolean RUM_ENABLED = false;
  public static final String LIBRARY_PACKAGE_NAME = "cielo.sdk.ordermanager";
  public static final String BUILD_TYPE = "release";
  public static final String DD_CLIENT_TOKEN = "$(ORG_GRADLE_PROJECT_orderManagerSdkDatadogCliToken)";
  public static final String DD_ENV = "prd";
  public static final String DD_SERVICE = "order-manager-sdk-library";
  public static final String SDK_VERSION = "2.7.2";
}
