// Stand-in for the data tracker SDK (com.norvarel.platform.datatracker): the app's tracker provider.
package com.norvarel.platform.datatracker.utils;

import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.platform.datatracker.IDataTrackerProvider;

public class TrackerUtils {

    /** The registered provider, or null. */
    public static IDataTrackerProvider getService() {
        return QKServiceManager.get(IDataTrackerProvider.class);
    }
}
