/*
 * Reports a menu tap in the personal center as a page_btn_click event on the HOME_MINE page, with
 * the menu's type as the only extra value.
 */
package com.quaveza.chirpnews.business.tracker;

import com.norvarel.platform.datatracker.DataTracker;

import java.util.HashMap;
import java.util.Map;

public class PersonCenterTracker {


  public static void menuClick(String type) {
    Map<String, String> kv = new HashMap<>();
    kv.put("type", type);
    DataTracker.newInnoEvent().event("page_btn_click")
        .platform("android")
        .action("click")
        .page(CommonTracker.PageName.HOME_MINE.getPageName()).extendInfo(kv).track();
  }

}
