// Stand-in for the data tracker SDK (com.norvarel.platform.datatracker): result of an upload request.
package com.norvarel.platform.datatracker;

public interface HttpRequestCallback {
    void onSuccess(int statusCode, String content);

    void onFailed(String errorMsg, Throwable tr);

    void onCancel();
}
