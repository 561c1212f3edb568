/*
 * Carries a download's URL, destination path, mark and the Type chosen from the range probe to the
 * task that performs it. Type holds the content length. The subclasses Range and Normal only mark
 * which kind of task to build, and their toString text appears in DownloadHub's log.
 */
package com.norvarel.framework.multidown.real.internal;

import com.norvarel.framework.multidown.real.DownloadRequest;
import com.norvarel.framework.multidown.real.IDownCallback;

public class InnerRequest {

    //Range or Normal
    private Type type;

    //download file absolute path for absolute path
    private String destFilePath;

    //the download url
    public String downloadUrl;

    private String mark;

    private IDownCallback callback;

    /**
     * Copies the fields out of the DownloadRequest and leaves the callback unset; the
     * five-argument constructor or setCallback supplies one.
     */
    public static InnerRequest create(Type type, DownloadRequest request) {
        return new InnerRequest(request.downloadUrl, request.getDestFilePath(),
                request.getMark(), type);
    }

    public InnerRequest(String downloadUrl, String destFilePath, String mark, Type type) {
        this.downloadUrl = downloadUrl;
        this.destFilePath = destFilePath;
        this.mark = mark;
        this.type = type;
    }

    public InnerRequest(String downloadUrl, String destFilePath, String mark, Type type, IDownCallback callback) {
        this.downloadUrl = downloadUrl;
        this.destFilePath = destFilePath;
        this.mark = mark;
        this.type = type;
        this.callback = callback;
    }

    public void setCallback(IDownCallback callback) {
        this.callback = callback;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDestFilePath() {
        return destFilePath;
    }

    public String getMark() {
        return mark;
    }

    public IDownCallback getCallback() {
        return callback;
    }

    /**
     * The length is whatever the probe reported, and for a Normal type it may be zero or negative.
     */
    public long getLength() {
        return type.contentLength;
    }

    /**
     * Its only state is the content length; the subclass an instance belongs to decides the task
     * kind in LeaderFactory.
     */
    public static class Type {
        public long contentLength;

        public Type(long contentLength) {
            this.contentLength = contentLength;
        }
    }

    public static class Range extends Type {

        public Range(long contentLength) {
            super(contentLength);
        }

        @Override
        public String toString() {
            return "Type-->multi";
        }
    }

    public static class Normal extends Type {

        public Normal(long contentLength) {
            super(contentLength);
        }

        @Override
        public String toString() {
            return "Type-->normal";
        }
    }
}
