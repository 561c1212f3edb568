/*
 * Reports the search result screen with a bare show event, and reports tab clicks with the search
 * activity's class name as the page.
 */
package com.quaveza.chirpnews.business.tracker;

import com.norvarel.platform.datatracker.DataTracker;
import com.quaveza.chirpnews.business.main.search.SearchActivity;

import java.util.HashMap;
import java.util.Map;

public class SearchResultTracker {


  public static void viewPage() {
    DataTracker.newInnoEvent().event("view_page").action("show").track();
  }

  /**
   * 搜索tab点击打点
   *
   * @param firstTabId  第一步tab id, 负数=不上传
   * @param secondTabId 第二级tab id, 负数=不上传
   */
  public static void tabClick(int firstTabId, int secondTabId) {

    Map<String, String> kv = new HashMap<>();
    // Negative ids are left out, so tabClick(2, -1) sends only first_tab_id "2", and two negative
    // ids send an empty map.
    if (firstTabId >= 0) {
      kv.put("first_tab_id", String.valueOf(firstTabId));
    }
    if (secondTabId >= 0) {
      kv.put("second_tab_id", String.valueOf(secondTabId));
    }
    DataTracker.newInnoEvent().event("tab_click").platform("android").action("click")
        .page(SearchActivity.class.getName()).extendInfo(kv).track();
  }
}
