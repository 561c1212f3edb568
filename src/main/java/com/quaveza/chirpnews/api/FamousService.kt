/*
 * Declares Retrofit GET calls for famous-author content: banners selected by an os query value,
 * daily recommendations, a hot list paged by a page number, and new popular authors. Each call
 * answers with an RxJava Observable of a Result-wrapped list.
 */
package com.quaveza.chirpnews.api

import com.quaveza.chirpnews.entity.Banner
import com.quaveza.chirpnews.entity.RecommendAuthor
import com.quaveza.chirpnews.entity.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface FamousService {

    /**
     * 广告图
     */
    @GET("app/famous/banner")
    fun famousBanner(@Query("os") os: String): Observable<Result<List<Banner>>>

    /**
     * 每日推荐
     */
    @GET("app/famous/daily_recommend")
    fun famousDailyRecommend(): Observable<Result<List<RecommendAuthor>>>

    /**
     * 热力推荐
     */
    @GET("app/famous/hot_recommend")
    fun famousHotRecommend(@Query("page") page: Int): Observable<Result<List<RecommendAuthor>>>

    /**
     * 最新人气高手
     */
    @GET("app/famous/new_author")
    fun famousNewAuthor(): Observable<Result<List<RecommendAuthor>>>


}
