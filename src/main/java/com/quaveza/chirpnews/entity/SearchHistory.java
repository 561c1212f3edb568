/*
 * One saved search: keyword, search time as a long and an integer id.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

public class SearchHistory {
    @SerializedName("key_word")
    public String keyWord;

    @SerializedName("search_time")
    public long searchTime;

    @SerializedName("id")
    public int id;
}
