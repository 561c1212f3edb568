package com.norvarel.open.biz.login.ui.event;

/**
 * Closes the login screen (posted once the host has taken the logged-in user).
 */
public class LoginFinishEvent {
}
