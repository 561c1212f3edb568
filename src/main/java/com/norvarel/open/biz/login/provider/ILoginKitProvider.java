package com.norvarel.open.biz.login.provider;

import com.norvarel.open.biz.login.callback.IRequestCallback;

import java.util.Map;

/**
 * What the app gives the login kit: its transport, flags and ids.
 */
public interface ILoginKitProvider {
    boolean isDebugMode();

    String getFlavor();

    String getResPackageName();

    void postString(String url, Map<String, String> headers, String body, IRequestCallback callback);

    String getWxAppid();
}
