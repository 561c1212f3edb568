/*
 * Reports the stock chart page: a show event when the page is viewed and click events for its
 * buttons. Both use the fixed KLINE_PAGE path and carry the stock code in their extra map.
 */
package com.quaveza.chirpnews.business.tracker;

import com.norvarel.platform.datatracker.DataTracker;

import java.util.HashMap;
import java.util.Map;

public class KLineTracker {

  public static final String KLINE_PAGE = "/pages/stock/ts/index";


  public static void pageView(String stockCode) {
    Map<String, String> kv = new HashMap<>();
    kv.put("stockCode", stockCode);
    DataTracker.newInnoEvent().event("view_page")
        .action("show")
        .platform("android")
        .page(KLINE_PAGE)
        .extendInfo(kv).track();
  }


  /**
   * type tells which button was pressed, and stockCode ties the click to a stock.
   */
  public static void pageBtnClick(String stockCode, String type) {
    Map<String, String> kv = new HashMap<>();
    kv.put("stockCode", stockCode);
    kv.put("type", type);
    DataTracker.newInnoEvent().event("page_btn_click")
        .action("click")
        .platform("android")
        .page(KLINE_PAGE)
        .extendInfo(kv).track();
  }


}
