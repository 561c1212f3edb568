/*
 * Supplies the app IDs for the WX, Weibo and QQ share platforms.
 */
package com.norvarel.open.qbase.share;

public interface IShareAppIdProvider {

  String getWXAppId();

  String getWeiboAppId();

  String getQQAppId();

}
