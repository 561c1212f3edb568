/*
 * Declares the cold-start tasks that initialise the app's SDKs on the main thread. Each one is
 * built with ColdStartTask.Builder around an ITask whose init receives the Application.
 * SparkColdProvider collects every constant's task in declaration order. Tasks declare ordering
 * through dependsOnIds: INNO_SDK names OA_ID by that task's methodId, and FAST_LOGIN names the
 * data_tracker key. Several tasks read ColdStartQueueManager.coldStartVersion to choose V0 or V1
 * behaviour, the same check ColdStartInitTask uses.
 */
package com.norvarel.open.qbase.coldstart;

import android.app.Application;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.coldstart.coldqueue.ColdStartQueueManager;
import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.coldstart.task.ITask;
import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.router.Configuration;
import com.norvarel.framework.router.Router;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.fastlogin.FastLoginService;
import com.norvarel.open.manager.JFIdentifierManager;
import com.norvarel.open.qbase.abswitch.AppGConfigRequest;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.norvarel.open.qbase.crash.CrashReporter;
import com.norvarel.open.qbase.inno.InnoMainHelper;
import com.norvarel.open.qbase.player.SoDownLoadManager;
import com.norvarel.open.qbase.share.IShareAppIdProvider;
import com.norvarel.open.qbase.trace.DynamicConfigImpl;
import com.norvarel.open.qbase.utils.AllsparkUtils;
import com.norvarel.open.qbase.videoplayer.utils.VideoFileUtils;
import com.norvarel.platform.datatracker.DataTracker;
import com.norvarel.qu.open.share.QShareApi;
import com.norvarel.qu.open.share.ShareAppidConfig;
import com.quaveza.perfmonitor.QPerf;
import com.quaveza.perfmonitor.biz.listener.QPerfListener;
import com.quaveza.perfmonitor.net.config.NetConfig;
import com.quaveza.perfmonitor.net.report.NetWorkPlugin;
import com.quaveza.perfmonitor.trace.TracePlugin;
import com.quaveza.perfmonitor.trace.config.TraceConfig;
import com.quaveza.perfmonitor.utils.QPerfDefaultLogImpl;
import com.qukan.media.player.QkmPlayerView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * 主线程启动初始化
 */
public enum SparkMainMethodEnum {

    OA_ID(new ColdStartTask.Builder().reportKey(ColdStartConstants.EVENT_OAID).sensitive(true).task(new ITask() {
        @Override
        public void init(Application application) {
            JFIdentifierManager.getInstance().initIdentifier(application);
        }
    }).build()),

    /**
     * OA_ID must stay declared above INNO_SDK, because this initialiser reads OA_ID.task, which is
     * still null until OA_ID's constructor has run. DATA_TRACKER uses the same priority of -2.
     */
    INNO_SDK(new ColdStartTask.Builder().sensitive(true).dependsOnIds(Arrays.asList(SparkMainMethodEnum.OA_ID.task.methodId()))
            .reportKey(ColdStartConstants.EVENT_INNO_SDK_MAIN).priority(-2).task(new ITask() {
        @Override
        public void init(Application application) {
            // The two callbacks run when the SDK reports back. onComplete starts push and the
            // activity config request, and getResult caches the attribution string before passing
            // it on.
            InnoMainHelper.init(application, UserInfoManager.getUserInfo().getMemberId(),
                    new InnoMainHelper.Callback() {
                        @Override
                        public void onComplete(String id, int code, String msg) {
                            /* 初始化 PUSH */
                            AllsparkUtils.doInnoPushInit(application);
                            /* activity 配置化请求 */
                            AppGConfigRequest.requestAppConfig(application);
                        }
                    },
                    new InnoMain.SubChannelReturn() {
                        @Override
                        public void getResult(String result) {
                            /* 缓存归因结果 */
                            PreferenceUtil.putString(application, "inno_main_call_back_info", result);
                            AllsparkUtils.attributionCallback(result);
                        }
                    });
        }
    }).build()),

    DATA_TRACKER(new ColdStartTask.Builder().reportKey(ColdStartConstants.EVENT_DATA_TRACKER).priority(-2).task(new ITask() {
        @Override
        public void init(Application application) {
            // Set before DataTracker.init runs. It takes the same V1 check that ColdStartInitTask
            // uses to pick its init path.
            DataTracker.setColdApplicationSwitch(ColdStartConstants.canUseV1(ColdStartQueueManager.coldStartVersion));
            DataTracker.init(application);
            // Crash reporting starts only after DataTracker.init has run.
            CrashReporter.reportCrash(application);
        }
    }).build()),

    USER_INFO(new ColdStartTask.Builder().reportKey(ColdStartConstants.EVENT_USER_INFO).task(new ITask() {
        @Override
        public void init(Application application) {
            UserInfoManager.init(application);
        }
    }).build()),

    PLAYER(new ColdStartTask.Builder().reportKey(ColdStartConstants.EVENT_PLAYER).sensitive(true).task(new ITask() {
        @Override
        public void init(Application application) {
            // The cache directory is created if it is absent, before its absolute path is handed
            // to the player.
            File mFileCache = VideoFileUtils.getVideoCacheFile(application);
            if (!mFileCache.exists()) {
                mFileCache.mkdirs();
            }
            QkmPlayerView.QkmSetCache(mFileCache.getAbsolutePath(), 100);
            SoDownLoadManager.getInstance().downLoadPlayerSo();
        }
    }).build()),

    ROUTER(new ColdStartTask.Builder().reportKey(ColdStartConstants.EVENT_ROUTER).task(new ITask() {
        @Override
        public void init(Application application) {
            // Router gets one registered module name, module_allspark.
            Router.initialize(new Configuration.Builder().registerModules("module_allspark").build());
        }
    }).build()),

    SHARE(new ColdStartTask.Builder().reportKey(ColdStartConstants.EVENT_SHARE).task(new ITask() {
        @Override
        public void init(Application application) {
            // The provider comes from QKServiceManager. The QQ, Weibo and WeChat ids are read from
            // it once here and fixed in the share config.
            IShareAppIdProvider shareAppIdProvider = QKServiceManager.get(IShareAppIdProvider.class);
            QShareApi.init(new ShareAppidConfig.Builder()
                    .qqAppid(shareAppIdProvider.getQQAppId())
                    .sinaAppid(shareAppIdProvider.getWeiboAppId())
                    .wxAppid(shareAppIdProvider.getWXAppId())
                    .build());
        }
    }).build()),

    QRUNTIME_FAST_INIT(new ColdStartTask.Builder().reportKey(ColdStartConstants.EVENT_QRUNTIME_FAST_INIT).task(new ITask() {
        @Override
        public void init(Application application) {
            // Calls ColdStartInitTask, which picks V0 or V1 init by the cold-start version and on
            // V1 queues the late half to the thread pool.
            ColdStartInitTask.initQRuntime(application);
        }
    }).build()),

    /**
     * PERF is the only task in this enum set with onlyExecuteInMainPro(true).
     */
    PERF(new ColdStartTask.Builder().reportKey(ColdStartConstants.EVENT_PERF).onlyExecuteInMainPro(true).task(new ITask() {
        @Override
        public void init(Application application) {
            // The early return keeps a second call from building another QPerf and starting a
            // second trace plugin.
            if (QPerf.isInstalled()) {
                return;
            }
            // One DynamicConfigImpl feeds the three feature flags below, the network config and
            // the trace config.
            DynamicConfigImpl config = new DynamicConfigImpl(AllsparkUtils.getPkgName(), AllsparkUtils.getPkgVersion(), AllsparkUtils.getPerfRate(), AllsparkUtils.getWhiteNetHost());
            boolean enableFps = config.isFPSEnable();
            boolean enableTraceMethod = config.isTraceEnable();
            boolean enableAnrTrace = config.isAnrEnable();

            QPerf.Builder builder = new QPerf.Builder(application);
            boolean isDefaultDebug = AllsparkUtils.isTraceDebugable();
            boolean isDebug = AllsparkUtils.isTraceLogable();

            // There are two separate switches. isTraceDebugable only adds the patch listener,
            // while isTraceLogable sets dev mode on both plugins and decides whether
            // QPerfDefaultLogImpl is installed.
            if (isDefaultDebug) {
                QPerfListener listener = new QPerfListener(application);
                builder.patchListener(listener);
            }
            NetWorkPlugin netPlugin = NetWorkPlugin.ins();
            NetConfig netConfig = new NetConfig(config, isDebug);
            netPlugin.setConfig(netConfig);
            builder.plugin(netPlugin);

            TracePlugin tracePlugin = new TracePlugin(new TraceConfig
                    .Builder()
                    .dynamicConfig(config)
                    .enableFPS(enableFps)
                    .enableMethodTrace(enableTraceMethod)
                    .enableAnrTrace(enableAnrTrace)
                    .isDev(isDebug)
                    .build());
            builder.plugin(tracePlugin);
            QPerf.init(builder.build());
            if (!isDebug) QPerf.setLogIml(new QPerfDefaultLogImpl());
            // Started only after QPerf.init has received the built config that contains this
            // plugin.
            tracePlugin.start();
        }
    }).build()),

    FAST_LOGIN(new ColdStartTask.Builder().reportKey(ColdStartConstants.EVENT_FAST_LOGIN)
            .sensitive(true).dependsOnIds(Collections.singletonList(ColdStartConstants.EVENT_DATA_TRACKER)).task(new ITask() {
        @Override
        public void init(Application application) {
            FastLoginService fastLoginService = (FastLoginService) FastLoginService.get();
            // setColdStartImproveClose gets true exactly when canUseV1 holds, and it is set before
            // fastLoginInit runs.
            fastLoginService.setColdStartImproveClose(ColdStartConstants.canUseV1(ColdStartQueueManager.coldStartVersion));
            LoginKit.get().fastLoginInit(application);
        }
    }).build());

    /**
     * Read by SparkColdProvider when it builds the main list, and by INNO_SDK while the enum is
     * still initialising.
     */
    public ColdStartTask task;

    SparkMainMethodEnum(ColdStartTask task) {
        this.task = task;
    }
}
