/*
 * Reports clicks on the person home screen. Each method fills a fresh string map with the click's
 * details and sends it as the extra info of a click event with platform "android". All but
 * tabCategoryClick take the page from CommonTracker.PageName.HOME_PERSON, and tabCategoryClick
 * writes the same path as a literal. Several methods share an event name, so the map keys are what
 * tell those clicks apart.
 */
package com.quaveza.chirpnews.business.tracker;

import com.norvarel.platform.datatracker.DataTracker;

import java.util.HashMap;
import java.util.Map;

public class HomePersonTracker {


  /**
   * The int tab id becomes text by concatenation, so tab 3 is sent as type "3".
   */
  public static void topTabClick(int tabId) {
    Map<String, String> kv = new HashMap<>();

    kv.put("type", tabId + "");
    DataTracker.newInnoEvent().event("top_tab_click")
        .platform("android")
        .action("click")
        .page(CommonTracker.PageName.HOME_PERSON.getPageName()).extendInfo(kv).track();
  }


  public static void tabClick(String tabId) {
    Map<String, String> kv = new HashMap<>();
    kv.put("categoryId", tabId);
    DataTracker.newInnoEvent().event("tab_click")
        .platform("android")
        .action("click")
        .page(CommonTracker.PageName.HOME_PERSON.getPageName()).extendInfo(kv).track();
  }


  /**
   * status is stored as text under "type", so 1 becomes "1". The type argument goes under "author
   * id" and business goes under "source".
   */
  public static void pageSubscribeClick(String tabId, String type, int status, String business) {
    Map<String, String> kv = new HashMap<>();
    kv.put("tab_id", tabId);
    kv.put("author id", type);
    kv.put("type", status + "");
    kv.put("source", business);

    DataTracker.newInnoEvent().event("page_btn_click")
        .platform("android")
        .action("click")
        .page(CommonTracker.PageName.HOME_PERSON.getPageName()).extendInfo(kv).track();

  }


  /**
   * The fixed type "search" marks a search box tap, and the caller supplies no data.
   */
  public static void searchBoxClick() {
    Map<String, String> kv = new HashMap<>();
    kv.put("type", "search");
    DataTracker.newInnoEvent().event("textbox_click")
        .platform("android")
        .action("click")
        .page(CommonTracker.PageName.HOME_PERSON.getPageName()).extendInfo(kv).track();
  }


  public static void contentClick(String contentId) {
    Map<String, String> kv = new HashMap<>();
    kv.put("contentid", contentId);
    DataTracker.newInnoEvent().event("content_click")
        .platform("android")
        .action("click")
        .page(CommonTracker.PageName.HOME_PERSON.getPageName()).extendInfo(kv).track();
  }

  /**
   * This uses the same page_btn_click event as pageSubscribeClick, and the fixed type
   * "related_stocks" separates the two.
   */
  public static void pageStockClick(String stockId) {
    Map<String, String> kv = new HashMap<>();
    kv.put("type", "related_stocks");
    kv.put("stock_id", stockId);
    DataTracker.newInnoEvent().event("page_btn_click")
        .platform("android")
        .action("click")
        .page(CommonTracker.PageName.HOME_PERSON.getPageName()).extendInfo(kv).track();
  }

  /**
   * This sends the same top_tab_click event as topTabClick, but keys it by category id and name
   * instead of type.
   */
  public static void tabCategoryClick(String categoryId, String categoryName) {
    Map<String, String> kv = new HashMap<>();
    kv.put("categoryId", categoryId);
    kv.put("categoryName", categoryName);
    DataTracker.newInnoEvent().event("top_tab_click")
        .platform("android")
        .page("/home/index")
        .action("click").extendInfo(kv).track();
  }

}
