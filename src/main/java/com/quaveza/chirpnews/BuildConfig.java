/**
 * In the form of the BuildConfig that the Android Gradle plugin generates; this build has no
 * Gradle, so it is written here. Each host is the system property chirpnews.server (the base URL
 * of the server stand-in) when that is set, and the app's own host otherwise.
 */
package com.quaveza.chirpnews;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.quaveza.chirpnews";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 30200400;
  public static final String VERSION_NAME = "3.2.4";
  // Hosts
  public static final String API_HOST = System.getProperty("chirpnews.server", "https://news-api.example/");
  public static final String APP_HOST = System.getProperty("chirpnews.server", "https://news-api.example/");
  public static final String CONFIG_HOST = System.getProperty("chirpnews.server", "https://config.example/");
  public static final String UPDATE_HOST = System.getProperty("chirpnews.server", "https://api-platform.updates.example/");
  public static final String CONFIG_DEV_HOST = System.getProperty("chirpnews.server", "https://config-dev.example/");
}
