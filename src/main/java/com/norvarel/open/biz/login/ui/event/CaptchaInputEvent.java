package com.norvarel.open.biz.login.ui.event;

/**
 * A complete SMS code typed for a phone number: the login screen logs in with it.
 */
public class CaptchaInputEvent {
    public String captcha;
    public String phoneNumber;
    public int captchaId;
}
