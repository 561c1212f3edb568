package com.norvarel.framework.update.download;

import com.norvarel.framework.http.model.ProgressUpdateEvent;
import com.norvarel.framework.update.update.model.UpdateDataItem;

/**
 * What an UpdateBuilder reports, always on the main thread.
 */
public interface IUpdateCallback {
    /** The answer of a check: itemData is the offered version when hasUpdate. */
    void onCheck(boolean hasUpdate, boolean forceUpgrade, UpdateDataItem itemData, String msg, boolean checkSuccess);

    void onProgress(ProgressUpdateEvent event);

    /** The package is downloaded and checked; path is the file. */
    void onSuccess(String path);

    void onFailed(Throwable error, boolean isUserCancel, boolean isRetry);

    /** The system installer was opened for the package. */
    void onInstall();
}
