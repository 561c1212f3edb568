/*
 * Initialises QRuntime in one of two ways, chosen by the framework's cold-start version. The V0
 * path does the whole QApp init at once on the calling thread. The V1 path runs a fast init and
 * then hands the rest to the cold-start thread pool as the QRUNTIME_LATE task from
 * SparkAsyncMethodEnum. Both paths take the native id and bridge from AllsparkUtils and set up
 * IPCBinderBridge before setting the tracker switch.
 */
package com.norvarel.open.qbase.coldstart;

import android.app.Application;
import android.content.Context;

import com.norvarel.framework.coldstart.coldqueue.ColdStartQueueManager;
import com.norvarel.framework.coldstart.coldqueue.SparkColdStartThreadPool;
import com.norvarel.framework.coldstart.coldrunnable.ColdRunnableFactory;
import com.norvarel.open.qbase.qapp.IPCBinderBridge;
import com.norvarel.open.qbase.utils.AllsparkUtils;
import com.norvarel.qu.open.QApp;

public class ColdStartInitTask {

    /**
     * V0 runs only when canUseV1 is false and onlyUseV0 is true; any other version, including one
     * matching neither check, falls through to V1.
     */
    static void initQRuntime(Application application) {
        if (ColdStartConstants.canUseV1(ColdStartQueueManager.coldStartVersion)) {
            QRuntimeInitV1(application);
        } else if (ColdStartConstants.onlyUseV0(ColdStartQueueManager.coldStartVersion)) {
            QRuntimeInitV0(application);
        } else {
            QRuntimeInitV1(application);
        }
    }

    private static void QRuntimeInitV0(Context context) {
        String android_id = AllsparkUtils.getNativeId();
        QApp.init(context, AllsparkUtils.getQAppBridge(), android_id);
        IPCBinderBridge.init(context);
        QApp.setEnableBridgeTracker(AllsparkUtils.isQRuntimeBridgeReport());
    }

    /**
     * The late part is submitted only after fastInit returns, so on this path QApp.lateInit in
     * SparkAsyncMethodEnum always follows fastInit.
     */
    static void QRuntimeInitV1(Application application) {
        String android_id = AllsparkUtils.getNativeId();
        QApp.fastInit(application, AllsparkUtils.getQAppBridge(), android_id);
        IPCBinderBridge.init(application);
        QApp.setEnableBridgeTracker(AllsparkUtils.isQRuntimeBridgeReport());

        // QRuntime 的其余初始化延后到异步执行
        SparkColdStartThreadPool.launchExecutor().execute(ColdRunnableFactory.obtainDependRunnable(application, SparkAsyncMethodEnum.QRUNTIME_LATE.task));
    }
}
