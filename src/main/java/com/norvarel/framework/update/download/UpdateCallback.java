/*
 * A no-op base for IUpdateCallback. Every method is empty, so a subclass overrides only the events
 * it cares about, for example just onSuccess to get the saved package path.
 */
package com.norvarel.framework.update.download;

import com.norvarel.framework.http.model.ProgressUpdateEvent;
import com.norvarel.framework.update.update.model.UpdateDataItem;

/** An IUpdateCallback that does nothing; override what you need. */
public class UpdateCallback implements IUpdateCallback {
    @Override
    public void onCheck(boolean hasUpdate, boolean forceUpgrade, UpdateDataItem itemData, String msg, boolean checkSuccess) {
    }

    @Override
    public void onProgress(ProgressUpdateEvent event) {
    }

    @Override
    public void onSuccess(String path) {
    }

    @Override
    public void onFailed(Throwable error, boolean isUserCancel, boolean isRetry) {
    }

    @Override
    public void onInstall() {
    }
}
