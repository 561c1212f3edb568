/*
 * Search setup response: category list and keyword list, each null when its key is missing.
 */
package com.quaveza.chirpnews.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchPraisePersonCategoriesAndKeyWords {
    @SerializedName("category_list")
    public List<SearchPraisePersonCategory> categoryList;

    @SerializedName("search_keywords")
    public List<SearchKeyWord> searchKeyWords;
}
