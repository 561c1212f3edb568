/*
 * Retrofit endpoints for the personal-center screen: profile data, paged income records, a user's
 * status by id, and the app start data. Each returns an Observable of the Result wrapper.
 */
package com.quaveza.chirpnews.api;

import com.quaveza.chirpnews.entity.AppStartData;
import com.quaveza.chirpnews.entity.AwardItem;
import com.quaveza.chirpnews.entity.PersonalCenterData;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.entity.UserStatus;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MineService {

    @GET("app/personal-center")
    Observable<Result<PersonalCenterData>> personalCenter();

    /**
     * Income records are paged with page and limit like the other list endpoints.
     */
    @GET("app/income")
    Observable<Result<List<AwardItem>>> income(@Query("page") int page, @Query("limit") int limit);

    @GET("app/get-user-status")
    Observable<Result<UserStatus>> getUserStatus(@Query("user_id") String userId);

    /**
     * App start data is fetched with no parameters.
     */
    @GET("app/start")
    Observable<Result<AppStartData>> appStart();
}
