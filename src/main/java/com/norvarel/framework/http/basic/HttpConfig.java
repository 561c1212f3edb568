package com.norvarel.framework.http.basic;

import com.norvarel.framework.http.napi.Dns;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * What OkHttpManager builds its clients with: timeouts in seconds, the name service (the system's
 * when null), the application's interceptors and the TLS checks.
 */
public class HttpConfig {
    private static final HttpConfig INSTANCE = new HttpConfig();

    public long connectTimeout = 15;
    public long readTimeout = 30;
    public long writeTimeout = 30;
    public Dns dns;
    public List<Interceptor> interceptors = new ArrayList<>();
    public boolean sslVerify = true;
    /** Trust any certificate and host name. */
    public boolean sslVerifyIgnore;
    /** Check the host name against the certificate (applied after sslVerifyIgnore). */
    public boolean sslVerifyDomain;

    public static HttpConfig getInstance() {
        return INSTANCE;
    }
}
