/*
 * Picks the download task for a probed URL. A Range type gives a RangeTask that also receives the
 * content length; any other Type, including Normal, gives a NoRangeTask.
 */
package com.norvarel.framework.multidown.real.internal;

import com.norvarel.framework.multidown.real.DownloadRequest;

public class LeaderFactory {

    public static IDownTask produce(InnerRequest.Type type, DownloadRequest downloadRequest) {
        if (type instanceof InnerRequest.Range) {
            return new RangeTask(InnerRequest.create(type, downloadRequest),
                    ((InnerRequest.Range) type).contentLength);
        } else {
            return new NoRangeTask(InnerRequest.create(type, downloadRequest));
        }
    }
}
