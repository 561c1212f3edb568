/*
 * Holds one download's URL, destination path and mark and validates them. It starts the download
 * either asynchronously through DownloadHub's queue or synchronously by blocking on
 * DownloadHub.execute.
 */
package com.norvarel.framework.multidown.real;

import com.norvarel.framework.multidown.exceptions.InvalidDownloadException;
import com.norvarel.framework.multidown.real.internal.DownloadHub;
import com.norvarel.framework.multidown.real.internal.FirePoint;
import com.norvarel.framework.multidown.tools.StringUtils;

import okhttp3.HttpUrl;

public class DownloadRequest implements IDownloadRequest {

    public String downloadUrl;

    private String destFilePath;

    private String mark;

    public DownloadRequest(String downloadUrl, String destFilePath, String mark) {
        this.downloadUrl = downloadUrl;
        this.destFilePath = destFilePath;
        this.mark = mark;
    }

    @Override
    public void callAsync(IDownCallback callback) {
        // onStart is queued before validation, so an invalid request reports onStart and then
        // onFailed, in that order, on the single callback thread.
        FirePoint.invokeCallbackStart(callback, destFilePath);
        Exception validateExp = null;
        try {
            checkValidate();
        } catch (Exception exp) {
            validateExp = exp;
            exp.printStackTrace();
        }
        if (validateExp != null) {
            FirePoint.invokeCallbackFail(callback, validateExp);
        } else {
            DownloadHub.enqueueNewRequest(this, callback);
        }
    }

    @Override
    public DownResult callSync() throws Throwable {
        // A validation failure is thrown straight to the caller. execute is given no callback and
        // does not check for a request already loading under this mark.
        checkValidate();
        return DownloadHub.execute(this, null);
    }

    public String getMark() {
        return mark;
    }

    public String getDestFilePath() {
        return destFilePath;
    }

    public void checkValidate() throws InvalidDownloadException {
        if (!valid()) {
            throw new InvalidDownloadException("invalid download request with url->" + downloadUrl
                    + " path->" + destFilePath + " mark->" + mark);
        }
    }

    private boolean valid() {
        return validUrl(downloadUrl) && !StringUtils.isEmpty(destFilePath) && !StringUtils.isEmpty(mark);
    }

    private boolean validUrl(String downloadUrl) {
        // HttpUrl.parse returns null for anything but a well-formed http or https URL, so other
        // schemes are rejected.
        return !StringUtils.isEmpty(downloadUrl) && HttpUrl.parse(downloadUrl) != null;
    }
}
