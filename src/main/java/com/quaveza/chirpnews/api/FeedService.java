/*
 * Retrofit endpoints for news content: paged feed and recommendation lists, stock-keyword and
 * full-text search, one item's detail and its comments, the favorites list, and JSON POSTs for
 * favoriting and exporting. Each method returns an RxJava Observable of the Result wrapper, so
 * callers can subscribe with BaseObserver to get failure handling. The list endpoints all page
 * with page and limit query parameters.
 */
package com.quaveza.chirpnews.api;

import com.google.gson.JsonObject;
import com.quaveza.chirpnews.entity.ContentComment;
import com.quaveza.chirpnews.entity.FeedDetail;
import com.quaveza.chirpnews.entity.FeedItem;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.entity.SearchFeedItems;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeedService {

    /**
     * The isAll integer flag and authorId are passed through unchanged as query values.
     */
    @GET("app/feed")
    Observable<Result<List<FeedItem>>> doFeed(
            @Query("page") int page, @Query("limit") int limit, @Query("is_all") int isAll, @Query("author_id") String authorId);

    /**
     * Sends both the user_id string and a numeric temp_user_id on every call.
     */
    @GET("app/recommend")
    Observable<Result<List<FeedItem>>> getRecommendFeed(
            @Query("page") int page, @Query("limit") int limit, @Query("user_id") String userId, @Query("temp_user_id") long tmpUserId);

    /**
     * The stock code goes out under the keyword parameter, the same name content-search uses, and
     * both decode into SearchFeedItems.
     */
    @GET("app/stock-kline-feed")
    Observable<Result<SearchFeedItems>> stockKLineFeed(
            @Query("keyword") String stockCode, @Query("page") int page, @Query("limit") int limit);

    @GET("app/content-search")
    Observable<Result<SearchFeedItems>> searchFeed(
            @Query("keyword") String content, @Query("page") int page, @Query("limit") int limit);

    @GET("app/loading-page")
    Observable<Result<FeedDetail>> loadingPage(@Query("content_id") String content);

    @GET("app/comment-list")
    Observable<Result<List<ContentComment>>> commentList(
            @Query("content_id") String content, @Query("source_id") int sourceId, @Query("page") int page, @Query("limit") int limit);

    @GET("app/favorite-list")
    Observable<Result<List<FeedItem>>> favoriteList(@Query("page") int page, @Query("limit") int limit);

    /**
     * favorite and exportContent take a raw Gson JsonObject, so the caller builds the request
     * field names itself.
     */
    @POST("app/favorite")
    Observable<Result<JsonObject>> favorite(@Body JsonObject object);

    @POST("app/export/content")
    Observable<Result<JsonObject>> exportContent(@Body JsonObject object);
}
