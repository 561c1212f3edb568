/*
 * Named integer constants for API result codes such as success and invalid token.
 */
package com.quaveza.chirpnews.api;

public class ErrorCode {

    public static final int ERROR_CODE_SUCCESS = 0;
    public static final int ERROR_CODE_NULL_UID = 14;
    public static final int ERROR_CODE_INVALID_TOKEN = -125;

}
