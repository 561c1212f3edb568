package com.quaveza.chirpnews.api

import com.google.gson.JsonObject
import com.quaveza.chirpnews.entity.Author
import com.quaveza.chirpnews.entity.CubeEntity
import com.quaveza.chirpnews.entity.CubeListType
import com.quaveza.chirpnews.entity.CubePeriod
import com.quaveza.chirpnews.entity.KeywordRelation
import com.quaveza.chirpnews.entity.Page
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.entity.SearchRecommend
import io.reactivex.Observable
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 讨论的各种接口
 */
interface CubeService {

    /**
     * 获取讨论收益列表
     * @param period:String 周期，见 @see CubePeriod
     * @param listType:String 列表类型，见 @see CubeListType
     * @param limit:Int 每页数
     * @param page:Int 页
     *
     */
    @GET("app/cube/income-list")
    fun cubeIncomeList(@Query("page") page: Int,
                       @Query("limit") limit: Int = 10,
                       @Query("period") period: String = CubePeriod.DAILY.periodName,
                       @Query("list_type") listType: String = CubeListType.INCOME.typeName):
            Observable<Result<Page<CubeEntity>>>

    /**
     * 讨论搜索接口
     */
    @GET("app/cube/search")
    fun cubeSearch(@Query("keyword") keyword: String): Observable<Result<List<CubeEntity>>>

    /**
     * 讨论订阅接口
     */
    @POST("app/cube/sub")
    fun cubeSub(@Body jsonObject: JsonObject): Observable<Result<JSONObject>>

    /**
     * 查询讨论收藏列表
     */
    @GET("app/cube/sub-list")
    fun cubeSubList(@Query("page") page: Int = 1,
                    @Query("limit") limit: Int = 10,
                    @Query("period") period: String = CubePeriod.DAILY.periodName):
            Observable<Result<Page<CubeEntity>>>

    /**
     * 内容搜索接口
     *
     * @param keyword String 搜索关键字
     */
    @GET("app/search-keywords")
    fun doSearch(@Query("keywords") keyword: String): Observable<Result<List<Author>>>

    /**
     * 获取搜索推荐
     */
    @GET("app/search-recommended")
    fun doSearchRecommended(): Observable<Result<SearchRecommend>>

    /**
     * 获取内容关联的关键词
     */
    @GET("app/keyword/relation")
    fun keywordRelation(@Query("content_id") contentId: String): Observable<Result<KeywordRelation>>

    /**
     * 订阅列表
     */
    @GET("app/sub-list")
    fun subList(@Query("source") source: Int,
                @Query("category") category: Int,
                @Query("page") page: Int = 1,
                @Query("limit") limit: Int = 10
    ): Observable<Result<JsonObject>>
}
