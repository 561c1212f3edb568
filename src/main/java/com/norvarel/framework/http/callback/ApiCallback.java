package com.norvarel.framework.http.callback;

import com.norvarel.framework.http.model.APIStatus;
import com.norvarel.framework.http.model.ProgressUpdateEvent;

/** What a request reports: progress of its body, then success or failure. */
public interface ApiCallback {
    void onProgress(ProgressUpdateEvent event);

    void onSuccess(Object response);

    void onFailed(APIStatus status);
}
