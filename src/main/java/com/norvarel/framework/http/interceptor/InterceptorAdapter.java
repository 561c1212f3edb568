package com.norvarel.framework.http.interceptor;

import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;

/** The interceptors the framework itself adds to every client; it adds none. */
public class InterceptorAdapter {

    public static List<Interceptor> internalInterceptors() {
        return Collections.emptyList();
    }
}
