/*
 * Retrofit interface for a raw POST to any caller-given URL, with caller-supplied headers and
 * string body, returning the response as a String.
 */
package com.quaveza.chirpnews.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CommonService {

    @POST
    Observable<String> post(
            @Url String url, @HeaderMap Map<String, String> header, @Body String body);
}
