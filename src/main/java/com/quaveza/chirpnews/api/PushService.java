/*
 * Retrofit endpoints for push settings: reading and saving the push config, reporting that pushed
 * content was read, and listing or updating per-author do-not-disturb entries. Each returns an
 * Observable of the Result wrapper.
 */
package com.quaveza.chirpnews.api;

import com.quaveza.chirpnews.business.push.ChirpNewsPushReceiver;
import com.quaveza.chirpnews.entity.PushConfigBean;
import com.quaveza.chirpnews.entity.PushConfigRequest;
import com.quaveza.chirpnews.entity.PushDisturbAuthor;
import com.quaveza.chirpnews.entity.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PushService {

    @GET("app/push/config")
    Observable<Result<PushConfigBean>> getPushConfig();

    @POST("app/push/set-config")
    Observable<Result<Object>> postPushConfig(@Body PushConfigRequest body);

    /**
     * The request body type is nested in the push receiver class, so this interface depends on
     * that class.
     */
    @POST("app/content/read")
    Observable<Result<Object>> readContent(@Body ChirpNewsPushReceiver.ClickNotificationRequest request);

    @GET("app/config/no-disturb-list")
    Observable<Result<List<PushDisturbAuthor>>> getNoDisturbList();

    /**
     * The same PushDisturbAuthor type is returned by the list call and posted back here.
     */
    @POST("app/config/no-disturb")
    Observable<Result<Object>> postNoDisturb(@Body PushDisturbAuthor author);
}
