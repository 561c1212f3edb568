/*
 * Retrofit endpoints for the stock watchlist: trending ranking, batch add, listing by stock type,
 * add, delete, pin to top, keyword search and search history. Each returns an Observable of the
 * Result wrapper, and write calls return untyped Objects.
 */
package com.quaveza.chirpnews.api;

import com.quaveza.chirpnews.entity.PraiseShareBase;
import com.quaveza.chirpnews.entity.PraiseSharesAdd;
import com.quaveza.chirpnews.entity.PraiseSharesSearch;
import com.quaveza.chirpnews.entity.PraiseSharesSelect;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.entity.StockSearchHis;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * deleteStock and topStock change data through GET requests, with user_id and stock_code sent as
 * query parameters.
 */
public interface PraiseSharesService {

    /**
     * 获取热门榜
     */
    @GET("app/stock-rank")
    Observable<Result<List<PraiseSharesSearch>>> trendingStockList();

    /**
     * 一键批量添加自选股
     */
    @POST("app/batch-add-stock")
    Observable<Result<Object>> oneKeyAddStock(@Body List<PraiseShareBase> param);

    /**
     * 获取自选股列表
     *
     * @param stockType 自选股类型
     */
    @GET("app/stock-monitor")
    Observable<Result<List<PraiseSharesSelect>>> praiseSharesList(@Query("stock_type") String stockType);

    /**
     * 新增自选股
     */
    @POST("app/stock-add")
    Observable<Result<Object>> addStock(@Body PraiseSharesAdd add);

    /**
     * 删除自选股
     */
    @GET("app/stock-del")
    Observable<Result<Object>> deleteStock(@Query("user_id")String user_id, @Query("stock_code")String stock_code);

    /**
     * Searches by free-text key, and results share the PraiseSharesSearch type with the trending
     * list.
     */
    @GET("app/stock-search")
    Observable<Result<List<PraiseSharesSearch>>> searchStock(@Query("key") String key);

    /**
     * Takes no parameters and returns one StockSearchHis object rather than a list.
     */
    @GET("app/stock-history")
    Observable<Result<StockSearchHis>> searchHistory();

    /**
     * 自选股置顶
     */
    @GET("app/stock-set-top")
    Observable<Result<Object>> topStock(@Query("user_id")String userId, @Query("stock_code")String stock_code);
}
