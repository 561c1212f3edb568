/*
 * Receives the outcome of a NAPIModule request: the body text with its status code, an error
 * message with its cause, or notice of cancellation.
 */
package com.norvarel.framework.http.napi.handler;

import com.norvarel.framework.http.napi.HttpRequest;

/**
 * Receives a NAPI response as text.
 */
public abstract class StringRequestHandler {

    public abstract void onSuccess(HttpRequest request, int statusCode, String content);

    public abstract void onFailed(HttpRequest request, String errorMsg, Throwable tr);

    public abstract void onCancel(HttpRequest request);
}
