package com.norvarel.framework.http.napi;

/**
 * HTTP method of a NAPI request.
 */
public enum Method {
    Get,
    Post
}
