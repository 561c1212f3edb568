/*
 * Checks a remote service for a newer app build, then drives the upgrade dialogs, the red-dot
 * notice and the download event reports from the answer. checkUpgrade builds the query, points a
 * new UpdateBuilder at an AppUpdateCallback and starts the check. The callback's onCheck decides
 * between a dialog, a toast or a red dot. onProgress, onSuccess, onFailed and onInstall then
 * update the dialog and report to the registered ReportLogger. The static fields are shared by
 * every instance and every callback, so the last check's item, task id and red-dot holder apply to
 * later calls.
 */
package com.quaveza.chirpnews.upgrade;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.utils.ActivityUtil;
import com.norvarel.framework.core.utils.MsgUtil;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.norvarel.framework.core.utils.UriUtil;
import com.norvarel.framework.http.model.ProgressUpdateEvent;
import com.norvarel.framework.http.napi.util.Preconditions;
import com.norvarel.framework.update.UpdateBuilder;
import com.norvarel.framework.update.basic.UpdateInitializer;
import com.norvarel.framework.update.download.IUpdateCallback;
import com.norvarel.framework.update.exception.DownloadFileMd5CheckException;
import com.norvarel.framework.update.update.model.UpdateDataItem;
import com.norvarel.open.manager.JFIdentifierManager;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.norvarel.qukan.pop.DialogManager;
import com.quaveza.chirpnews.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AppUpgradeManager {

    private static final String TAG = AppUpgradeManager.class.getSimpleName();

    /**
     * Set to the id of the last update that passed the network rule in onCheck, and sent back as
     * "sTaskId" on every later check until replaced.
     */
    private static String sTaskId;

    /**
     * Replaced on every checkUpgrade call; callbacks and dialogs read this field, so an older
     * callback works with the newest builder.
     */
    private UpdateBuilder builder;

    private static RedDoter sRedDoter;
    /**
     * Last item received from a successful check; onSuccess, onFailed, onInstall and the reopen
     * path in onCheck all read it.
     */
    private static UpdateDataItem sItemData;
    private static ReportLogger sReportLogger;

    /**
     * Static, so one logger serves all instances; while it is null, events are built but not
     * reported.
     */
    public static void setsReportLogger(ReportLogger reportLogger) {
        sReportLogger = reportLogger;
    }

    public static AppUpgradeManager obtain(Context context) {
        return new AppUpgradeManager(context);
    }

    /**
     * Runs UpdateInitializer.init on every construction, including each obtain call, before any
     * check can be made.
     */
    public AppUpgradeManager(Context context) {
        Preconditions.checkNotNull(context, "App upgrade init context is NULL!!!");
        UpdateInitializer.init(context);
    }

    public void checkUpgrade(Activity activity, String url, HashMap<String, String> headers, boolean isManual, boolean navigateRedNotice) {
        // Stops before anything is built when there is no activity or the URL fails UriUtil's
        // check.
        if (activity == null || !UriUtil.checkValidUrl(url)) {
            Log.e(TAG, "checkUpgrade: invalid param activity is null");
            return;
        }

        Preconditions.checkNotNull(activity, "App upgrade activity is NULL!!!");

        HashMap<String, String> queryParams = buildQueryParams(activity, isManual,navigateRedNotice);

        // Only logs; the build below still runs with whatever was returned.
        if (null == queryParams) {
            Log.e(TAG, "checkUpgrade: invalid query params");
        }

        File destDir = buildApkSaveDir(activity);
        if (null == destDir) {
            Log.e(TAG, "checkUpgrade: invalid destDir");
        }

        builder = new UpdateBuilder(activity.getApplicationContext())
                .url(url)
                .params(queryParams)
                .headers(headers)
                .savePath(destDir.getAbsolutePath())

                .icon(R.mipmap.ic_launcher)

                .callback(new AppUpdateCallback(activity, isManual));
        // Only automatic checks replace the red-dot holder, so a manual check keeps the one from
        // the last automatic check.
        if (!isManual) {
            sRedDoter = new RedDoter(builder);
        }
        // Starts the request; its results arrive through the AppUpdateCallback set above.
        builder.check();
    }

    /**
     * APKs are stored under an "upgrade" folder inside the app's private files directory.
     */
    protected File buildApkSaveDir(Activity activity) {
        return new File(activity.getApplicationContext().getFilesDir(), "upgrade");
    }

    /**
     * Boolean flags travel as "1"/"0": isManual true and navigateRedNotice false give manual=1 and
     * redPoint=0, and platform is always "1".
     */
    protected HashMap<String, String> buildQueryParams(Activity activity, boolean isManual,boolean navigateRedNotice) {
        HashMap<String, String> params = new HashMap<>();

        params.put("platform", "1");
        params.put("manual", isManual ? "1" : "0");
        params.put("redPoint", navigateRedNotice ? "1" : "0");

        params.put("tk", InnoMain.loadInfo(activity.getApplicationContext()));
        params.put("tuid", InnoMain.loadTuid(activity.getApplicationContext()));
        params.put("oaid", JFIdentifierManager.getInstance().getOaid());
        params.put("memberId", UserInfoManager.getMemberId());

        // Added only after an earlier check has stored a task id.
        if (!TextUtils.isEmpty(sTaskId)) {
            params.put("sTaskId", sTaskId);
        }
        return params;
    }

    /**
     * Static entry point that acts on the holder from the latest automatic check; it does nothing
     * when no tag has been recorded.
     */
    public static void dismissCurrRedDotManually() {
        if (null != sRedDoter) {
            sRedDoter.dismissRedDot();
        }
    }

    /**
     * True for any precondition other than 1. With 1, true only when NetworkUtil reports state 1,
     * so precondition 0 passes on any network, while 1 on state 2 fails; a null context always
     * fails.
     */
    protected boolean networkPreconditionSatisfied(Context context, int precondition) {
        if (null == context) {
            return false;
        }
        // precondition 1 requires network state 1 (wifi)
        if ((1 != precondition) ||
                (1 == precondition && NetworkUtil.getNetworkState(context) == 1)) {
            return true;
        }
        return false;
    }

    class AppUpdateCallback implements IUpdateCallback {

        /**
         * Weak, so a pending check does not keep a finished activity alive.
         */
        private WeakReference<Activity> activityRef;

        private UpgradeCheckDialog checkDialog;
        private UpgradeErrorDialog errorDialog;

        private boolean isManual;

        public AppUpdateCallback(Activity currActivity, boolean isManual) {
            this.activityRef = new WeakReference<>(currActivity);
            this.isManual = isManual;
        }

        @Override
        public void onCheck(boolean hasUpdate, boolean forceUpgrade, UpdateDataItem itemData, String msg, boolean checkSuccess) {
            Activity currActivity = activityRef.get();
            // If the activity is gone, nothing is shown and no shared state changes.
            if (!ActivityUtil.checkActivityExist(currActivity)) {
                return;
            }

            // When checkSuccess is set, the item from an earlier check is shown again with
            // progress visible, and this call's itemData is ignored; with no earlier item nothing
            // happens.
            if (checkSuccess) {
                if (null != sItemData) {
                    UpdateDataItem apkItem = sItemData;
                    UpgradeCheckDialog checkDialog = getUpgradeCheckDialog(apkItem, currActivity);
                    checkDialog.setNeedDownload(true);
                    checkDialog.showProgress(true);
                    DialogManager.showDialog(currActivity, checkDialog);

                    this.checkDialog = checkDialog;
                    controlRedDot(apkItem);
                }
                return;
            }

            // Feedback for "no update" is given only on manual checks: the newest-version dialog
            // when msg is empty, otherwise msg as a toast.
            if (!hasUpdate) {
                if (isManual) {
                    if (TextUtils.isEmpty(msg)) {
                        UpgradeNewestDialog aNewestVersion = new UpgradeNewestDialog(currActivity);
                        DialogManager.showDialog(currActivity, aNewestVersion);
                    } else {
                        MsgUtil.shortToast(msg);
                    }
                }
                return;
            }

            if (itemData == null) {
                return;
            }

            // Cached before the network rule, so an automatic check skipped for lack of wifi still
            // leaves this item for later callbacks.
            sItemData = itemData;
            boolean precondition = networkPreconditionSatisfied(currActivity.getApplicationContext(), itemData.wifi);
            if (!isManual && !precondition) {
                return;
            }

            sTaskId = "" + itemData.id;

            // Manual checks and display modes 2 and 3 get a dialog; mode 1 on an automatic check
            // only gets the red dot.
            if (isManual ||itemData.displayMode == 2||itemData.displayMode == 3) {
                UpgradeCheckDialog checkDialog = getUpgradeCheckDialog(itemData, currActivity);
                checkDialog.setNeedDownload(forceUpgrade);
                DialogManager.showDialog(currActivity, checkDialog);
                this.checkDialog = checkDialog;
            }
            controlRedDot(itemData);
        }

        /**
         * The dot turns on only for automatic checks with display mode 1 or 3, and its version is
         * recorded for later dismissal. Every other case turns it off and clears the tag, and a
         * manual check also tells the builder to dismiss the dot for that smallVersion.
         */
        private void controlRedDot(UpdateDataItem itemData) {
            if (!isManual && (itemData.displayMode == 1 || itemData.displayMode==3)) {
                UpgradeDotNotifier.notify(true);
                if (null != sRedDoter) {
                    sRedDoter.setDotedAppVersion(itemData.smallVersion);
                }
            } else {
                if (isManual) {
                    builder.dismissRedDot(itemData.smallVersion);
                }
                UpgradeDotNotifier.notify(false);
                if (null != sRedDoter) {
                    sRedDoter.setDotedAppVersion("");
                }
            }
        }

        private UpgradeCheckDialog getUpgradeCheckDialog(UpdateDataItem itemData, Activity currActivity) {
            // Uses sItemData.id, which both callers have already made equal to itemData.
            UpgradeCheckDialog checkDialog = new UpgradeCheckDialog(currActivity, builder, isManual,sItemData.id);
            checkDialog.setUpgradeTitle(itemData.title);
            checkDialog.setPackage(itemData.version, itemData.size);
            checkDialog.setDesc(itemData.desc);
            checkDialog.setForce(itemData.force == 1);
            // Normal upgrade priority; the retry path raises it to 1048577, the same value
            // ForceDialog uses.
            checkDialog.setPriority(65538);
            return checkDialog;
        }

        @Override
        public void onSuccess(String path) {
            // A forced upgrade keeps the dialog open and leaves download mode, while an optional
            // one is closed.
            boolean curForce = sItemData != null && sItemData.force == 1;
            if (null != checkDialog) {
                if (!curForce) {
                    checkDialog.dismiss();
                } else {
                    checkDialog.setNeedDownload(false);
                    checkDialog.showProgress(false);
                }
            }

            // status is 1 for manual and 0 for automatic checks, and selectedId ties the event to
            // the cached item.
            Map<String, Object> props = new HashMap<>();
            props.put("channel", "download");
            props.put("status", isManual ? 1 : 0);
            props.put("selectedId", sItemData.id);
            if (null != sReportLogger) {
                sReportLogger.dlSuccess(props);
            }
        }

        @Override
        public void onFailed(Throwable error, boolean isUserCancel, boolean isRetry) {
            Map<String, Object> props = new HashMap<>();
            props.put("channel", "download");
            props.put("status", isManual ? 1 : 0);
            props.put("selectedId", sItemData.id);

            String type;
            if (null != error) {
                String message = error.getMessage();
            }
            // MD5 check failures are reported as "md5"; every other error or a null error counts
            // as "download".
            if (null != error && error instanceof DownloadFileMd5CheckException) {
                type = "md5";
            } else {
                type = "download";
            }
            props.put("type", type);
            if (null != sReportLogger) {
                sReportLogger.dlFail(props);
            }

            // Failures are reported before this check, so they are logged even after the activity
            // is gone.
            Activity currActivity = activityRef.get();
            if (!ActivityUtil.checkActivityExist(currActivity)) {
                return;
            }

            // A plain user cancel shows no error dialog; a cancel that asks for retry still does.
            if (isUserCancel && !isRetry) {
                return;
            }

            // At most one error dialog is kept on screen at a time.
            if (null != errorDialog && errorDialog.isShowing()) {
                return;
            }

            errorDialog = new UpgradeErrorDialog(currActivity,
                    new UpgradeErrorDialog.Callback() {

                        @Override
                        public void onRetry() {
                            // Acts only when the check dialog exists but is not showing, as
                            // happens after it is cancelled below. It restarts the download,
                            // rebuilds the dialog with progress at raised priority and closes the
                            // error dialog.
                            if (null != checkDialog && !checkDialog.isShowing()) {
                                builder.retry();

                                checkDialog = (UpgradeCheckDialog) checkDialog.buildReal(currActivity);
                                checkDialog.setPriority(1048577);
                                checkDialog.showProgress(true);
                                DialogManager.showDialog(currActivity, checkDialog);

                                if (null != errorDialog && errorDialog.isShowing()) {
                                    errorDialog.cancel();
                                }
                            }
                        }
                    });

            if (null != sItemData) {
                errorDialog.setForce(sItemData.force == 1);
            }
            DialogManager.showDialog(currActivity, errorDialog);
            // The check dialog is cancelled after the error dialog is queued, so the retry path
            // above finds it hidden.
            if (null != checkDialog && checkDialog.isShowing()) {
                checkDialog.cancel();
            }
        }

        @Override
        public void onProgress(ProgressUpdateEvent event) {
            if (null != checkDialog) {
                // Forwards the byte counts so the open check dialog can draw progress.
                checkDialog.onProgressUpdate(event.bytes, event.total);
            }
        }

        @Override
        public void onInstall() {
            Map<String, Object> props = new HashMap<>();
            props.put("channel", "install");
            props.put("status", isManual ? 1 : 0);
            // Reports install with the same channel, status and selectedId layout as the download
            // events.
            props.put("selectedId", sItemData.id);
            if (null != sReportLogger) {
                sReportLogger.install(props);
            }
        }
    }

    /**
     * Lets the host app receive download-success, download-failure and install events as property
     * maps.
     */
    public interface ReportLogger {
        void dlSuccess(Map<String, Object> props);

        void dlFail(Map<String, Object> props);

        void install(Map<String, Object> props);
    }

    /**
     * Remembers which version's red dot was shown, so dismissCurrRedDotManually can clear it
     * through the builder of that check.
     */
    private class RedDoter {
        private UpdateBuilder initialUpgradeBuilder;
        private String redDotTag;

        public RedDoter(UpdateBuilder initialUpgradeBuilder) {
            this.initialUpgradeBuilder = initialUpgradeBuilder;
        }

        public void setDotedAppVersion(String smallVersion) {
            this.redDotTag = smallVersion;
        }

        public void dismissRedDot() {
            if (null != initialUpgradeBuilder) {
                // An empty tag, which is set when the dot was turned off, makes dismissal a no-op.
                if (!TextUtils.isEmpty(redDotTag)) {
                    initialUpgradeBuilder.dismissRedDot(redDotTag);
                }
            }
        }
    }
}
