/*
 * Reports clicks on the stock home screen as click events with platform "android". Button clicks
 * carry their type in an extra map, while the search box click sends no extra map.
 */
package com.quaveza.chirpnews.business.tracker;

import com.norvarel.platform.datatracker.DataTracker;

import java.util.HashMap;
import java.util.Map;

public class HomeStockTracker {

  public static void pageBtnClick(String type) {
    Map<String, String> kv = new HashMap<>();
    kv.put("type", type);
    DataTracker.newInnoEvent().event("page_btn_click")
        .platform("android")
        .action("click")
        .page(CommonTracker.PageName.HOME_STOCK.getPageName()).extendInfo(kv).track();
  }


  /**
   * Unlike pageBtnClick, this takes the page from the code argument rather than HOME_STOCK, and
   * code itself is not put in the map.
   */
  public static void searchBtnClick(String type, String code) {
    Map<String, String> kv = new HashMap<>();
    kv.put("type", type);
    DataTracker.newInnoEvent().event("page_btn_click")
        .platform("android")
        .action("click")
        .page(code).extendInfo(kv).track();
  }


  public static void searchBoxClick() {
    DataTracker.newInnoEvent().event("searchbox_click")
        .platform("android")
        .action("click")
        .page(CommonTracker.PageName.HOME_STOCK.getPageName())
        .track();
  }

}
