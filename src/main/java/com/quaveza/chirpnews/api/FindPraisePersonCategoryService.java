/*
 * Retrofit endpoints for browsing authors by tag category: the category list, authors within one
 * category, and the user's own subscribed authors by source. Author lists page with page and
 * limit.
 */
package com.quaveza.chirpnews.api;

import com.quaveza.chirpnews.entity.Author;
import com.quaveza.chirpnews.entity.PraisePersonCategory;
import com.quaveza.chirpnews.entity.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FindPraisePersonCategoryService {

    @GET("app/get-tag-authors")
    Observable<Result<List<Author>>> getAuthorsByCategory(@Query("category_id") String categoryId, @Query("page") int page,
                                              @Query("limit") int limit);

    /**
     * Uses the same app/sub-list path as SearchService.getAuthorsByCategory, but sends source as
     * an int and pages with limit instead of category.
     */
    @GET("app/sub-list")
    Observable<Result<List<Author>>> getMyAuthorsByCategory(@Query("source") int source, @Query("page") int page,
                                                            @Query("limit") int limit);

    @GET("app/get-tag-category")
    Observable<Result<List<PraisePersonCategory>>> getPraisePersonCategory();
}
