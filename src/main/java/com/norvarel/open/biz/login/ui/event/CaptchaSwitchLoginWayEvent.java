package com.norvarel.open.biz.login.ui.event;

/**
 * Asks the login screen to show another login way (its page index).
 */
public class CaptchaSwitchLoginWayEvent {
    public int loginWay;
}
