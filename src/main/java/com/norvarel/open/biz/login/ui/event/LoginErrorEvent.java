package com.norvarel.open.biz.login.ui.event;

/**
 * A login the server refused, with its code.
 */
public class LoginErrorEvent {
    public int errorCode;
}
