/*
 * Builds DownloadRequests, deriving a mark from the URL when none is given.
 */
package com.norvarel.framework.multidown.real;

import com.norvarel.framework.core.security.MD5Utils;
import com.norvarel.framework.multidown.exceptions.InvalidUrlException;
import com.norvarel.framework.multidown.tools.StringUtils;

import okhttp3.HttpUrl;

public class QDown {

    public static DownloadRequest with(String downloadUrl, String destFilePath, String mark) {
        return new DownloadRequest(downloadUrl, destFilePath, mark);
    }

    public static DownloadRequest with(String downloadUrl, String destFilePath) {
        String mark = computeDownloadMark(downloadUrl);
        return with(downloadUrl, destFilePath, mark);
    }

    private static String computeDownloadMark(String downloadUrl) {
        if (StringUtils.isEmpty(downloadUrl)) {
            throw new InvalidUrlException("url is empty");
        }
        HttpUrl httpUrl = HttpUrl.parse(downloadUrl);
        if (httpUrl == null) {
            throw new InvalidUrlException("url is invalid");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(httpUrl.scheme()).append("://")
                .append(httpUrl.host()).append(":")
                .append(httpUrl.port()).append(httpUrl.encodedPath());
        String result = MD5Utils.getMD5Code(sb.toString());
        return result.toLowerCase();
    }
}
