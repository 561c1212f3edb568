/*
 * Declares the Retrofit calls for comments: add, count, like, a cursor-paged list and unlike. Each
 * is a POST whose header map and JSON body come from the caller, and each reply arrives as an
 * RxJava Observable of a Result wrapper. The companion supplies what callers pass in: a header map
 * with the JSON content type, a fixed app id and the current member id, and a base body that holds
 * the business type.
 */
package com.quaveza.chirpnews.api

import com.google.gson.JsonObject
import com.quaveza.chirpnews.api.provider.CommonParamsProvider
import com.quaveza.chirpnews.entity.CursorPage
import com.quaveza.chirpnews.entity.EvaluateComment
import com.quaveza.chirpnews.entity.EvaluateCommentCount
import com.quaveza.chirpnews.entity.Result
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * 评论相关接口
 */
interface CommentService {

    /**
     * 添加评论
     */
    @POST("app/comment/add")
    fun commentAdd(@HeaderMap headers: Map<String, String>,
                   @Body jsonObject: JsonObject): Observable<Result<EvaluateComment>>

    /**
     * 评论数量
     */
    @POST("app/comment/count")
    fun commentCount(@HeaderMap headers: Map<String, String>,
                     @Body jsonObject: JsonObject): Observable<Result<EvaluateCommentCount>>

    /**
     * 评论点赞
     */
    @POST("app/comment/like")
    fun commentLike(@HeaderMap headers: Map<String, String>,
                    @Body jsonObject: JsonObject): Observable<Result<JsonObject>>

    /**
     * 评论列表
     */
    @POST("app/comment/list")
    fun commentList(@HeaderMap headers: Map<String, String>,
                    @Body jsonObject: JsonObject): Observable<Result<CursorPage<EvaluateComment>>>

    /**
     * 评论取消点赞
     */
    @POST("app/comment/unlike")
    fun commentUnlike(@HeaderMap headers: Map<String, String>,
                      @Body jsonObject: JsonObject): Observable<Result<JsonObject>>

    /**
     * commentHeaders is built on each access, so memberId follows login and logout.
     */
    companion object {
        // 评论请求header
        val commentHeaders: Map<String, String>
            get() = mutableMapOf(
                "Content-Type" to "application/json",
                "appId" to "188",
                "memberId" to CommonParamsProvider.get().userId)

        // 评论通用参数
        val commentRequestParams: JsonObject = JsonObject().apply {
            // This object is built once, when the companion initialises, so every reader gets the
            // same instance, and any property a caller adds to it stays there for later readers.
            addProperty("biz_type", 1)
        }
    }

}
