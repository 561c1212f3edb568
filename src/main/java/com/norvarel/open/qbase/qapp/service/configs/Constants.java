/*
 * Holds the app name and the per-platform app IDs; WXAuthHelper reads APP_ID_WX when it registers
 * with the SDK.
 */
package com.norvarel.open.qbase.qapp.service.configs;

public final class Constants {

  public static final String AppName = "allspark";

  public static String APP_ID_SINA = "YOUR_SINA_APP_ID";

  public static String APP_ID_WX = "YOUR_WX_APP_ID";

  public static String APP_ID_QQ = "YOUR_QQ_APP_ID";

}
