/*
 * Retrofit endpoints for a single stock's chart screen: real-time K-line data with header info,
 * historical K-lines by type, live quote info, and adding or removing the stock from the
 * watchlist. Each returns an Observable of the Result wrapper. Add and delete results are untyped
 * Objects, so callers can only read the success flag and message.
 */
package com.quaveza.chirpnews.api;

import com.quaveza.chirpnews.entity.KDaysLineAndTop;
import com.quaveza.chirpnews.entity.KRealTimeLineAndTop;
import com.quaveza.chirpnews.entity.PraiseSharesAdd;
import com.quaveza.chirpnews.entity.PraiseSharesSearch;
import com.quaveza.chirpnews.entity.Result;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface KLineService {

    @GET("app/stock-kline-info")
    Observable<Result<KRealTimeLineAndTop>> getKLineAndTop(@Query("stock_code") String stockCode,
                                                           @Query("stock_type") String stockType);

    /**
     * Same stock-add path and body type as PraiseSharesService.addStock.
     */
    @POST("app/stock-add")
    Observable<Result<Object>> addStock(@Body PraiseSharesAdd add);

    /**
     * Unlike PraiseSharesService.deleteStock, this sends only stock_code and no user_id.
     */
    @GET("app/stock-del")
    Observable<Result<Object>> deleteStock(@Query("stock_code") String stockCode);

    @GET("app/stock-real-info")
    Observable<Result<PraiseSharesSearch>> getStockInfo(@Query("stock_code") String stockCode,
                                                        @Query("user_id") String userId);

    /**
     * stockKType selects the history variant, and the result decodes as KDaysLineAndTop rather
     * than the real-time KRealTimeLineAndTop.
     */
    @GET("app/stock-kline-history")
    Observable<Result<KDaysLineAndTop>> getKLineAndTopHistory(@Query("stock_code") String stockCode,
                                                              @Query("stock_type") String stockType,
                                                              @Query("stock_ktype") String stockKType);
}
