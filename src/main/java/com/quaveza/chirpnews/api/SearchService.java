/*
 * Retrofit endpoints for search: authors by keyword, a combined all-types search, a keyword search
 * narrowed to one source, the search config of keywords and categories, and subscribed authors by
 * source and category. Each returns an Observable of the Result wrapper.
 */
package com.quaveza.chirpnews.api;

import com.quaveza.chirpnews.entity.Author;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.entity.SearchPraisePersonCategoriesAndKeyWords;
import com.quaveza.chirpnews.entity.SearchResultTypeAllEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {

    @GET("app/search-author")
    Observable<Result<List<Author>>> getSearchPraisePersonBySources(@Query("keywords") String keywords);

    @GET("app/search-all")
    Observable<Result<SearchResultTypeAllEntity>> searchAll(@Query("keywords") String keywords);

    /**
     * Narrows the keyword search to the given source_id.
     */
    @GET("app/search-depth")
    Observable<Result<List<Author>>> searchDepth(@Query("keywords") String keywords, @Query("source_id") int sourceId);

    @GET("app/config")
    Observable<Result<SearchPraisePersonCategoriesAndKeyWords>> getSearchKeyWordsAndCategory();

    /**
     * Shares app/sub-list with FindPraisePersonCategoryService.getMyAuthorsByCategory, but sends
     * source as a String and a category instead of limit.
     */
    @GET("app/sub-list")
    Observable<Result<List<Author>>> getAuthorsByCategory(@Query("source") String source, @Query("page") int page,
                                                                  @Query("category") String category);
}
