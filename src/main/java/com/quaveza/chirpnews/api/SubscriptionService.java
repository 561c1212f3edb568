/*
 * Retrofit endpoints for subscriptions and pushed messages: subscribing to a feed or an author,
 * paging the push list, marking all messages read, and fetching read counts. Each returns an
 * Observable of the Result wrapper.
 */
package com.quaveza.chirpnews.api;

import com.quaveza.chirpnews.entity.AuthorSubRequestBean;
import com.quaveza.chirpnews.entity.FeedItem;
import com.quaveza.chirpnews.entity.FeedSubRequestBean;
import com.quaveza.chirpnews.entity.ReadCount;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.entity.SubscriptionCount;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SubscriptionService {

    /**
     * Both subscribe overloads post to app/sub. The bean type passed picks which body is
     * serialized, and both return SubscriptionCount.
     */
    @POST("app/sub")
    Observable<Result<SubscriptionCount>> subscribe(@Body FeedSubRequestBean requestBean);

    @POST("app/sub")
    Observable<Result<SubscriptionCount>> subscribe(@Body AuthorSubRequestBean requestBean);

    /**
     * read_status and is_history are integer flags sent as given, alongside page and limit.
     */
    @GET("app/push-list")
    Observable<Result<List<FeedItem>>> getPushFeed(@Query("read_status") int read_status,
                                                   @Query("is_history") int is_history,
                                                   @Query("page") int page,
                                                   @Query("limit") int limit);

    /**
     * Marks everything read through a GET with no parameters and returns an untyped Result.
     */
    @GET("app/msg-read-all")
    Observable<Result<Object>> readAll();

    @GET("app/push-count")
    Observable<Result<ReadCount>> getReadCount();
}
