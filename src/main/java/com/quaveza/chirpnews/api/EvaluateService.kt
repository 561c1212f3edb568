package com.quaveza.chirpnews.api

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.EvaluateCategory
import com.quaveza.chirpnews.entity.EvaluateDetail
import com.quaveza.chirpnews.entity.EvaluateList
import com.quaveza.chirpnews.entity.EvaluateTag
import com.quaveza.chirpnews.entity.ItemInfo
import com.quaveza.chirpnews.entity.RecommendIndex
import com.quaveza.chirpnews.entity.Result
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 主要评测相关的接口
 */
interface EvaluateService {

    /**
     * 创建评测
     * @param jsonObject 评测内容
     */
    @POST("app/evaluate/create")
    fun evaluateCreate(@Body jsonObject: JsonElement): Observable<Result<JsonElement>>

    /**
     * 评测删除接口
     */
    @GET("app/evaluate/delete")
    fun evaluateDelete(@Query("evaluate_id") id: Long): Observable<Result<JsonObject>>

    /**
     * 获取评测详情接口
     * @param id: Long 评测id
     */
    @GET("app/evaluate/detail")
    fun evaluateDetail(@Query("evaluate_id") id: Long): Observable<Result<EvaluateDetail>>

    /**
     * 评测推荐接口
     */
    @GET("app/evaluate/recommend")
    fun evaluateRecommend(): Observable<Result<List<Author>>>

    /**
     * 评测类别
     */
    @GET("app/evaluate/tags")
    fun evaluateTags(): Observable<Result<List<EvaluateCategory>>>

    /**
     * 新增类别
     * @param tagName:String 类别名称
     */
    @GET("app/evaluate/tag_add")
    fun evaluateAddTags(@Query("tag_name") tagName: String): Observable<Result<EvaluateTag>>

    /**
     * 评测点赞接口
     * @param evaluate_id:Long 评测id
     * @param action:Int 点赞类型
     * @param author_id:String 作者id
     */
    @GET("app/evaluate/up")
    fun doEvaluateUp(@Query("evaluate_id") evaluate_id: Long,
                     @Query("action") action: Int,
                     @Query("author_id")  author_id: String): Observable<Result<JsonObject>>

    /**
     * 作者首页接口
     */
    @GET("app/author-info-with-cube")
    fun doAuthor(@Query("author_id") authorId: String): Observable<Result<Author>>

    /**
     * 作者指标统计接口
     * @param authorId:String 作者id
     */
    @GET("app/author_statistics")
    fun doAuthorStatistics(@Query("author_id") authorId: String): Observable<Result<ItemInfo>>

    /**
     * 评测列表接口
     * @param page:Int 页号
     * @param limit:Int 每页数量
     * @param authorId:String 作者id
     */
    @GET("app/evaluate/list")
    fun doEvaluateList(@Query("page") page: Int,
                       @Query("limit") limit: Int,
                       @Query("author_id")  authorId: String): Observable<Result<EvaluateList>>

    /**
     * 获取针对评测的推荐信息
     */
    @GET("app/author_rec/detail")
    fun doRecommendIndex(): Observable<Result<RecommendIndex>>

    /**
     * 评测推荐反馈
     * @param authorId:String 作者id
     * @param content:String 反馈内容
     * @param is_right:Int 是否正确
     */
    @FormUrlEncoded
    @POST("app/author_rec/feedback")
    fun doRecommendFeedback(@Field("author_id") authorId: String,
                            @Field("content") content: String?,
                            @Field("is_right") is_right: Int): Observable<Result<JsonElement>>
}
