package com.norvarel.open.biz.login.provider;

/**
 * What the app gives the login kit.
 */
public interface ILoginKitProvider {
    String getWxAppid();
}
