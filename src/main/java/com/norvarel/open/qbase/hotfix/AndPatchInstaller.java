/*
 * Installs hot patches in the app's main process. install checks the process, guards against a
 * crash left by an earlier install, builds a signed update URL, creates an AndPatch and starts it
 * on a single worker thread, waiting at most syncInstallTimeout for that first run. Afterwards the
 * same worker thread loops without end, re-running the patch startup and reporting the patch
 * profile every pollGap milliseconds. A SharedPreferences marker is written before each install
 * attempt and cleared after it, so the next launch can detect a process death during install and
 * skip patching once. Results and failures go to an optional ReportListener, and a Config tunes
 * the timeout and the poll gap.
 */
package com.norvarel.open.qbase.hotfix;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.core.utils.NameValueUtils;
import com.norvarel.framework.http.napi.util.Util;
import com.norvarel.open.manager.JFIdentifierManager;
import com.norvarel.open.qbase.inno.InnoMainHelper;
import com.norvarel.qukan.patch.AndPatch;
import com.norvarel.qukan.patch.AndPatchProfile;
import com.norvarel.qukan.patch.PatchConfig;
import com.norvarel.qukan.patch.utils.IOUtil;
import com.norvarel.qukan.patch.utils.ValueUtil;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public class AndPatchInstaller {

    /**
     * Default wait for the first patch run is 1000 ms; the default poll gap is 10 minutes, or
     * 600000 ms.
     */
    private static final long DEFAULT_SYNC_INSTALL_TIMEOUT = 1000L;
    private static final long DEFAULT_POLL_GAP = 10 * 60 * 1000L;
    private static final long MIN_SYNC_INSTALL_TIMEOUT = 1L;
    /**
     * Floors applied in setConfig; 3 minutes is 180000 ms.
     */
    private static final long MIN_POLL_GAP = 3 * 60 * 1000L;

    /**
     * SharedPreferences file that holds the install crash marker.
     */
    private static final String INSTALL_JVM_CRASH_SP = "andpatch_extra";

    /**
     * Created lazily by ins(); the constructor is public, so other instances, each with its own
     * worker thread, can still be made.
     */
    private static AndPatchInstaller INSTANCE;
    /**
     * Cached process name, filled by getCurProcessName and reused on later calls once it is
     * non-empty.
     */
    private static String sCurProcessName;

    /**
     * Clamped copies of the Config values; these fields, not the Config object, drive the sleep
     * and the wait.
     */
    private long pollGap = DEFAULT_POLL_GAP;
    private long syncInstallTimeout = DEFAULT_SYNC_INSTALL_TIMEOUT;

    private Config config;
    private ReportListener listener;

    /**
     * One worker thread runs the first install and then the endless poll loop, so its tasks run
     * strictly in submission order.
     */
    private ExecutorService patchExecutor;

    public AndPatchInstaller() {
        patchExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            private AtomicInteger index = new AtomicInteger();

            @Override
            public Thread newThread(Runnable runnable) {
                Thread t = new Thread(runnable);
                t.setName("t-patch");
                return t;
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public synchronized static AndPatchInstaller ins() {
        if (INSTANCE == null) {
            INSTANCE = new AndPatchInstaller();
        }
        return INSTANCE;
    }

    public void setConfig(AndPatchInstaller.Config config) {
        if (config == null) {
            return;
        }
        // Values below the floors are raised, e.g. a pollGap of 0 becomes 180000 ms and a
        // syncInstallTimeout of 0 becomes 1 ms.
        this.pollGap = Math.max(config.pollGap, MIN_POLL_GAP);
        this.syncInstallTimeout = Math.max(config.syncInstallTimeout, MIN_SYNC_INSTALL_TIMEOUT);
        // The raw Config is kept, so getConfig can return pollGap 0 while the installer uses
        // 180000.
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    public ReportListener getListener() {
        return listener;
    }

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    /**
     * Reads versionName and versionCode from the package manager; if the package lookup fails, it
     * returns false without trying an install.
     */
    public boolean install(Application app, String host, Map<String, String> mock, boolean debug) {
        String processName = getCurProcessName(app);
        String packageName = app.getPackageName();
        PackageInfo pi = null;
        try {
            pi = app.getPackageManager().getPackageInfo(packageName, 0);
            int versionCode = pi.versionCode;
            return install(app, processName, pi.versionName, versionCode, host, mock, debug);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only when the patch was prepared and its first run either finished or timed
     * out; it returns false in any non-main process, after a detected crash, or on a failure.
     */
    public boolean install(
            Application app,
            String processName,
            String versionName,
            int versionCode,
            String host,
            Map<String, String> mock,
            boolean debug
    ) {
        boolean installed = false;
        if (TextUtils.isEmpty(processName)) {
            return installed;
        }
        if (TextUtils.isEmpty(app.getPackageName())) {
            return installed;
        }
        // Patching runs only in the main process, whose name equals the package name; a process
        // named pkg:push is skipped.
        if (!ValueUtil.equals(processName, app.getPackageName())) {
            return installed;
        }
        if (!ValueUtil.equals(processName, app.getPackageName())) {
            return installed;
        }
        // The checker writes its marker here, before any patch work, so a process death before
        // resetCrashRecord leaves the marker for the next launch.
        PatchJVMCrashChecker jvmCrashChecker = new PatchJVMCrashChecker(app);
        boolean jvmCrashed = jvmCrashChecker.checkJvmCrash();
        // A marker left by the previous launch means that launch died mid-install, so this launch
        // skips patching once; the checker has already removed the marker, so the launch after
        // this one tries again.
        if (jvmCrashed) {
            reportJvmCrash();
            return installed;
        }

        String syncUpdateUrl;
        AndPatch andPatch;
        try {

            syncUpdateUrl = compositeSyncUrl(app, versionName, versionCode, host, debug);
            andPatch = prepareAndPatch(app, processName, versionName, versionCode, syncUpdateUrl, mock, debug);
            applyPatch(andPatch);
            installed = true;
        } catch (Throwable e) {
            e.printStackTrace();
            reportInstallFailure(e);
        }
        // Reached on success and on caught failures alike, so only a process death leaves the
        // marker behind.
        jvmCrashChecker.resetCrashRecord();
        return installed;
    }

    /**
     * Forces http in debug and https otherwise, then adds app, device and identifier parameters; a
     * missing identity.hash asset leaves apkIdentity empty.
     */
    private String compositeSyncUrl(Application app, String versionName, int versionCode, String host, boolean debug) {
        String identity = "";
        try {
            identity = IOUtil.toString(app.getAssets().open("identity.hash"), Charset.forName("utf-8"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse(host).buildUpon()
                .scheme(debug ? "http" : "https")
                .appendQueryParameter("versionName", versionName)
                .appendQueryParameter("version", String.valueOf(versionCode))
                .appendQueryParameter("dtu", getDtu(app))
                .appendQueryParameter("deviceCode", DeviceUtil.getDeviceCode(app))
                .appendQueryParameter("ma", Build.MANUFACTURER)
                .appendQueryParameter("os", "" + Build.VERSION.SDK_INT)
                .appendQueryParameter("apkIdentity", identity)
                .appendQueryParameter("time", "" + System.currentTimeMillis())
                .appendQueryParameter("tk", "" + InnoMainHelper.loadInfo())
                .appendQueryParameter("tuid", "" + InnoMain.loadTuid(app))
                .appendQueryParameter("oaid", "" + JFIdentifierManager.getInstance().getOaid())
                .build();
        // The sign covers every parameter added above and is appended last, so it does not cover
        // itself, and any parameter added after this point would be unsigned.
        Set<String> names = uri.getQueryParameterNames();
        ArrayList<NameValueUtils.NameValuePair> pairs = new ArrayList<>();
        for (String name : names) {
            pairs.add(new NameValueUtils.NameValuePair(name, uri.getQueryParameter(name)));
        }
        String sign = Util.sign(pairs);
        uri = uri.buildUpon().appendQueryParameter("sign", sign).build();
        return uri.toString();
    }

    /**
     * Asks the patch library to verify process name, version code and version name, and passes
     * these with the URL and the mock map.
     */
    private static AndPatch prepareAndPatch(
            Application application,
            String processName,
            String version,
            int versionCode,
            String updateUrl,
            Map<String, String> mock,
            boolean debug
    ) throws Exception {
        PatchConfig config = new PatchConfig.Builder()
                .debug(debug)
                .verifyProcessName(true)
                .verifyVersionCode(true)
                .verifyVersionName(true)
                .build();
        return new AndPatch(application, config, processName, version, versionCode, updateUrl, mock);
    }

    /**
     * A timeout is logged and not reported, so install still returns true while the run continues
     * on the worker. Any other failure, such as an exception thrown by startup, is rethrown as
     * IOException.
     */
    private void applyPatch(AndPatch andPatch) throws IOException {
        if (andPatch == null) {
            return;
        }
        try {
            Future<Boolean> future = patchExecutor.submit(new PatchInstallProcedure(andPatch));
            future.get(syncInstallTimeout, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        }
    }

    /**
     * First task on the worker: it runs startup(true) once, then reports the profile and queues
     * the poll loop behind itself, even if startup throws.
     */
    class PatchInstallProcedure implements Callable<Boolean> {

        private AndPatch andPatch;

        PatchInstallProcedure(AndPatch andPatch) {
            this.andPatch = andPatch;
        }

        @Override
        public Boolean call() throws Exception {
            try {
                // The worker thread is reused, and Looper.prepare throws when the thread already
                // has a Looper, so the Looper is prepared only once.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                andPatch.startup(true);
            } finally {
                safeReportPatchInstallation(AndPatchProfile.fetchProfile());
                // Submitted from the worker itself, so the loop starts after this call returns and
                // then holds the single thread; later tasks on patchExecutor wait behind it.
                patchExecutor.submit(new PatchPollProcedure(andPatch));
            }

            return true;
        }

    }

    /**
     * Runs startup(false), reports the profile and sleeps pollGap, repeating without end; errors
     * are logged and the loop goes on.
     */
    class PatchPollProcedure implements Runnable {

        private AndPatch andPatch;

        PatchPollProcedure(AndPatch andPatch) {
            this.andPatch = andPatch;
        }

        @Override
        public void run() {
            while (true) {
                try {
                    andPatch.startup(false);
                    safeReportPatchInstallation(AndPatchProfile.fetchProfile());
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so a failed round also pauses; with the default gap, a
                    // failing startup is retried every 600000 ms.
                    safePause();
                }
            }
        }
    }

    /**
     * The listener is read at call time, so one set after install still gets later poll reports;
     * this report runs on the worker thread.
     */
    private void safeReportPatchInstallation(List<Map<String, Object>> patchInfos) {
        if (listener != null) {
            listener.reportPatchInstallation(patchInfos);
        }
    }

    private void reportInstallFailure(Throwable e) {
        if (listener != null) {
            listener.reportInstallFailure(e);
        }
    }

    private void reportJvmCrash() {
        if (listener != null) {
            listener.reportJvmCrash();
        }
    }

    /**
     * An interrupt is logged, and the loop continues without waiting out the full gap.
     */
    private void safePause() {
        try {
            Thread.sleep(pollGap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the channel from the APK through Walle; when none is found, the literal ErrorChannel
     * is sent as dtu.
     */
    private static String getDtu(Context ctx) {
        ChannelInfo info = WalleChannelReader.getChannelInfo(ctx);
        if (info != null) {
            return info.getChannel();
        } else {
            return "ErrorChannel";
        }
    }

    /**
     * Tries /proc/<pid>/cmdline, then the ActivityManager list of running processes; a non-empty
     * name is cached in sCurProcessName.
     */
    private static String getCurProcessName(Context context) {
        if (!TextUtils.isEmpty(sCurProcessName)) {
            return sCurProcessName;
        }
        sCurProcessName = getProcessName(android.os.Process.myPid());
        if (!TextUtils.isEmpty(sCurProcessName)) {
            return sCurProcessName;
        }
        // The do/while(false) runs once and gives break a block to leave once a name is found; it
        // starts by repeating the /proc read.
        do {
            try {
                int pid = android.os.Process.myPid();
                sCurProcessName = getProcessName(pid);
                if (!TextUtils.isEmpty(sCurProcessName)) {
                    break;
                }
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager == null) {
                    return sCurProcessName;
                }
                List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
                // If no entry matches the pid, the result stays null or empty, and install then
                // treats the process as non-main.
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                    if (appProcess.pid == pid) {
                        sCurProcessName = appProcess.processName;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (false);
        return sCurProcessName;
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments; trim strips NUL characters at either end,
            // because they sort below the space character.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Returns null when the file can't be read.
        return null;
    }

    /**
     * Keeps a marker in SharedPreferences across launches to tell whether the last install attempt
     * ended with the process dying.
     */
    static class PatchJVMCrashChecker {

        private static final String CRASH_KEY = "status_oops";

        private Context context;
        private SharedPreferences sp;

        PatchJVMCrashChecker(Context context) {
            this.context = context;
            sp = context.getSharedPreferences(INSTALL_JVM_CRASH_SP, Context.MODE_PRIVATE);
        }

        /**
         * If the marker is present, it clears it and returns true; otherwise it writes the marker
         * and returns false. commit writes synchronously, so the marker is on disk before patching
         * starts.
         */
        boolean checkJvmCrash() {
            boolean jvmCrashed = false;
            String marker = sp.getString(CRASH_KEY, "");
            if (!TextUtils.isEmpty(marker)) {
                jvmCrashed = true;
                sp.edit().remove(CRASH_KEY).commit();
            } else {
                sp.edit().putString(CRASH_KEY, "stub").commit();
            }
            return jvmCrashed;
        }

        void resetCrashRecord() {
            if (sp != null) {
                sp.edit().remove(CRASH_KEY).commit();
            }
        }

    }

    /**
     * reportInstallFailure and reportJvmCrash are called on the thread that calls install;
     * reportPatchInstallation is called on the worker thread.
     */
    public interface ReportListener {
        void reportInstallFailure(Throwable e);

        void reportJvmCrash();

        void reportPatchInstallation(List<Map<String, Object>> patchInfos);
    }

    /**
     * Plain holder whose fields default to 0, so an unset value ends up at the floor in setConfig,
     * such as 180000 ms for pollGap.
     */
    public static class Config {

        private long pollGap;
        private long syncInstallTimeout;

        public long getPollGap() {
            return pollGap;
        }

        public void setPollGap(long pollGap) {
            this.pollGap = pollGap;
        }

        public long getSyncInstallTimeout() {
            return syncInstallTimeout;
        }

        public void setSyncInstallTimeout(long syncInstallTimeout) {
            this.syncInstallTimeout = syncInstallTimeout;
        }

    }
}
