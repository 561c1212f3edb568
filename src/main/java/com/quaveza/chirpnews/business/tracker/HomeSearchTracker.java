/*
 * Reports two clicks on the global search screen, a tap on the text box and a tap on a hot search
 * term. Both are click events on the HOME_SEARCH page with platform "android".
 */
package com.quaveza.chirpnews.business.tracker;

import com.norvarel.platform.datatracker.DataTracker;
import com.quaveza.chirpnews.entity.SearchKeyWord;

import java.util.HashMap;
import java.util.Map;

public class HomeSearchTracker {


  public static void textBoxClick() {
    Map<String, String> kv = new HashMap<>();
    kv.put("type", "search");
    DataTracker.newInnoEvent().event("textbox_click")
        .platform("android")
        .action("click")
        .page(CommonTracker.PageName.HOME_SEARCH.getPageName())
        .extendInfo(kv).track();
  }


  /**
   * word must not be null, because its fields are read directly. type and sourceId become text by
   * concatenation, and context is always "hotsearchterm".
   */
  public static void pageBtnClick(SearchKeyWord word) {
    Map<String, String> kv = new HashMap<>();
    kv.put("title", word.title);
    kv.put("keywords", word.keywords);
    kv.put("type", word.type + "");
    kv.put("source_id", word.sourceId + "");
    kv.put("context", "hotsearchterm");
    DataTracker.newInnoEvent().event("page_btn_click")
        .platform("android")
        .action("click")
        .page(CommonTracker.PageName.HOME_SEARCH.getPageName())
        .extendInfo(kv).track();
  }
}
