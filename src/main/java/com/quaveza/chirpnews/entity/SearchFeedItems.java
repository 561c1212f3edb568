/*
 * One page of search results: current page, total and the FeedItem list, null if list is missing.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchFeedItems {
    @SerializedName("current_page")
    public int currentPage;

    @SerializedName("total")
    public int total;

    @SerializedName("list")
    public List<FeedItem> list;


}
