/*
 * onSuccess carries the parsed config model; onFail carries no reason.
 */
package com.norvarel.open.qbase.abswitch;

import com.norvarel.open.qbase.abswitch.model.AppConfigModel;

/**
 * Result of AppGConfigRequest.
 */
public interface IAppGConfigCallback {
    void onSuccess(AppConfigModel model);

    void onFail();
}
