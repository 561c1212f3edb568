/*
 * Carries the outcome of one WX authorization attempt: a status from the constants below, an
 * optional auth code and a message string. Each setter returns the bean so that calls can be
 * chained.
 */
package com.norvarel.open.qbase.qapp.service.beans;

public class WxRespBean {

    public static final int STATUS_CANCEL = 1;

    public static final int STATUS_ERROR = 0;

    public static final int STATUS_NOT_INSTALL = 3;

    public static final int STATUS_SUCCESS = 2;

    private String code;

    private String errStr;

    /**
     * Starts at 0, which equals STATUS_ERROR, until setStatus is called.
     */
    private int status;

    public WxRespBean setCode(String code) {
        this.code = code;
        return this;
    }

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public WxRespBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getErrStr() {
        return errStr;
    }

    public WxRespBean setErrStr(String errStr) {
        this.errStr = errStr;
        return this;
    }
}
