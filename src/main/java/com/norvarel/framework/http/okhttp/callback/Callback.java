package com.norvarel.framework.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * An OkHttpUtils request's result: the body is parsed on OkHttp's thread, the result (or the
 * error, also for an HTTP status other than 2xx) delivered on the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
