package com.norvarel.framework.http.callback;

/** A download's callback: onSuccess gets the file written. */
public abstract class DownloadCallback implements ApiCallback {
}
