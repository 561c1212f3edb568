package com.norvarel.open.biz.login.provider;

import com.norvarel.open.biz.login.callback.IRequestCallback;

import java.util.Map;

/**
 * What the app gives the login kit (registered in QKServiceManager): its transport, flags and ids.
 */
public interface ILoginKitProvider {
    boolean isDebugMode();

    String getFlavor();

    String getResPackageName();

    /** POSTs the body to the url; the callback gets the answer's text. */
    void postString(String url, Map<String, String> headers, String body, IRequestCallback callback);

    String getWxAppid();
}
