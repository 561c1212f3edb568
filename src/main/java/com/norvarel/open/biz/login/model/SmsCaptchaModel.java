package com.norvarel.open.biz.login.model;

/**
 * An SMS code sent: its id, given back with the typed code.
 */
public class SmsCaptchaModel {
    public int id;
}
