package com.norvarel.open.qbase.qapp.service.beans;

/**
 * The user that a WeChat auth login gives; AccountModel's login stream carries it.
 */
public class UserInfoBean {
}
