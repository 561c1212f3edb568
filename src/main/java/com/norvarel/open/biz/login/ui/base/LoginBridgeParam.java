/*
 * Holds the parameters passed to the login screen, some filled by Gson, and flattens them into a
 * Bundle with createBundle. Codes default to -1 and the flags to false.
 */
package com.norvarel.open.biz.login.ui.base;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;

public class LoginBridgeParam {
    /**
     * Gson maps JSON "from" to this field and "default_way" to defaultWay; the other fields keep
     * their Java names.
     */
    @SerializedName("from")
    private String fromPage;
    private String eventFrom;
    /**
     * -1 is kept when no code is set and is written to the bundle as is.
     */
    private int code = -1;

    @SerializedName("default_way")
    private String defaultWay;

    private boolean isHistoryLoginOpen = false;
    private boolean isHideOther = false;
    private boolean isHideGuestTips = false;
    private String historyLoginWarning;

    /**
     * -1 is the default when no automatic login way is requested.
     */
    private int autoLoginWay=-1;

    public String getDefaultWay() {
        return defaultWay;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setDefaultWay(String defaultWay) {
        this.defaultWay = defaultWay;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public boolean isHistoryLoginOpen() {
        return isHistoryLoginOpen;
    }

    public void setHistoryLoginOpen(boolean historyLoginOpen) {
        isHistoryLoginOpen = historyLoginOpen;
    }

    public boolean isHideOther() {
        return isHideOther;
    }

    public void setHideOther(boolean hideOther) {
        isHideOther = hideOther;
    }

    public boolean isHideGuestTips() {
        return isHideGuestTips;
    }

    public void setHideGuestTips(boolean hideGuestTips) {
        isHideGuestTips = hideGuestTips;
    }

    /**
     * Despite the "is" prefix this returns the warning text, which may be null.
     */
    public String isHistoryLoginWarning() {
        return historyLoginWarning;
    }

    public void setHistoryLoginWarning(String historyLoginWarning) {
        this.historyLoginWarning = historyLoginWarning;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getAutoLoginWay() {
        return autoLoginWay;
    }

    public void setAutoLoginWay(int autoLoginWay) {
        this.autoLoginWay = autoLoginWay;
    }

    public String getEventFrom() {
        return eventFrom;
    }

    public void setEventFrom(String eventFrom) {
        this.eventFrom = eventFrom;
    }

    public Bundle createBundle(){
        // Bundle keys differ from the JSON names: fromPage goes under "from_page" and code under
        // "callback_code". Null strings are stored as null entries.
        Bundle bundle = new Bundle();
        bundle.putString("from_page", fromPage);
        bundle.putString("event_from", eventFrom);
        bundle.putInt("callback_code", code);
        bundle.putString("default_way", defaultWay);

        bundle.putBoolean("is_hide_other", isHideOther);
        bundle.putBoolean("is_hide_guest_tips", isHideGuestTips);
        bundle.putBoolean("is_history_login_open", isHistoryLoginOpen);
        bundle.putString("history_login_warning", historyLoginWarning);

        bundle.putInt("auto_login_way", autoLoginWay);
        return bundle;
    }
}
