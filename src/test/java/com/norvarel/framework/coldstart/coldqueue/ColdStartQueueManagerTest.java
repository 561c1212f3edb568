package com.norvarel.framework.coldstart.coldqueue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.coldstart.privacy.PrivacyUtil;
import com.norvarel.framework.coldstart.provider.IColdStartProvider;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.open.qbase.IAllsparkProvider;
import com.norvarel.open.qbase.abswitch.ISwitchService;
import com.norvarel.open.qbase.abswitch.SwitchManagerImpl;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.norvarel.open.qbase.coldstart.SparkMainMethodEnum;
import com.norvarel.open.qbase.inno.InnoMainHelper;
import com.norvarel.open.qbase.perf.IPerfProvider;
import com.norvarel.open.qbase.share.IShareAppIdProvider;
import com.norvarel.open.qbase.videoplayer.utils.VideoFileUtils;
import com.norvarel.platform.datatracker.IDataTrackerProvider;
import com.quaveza.chirpnews.commonui.AppInstance;
import com.quaveza.chirpnews.provider.AllsparkProvider;
import com.quaveza.chirpnews.provider.DataTrackerProvider;
import com.quaveza.chirpnews.provider.PerfProvider;
import com.quaveza.chirpnews.provider.ShareAppIdProvider;
import com.quaveza.chirpnews.provider.coldstart.ColdStartProvider;
import com.quaveza.chirpnews.sp.SpManager;
import com.quaveza.chirpnews.store.MmkvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColdStartQueueManagerTest {

    @Test
    public void sparkTasksRunAndSensitiveOnesWaitForPrivacyConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        App.init(app);
        AppInstance.init(app);
        SpManager.init(app);
        MmkvStore.init(app);
        QKServiceManager.register(ISwitchService.class, new SwitchManagerImpl());
        QKServiceManager.register(IColdStartProvider.class, new ColdStartProvider());
        QKServiceManager.register(IAllsparkProvider.class, new AllsparkProvider());
        QKServiceManager.register(IPerfProvider.class, new PerfProvider());
        QKServiceManager.register(IShareAppIdProvider.class, new ShareAppIdProvider());
        QKServiceManager.register(IDataTrackerProvider.class, new DataTrackerProvider());

        ColdStartQueueManager.executeSparkTask(app);

        List<ColdStartTask> sensitive = new ArrayList<>();
        List<ColdStartTask> others = new ArrayList<>();
        for (SparkMainMethodEnum method : SparkMainMethodEnum.values()) {
            (method.task.isSensitive() ? sensitive : others).add(method.task);
        }
        assertTrue(awaitDone(others));
        assertTrue(UserInfoManager.isInitialize());
        Thread.sleep(300);
        for (ColdStartTask task : sensitive) {
            assertFalse(task.methodId() + " ran before consent", task.isDone());
        }
        assertFalse(InnoMainHelper.isInitComplete());
        assertFalse(VideoFileUtils.getVideoCacheFile(app).exists());
        assertFalse("biz stage started before consent", last(ColdStartQueueManager.sparkMainTasks).isDone());

        // What the splash screen does when the user agrees.
        com.quaveza.chirpnews.util.PrivacyUtil.setPrivacyEnable(false);
        PrivacyUtil.doAfterAgree(app);

        assertTrue(awaitDone(ColdStartQueueManager.sparkMainTasks));
        assertTrue(awaitDone(ColdStartQueueManager.bizMainTasks));
        assertTrue(InnoMainHelper.isInitComplete());
        assertTrue(VideoFileUtils.getVideoCacheFile(app).isDirectory());
    }

    private static ColdStartTask last(List<ColdStartTask> tasks) {
        return tasks.get(tasks.size() - 1);
    }

    private static boolean awaitDone(List<ColdStartTask> tasks) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            boolean allDone = true;
            for (ColdStartTask task : tasks) {
                allDone &= task.isDone();
            }
            if (allDone) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
