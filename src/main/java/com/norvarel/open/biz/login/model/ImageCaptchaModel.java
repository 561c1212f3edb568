package com.norvarel.open.biz.login.model;

/**
 * An image captcha: the picture in base64 and its id, given back with the typed text.
 */
public class ImageCaptchaModel {
    public String base64;
    public int id;
}
