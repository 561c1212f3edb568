/*
 * Holds the page paths the tracker classes share and sends page-level events through the
 * DataTracker builder chain, each ending in track() with platform "android". Page enter and leave
 * both use event "user_time" with action "stay"; only onPageShow versus onPageLeave tells them
 * apart. The click event records the page twice.
 */
package com.quaveza.chirpnews.business.tracker;

import com.norvarel.platform.datatracker.DataTracker;

import java.util.HashMap;
import java.util.Map;

public class CommonTracker {

  public enum PageName {
    HOME_SEARCH("pages/globalSearch/index"),
    HOME_PERSON("/home/index"),
    HOME_STOCK("/niugu/index"),
    HOME_MINE("/personalcenter/index");
    private final String mPageName;

    PageName(String pageName) {
      this.mPageName = pageName;
    }

    public String getPageName() {
      return mPageName;
    }
  }

  public static void viewPage(String pageName) {

  }

  public static void pageEnter(String pageName) {

    DataTracker.newInnoEvent().event("user_time")
        .action("stay")
        .platform("android")
        .page(pageName).onPageShow().track();
  }

  public static void pageLeave(String pageName) {
    DataTracker.newInnoEvent().event("user_time")
        .action("stay")
        .platform("android")
        .page(pageName).onPageLeave().track();
  }

  /**
   * page goes both to the event's page and into the extra map under "page", next to the caller's
   * type.
   */
  public static void didaoClick(String page, String type) {
    Map<String, String> kv = new HashMap<>();
    kv.put("type", type);
    kv.put("page", page);
    DataTracker.newInnoEvent().event("didao_click")
        .platform("android").page(page)
        .action("click").extendInfo(kv).track();
  }

}
