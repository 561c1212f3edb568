package com.norvarel.open.biz.login.ui.config;

/**
 * Settings of the login screens for the current start: the page it was opened from, the way the
 * pages show (e.g. "new_person"), whether the agreement starts ticked, and the customer-service
 * link text. LoginUiKit sets them from the start's parameters.
 */
public class LoginUiConfig {
    public static String pageFrom = "";
    public static String showWay = "";
    public static boolean defaultChecked = false;
    public static String customServiceText = "";
}
