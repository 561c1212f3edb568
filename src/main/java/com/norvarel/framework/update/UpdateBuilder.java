/*
 * Runs an app update from the check through download to install. check() and every download run
 * one after another on a single background thread shared by all builders, and each result is
 * posted back through mainHandler. item holds the last offer from check(); until it is set, no
 * download starts and install() opens nothing. A package is written to a .part file and renamed
 * only when complete, so the final file under savePath, named from the offer's version, is what
 * tells check() and install() that the package is ready. Dismissed red dots persist in shared
 * preferences, so they hold across instances.
 */
package com.norvarel.framework.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvarel.framework.http.model.ProgressUpdateEvent;
import com.norvarel.framework.update.download.IUpdateCallback;
import com.norvarel.framework.update.exception.DownloadFileMd5CheckException;
import com.norvarel.framework.update.update.model.UpdateDataItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One update check and what follows it: check() asks the update server (GET url with the params
 * and the app's versionCode; answer {code, message, data: UpdateDataItem or null}), download()
 * fetches the offered package into savePath, checks its MD5 and opens the installer, preload()
 * fetches it silently for a later install(), back() keeps a download going with the dialog gone
 * (progress in a notification), retry() repeats the last download. Every callback runs on the
 * main thread.
 */
public class UpdateBuilder {
    private static final String PREFS = "framework_update";
    private static final String KEY_DISMISSED = "dismissed_red_dots";
    private static final String CHANNEL = "app_update";
    private static final int NOTIFY_ID = 0x7570;
    /**
     * One HTTP client shared by every instance, for both checks and downloads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * A single thread, so a check and a download from any builder queue behind each other and
     * never overlap.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private Map<String, String> params = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();
    private String savePath;
    private int icon;
    /**
     * Set it before check() or a download; only install() tests it for null.
     */
    private IUpdateCallback callback;

    /**
     * The last offer from check(). Every download and install() reads it.
     */
    private UpdateDataItem item;
    /**
     * Stops a second download from starting while one runs. It is set on start and cleared in the
     * posted success or failure.
     */
    private boolean downloading;
    /**
     * Remembers whether the last download was meant to install, so retry() repeats the same kind.
     */
    private boolean lastInstallAfter;
    /**
     * Once true, the progress also goes to the notification.
     */
    private boolean inBackground;

    public UpdateBuilder(Context context) {
        // The application context is kept, so a running download holds no Activity.
        this.context = context.getApplicationContext();
    }

    public UpdateBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * A null map keeps the current one. The given map is kept by reference, so later changes to it
     * show up in the next check.
     */
    public UpdateBuilder params(HashMap<String, String> params) {
        if (params != null) {
            this.params = params;
        }
        return this;
    }

    public UpdateBuilder headers(HashMap<String, String> headers) {
        if (headers != null) {
            this.headers = headers;
        }
        return this;
    }

    public UpdateBuilder savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public UpdateBuilder icon(int icon) {
        this.icon = icon;
        return this;
    }

    public UpdateBuilder callback(IUpdateCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Asks the server. An offer comes back through onCheck(true, needsDownload, item, ..): the
     * second argument is false when the package is already saved and only needs installing.
     * No offer gives onCheck(false, .., null, "", ..); a failure gives its message.
     */
    public void check() {
        EXECUTOR.execute(() -> {
            try {
                // A malformed url throws here and ends in the generic failure below.
                HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // A null value is sent as an empty value, e.g. channel=null becomes
                    // "channel=".
                    query.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                // addQueryParameter appends rather than replaces, so a versionCode entry in params
                // would be sent twice.
                query.addQueryParameter("versionCode", String.valueOf(appVersionCode()));
                Request.Builder request = new Request.Builder().url(query.build());
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    request.header(e.getKey(), e.getValue());
                }
                JsonObject answer;
                // The body is read whole, and the response is closed before parsing.
                try (Response response = CLIENT.newCall(request.build()).execute()) {
                    answer = new Gson().fromJson(response.body().string(), JsonObject.class);
                }
                // Only a present code of 0 counts as success. An empty body parses to null and
                // also fails here.
                if (answer == null || !answer.has("code") || answer.get("code").getAsInt() != 0) {
                    String msg = answer != null && answer.has("message") ? answer.get("message").getAsString() : "检查更新失败";
                    post(() -> callback.onCheck(false, false, null, msg, false));
                    return;
                }
                // A missing, null or non-object data field means no offer.
                UpdateDataItem offer = answer.has("data") && answer.get("data").isJsonObject()
                        ? new Gson().fromJson(answer.get("data"), UpdateDataItem.class) : null;
                if (offer == null) {
                    post(() -> callback.onCheck(false, false, null, "", false));
                    return;
                }
                // The tag checked is smallVersion, the same tag that dismissRedDot() stores.
                if (dismissedRedDots().contains(offer.smallVersion)) {
                    // the red dot of this version was dismissed: keep only the dialog
                    offer.displayMode = offer.displayMode == 3 ? 2 : offer.displayMode == 1 ? 0 : offer.displayMode;
                }
                // item is set before packageFile() is called, so the file name comes from this
                // offer. For example, smallVersion "5.1" checks for update-5.1.apk.
                item = offer;
                boolean needsDownload = !packageFile().exists();
                post(() -> callback.onCheck(true, needsDownload, offer, "", false));
            } catch (IOException | RuntimeException e) {
                post(() -> callback.onCheck(false, false, null, "检查更新失败，请稍后重试", false));
            }
        });
    }

    /** Downloads the offered package with progress, then opens the installer. */
    public void download() {
        startDownload(true);
    }

    /** Downloads the offered package without progress, for a later install(). */
    public void preload() {
        startDownload(false);
    }

    /** The user left the progress dialog: the download goes on, its progress in a notification. */
    public void back() {
        // The flag is never cleared here. notifyProgress starts showing from the next chunk read.
        inBackground = true;
        // A running download just goes on. Otherwise a download that installs is started.
        if (!downloading) {
            startDownload(true);
        }
    }

    public void retry() {
        // lastInstallAfter is false before any download, so in that case retry() behaves like
        // preload().
        startDownload(lastInstallAfter);
    }

    /** Opens the system installer for the saved package. */
    public void install() {
        File file = packageFile();
        // Returns without a callback when there is no offer or the package is not complete.
        if (item == null || !file.exists()) {
            return;
        }
        // The authority is the package name plus ".update.fileprovider" and must match a
        // FileProvider the app declares.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".update.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        if (callback != null) {
            callback.onInstall();
        }
    }

    /** Remembers that the red dot of this version was dismissed; later checks don't ask for it. */
    public void dismissRedDot(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        Set<String> dismissed = new HashSet<>(dismissedRedDots());
        dismissed.add(tag);
        prefs().edit().putStringSet(KEY_DISMISSED, dismissed).apply();
    }

    private void startDownload(boolean installAfter) {
        // Calls made while a download runs are dropped, so repeated taps don't queue duplicates.
        if (item == null || downloading) {
            return;
        }
        downloading = true;
        lastInstallAfter = installAfter;
        // The offer and the target file are captured now, so a later check that replaces item does
        // not change this download's url, md5 or file.
        UpdateDataItem offer = item;
        File file = packageFile();
        EXECUTOR.execute(() -> {
            try {
                fetch(offer.url, file, installAfter);
                // An empty md5 skips the check. The case is ignored because md5() gives lowercase
                // hex.
                if (!TextUtils.isEmpty(offer.md5) && !offer.md5.equalsIgnoreCase(md5(file))) {
                    // The bad file is removed so that check() and install() don't take it as
                    // ready.
                    file.delete();
                    throw new DownloadFileMd5CheckException("MD5 of " + file.getName() + " differs from " + offer.md5);
                }
                post(() -> {
                    // The flag is cleared before calling back, so onSuccess may start another
                    // download.
                    downloading = false;
                    cancelNotification();
                    callback.onSuccess(file.getAbsolutePath());
                    if (installAfter) {
                        install();
                    }
                });
            } catch (Exception e) {
                // The partial file is removed on any failure, including an HTTP error or a failed
                // rename.
                File partial = new File(file.getPath() + ".part");
                partial.delete();
                post(() -> {
                    downloading = false;
                    cancelNotification();
                    // Failures are reported with the user-cancel and retry flags both false.
                    callback.onFailed(e, false, false);
                });
            }
        });
    }

    private void fetch(String from, File to, boolean withProgress) throws IOException {
        File partial = new File(to.getPath() + ".part");
        // Creates savePath's directories when they are missing.
        partial.getParentFile().mkdirs();
        try (Response response = CLIENT.newCall(new Request.Builder().url(from).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body throws, and startDownload cleans up.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: HTTP " + response.code());
            }
            // This is -1 when the server sends no length.
            long total = body.contentLength();
            long bytes = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    bytes += n;
                    // There is one posted event per read of up to 8192 bytes, so a 4 MB file gives
                    // at least 512 posts.
                    if (withProgress) {
                        ProgressUpdateEvent event = new ProgressUpdateEvent(bytes, total);
                        post(() -> {
                            callback.onProgress(event);
                            notifyProgress(event);
                        });
                    }
                }
            }
        }
        // The final name appears only after every byte is written.
        if (!partial.renameTo(to)) {
            throw new IOException("can't save " + to);
        }
    }

    private void notifyProgress(ProgressUpdateEvent event) {
        // Nothing is shown until back() has been called, nor when no icon was set.
        if (!inBackground || icon == 0) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists is harmless, so this runs on every update.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "更新", NotificationManager.IMPORTANCE_LOW));
        }
        // The product is computed in long, so large files don't overflow. For example, 3,000,000
        // of 12,000,000 bytes gives 25. An unknown total gives 0 with an indeterminate bar.
        int percent = event.total > 0 ? (int) (event.bytes * 100 / event.total) : 0;
        // The fixed id makes each update replace the previous notification.
        manager.notify(NOTIFY_ID, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon)
                .setContentTitle(item.title)
                .setProgress(100, percent, event.total <= 0)
                .setOnlyAlertOnce(true)
                .build());
    }

    private void cancelNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This runs on success and on failure, even when no notification was shown.
        manager.cancel(NOTIFY_ID);
    }

    private File packageFile() {
        // smallVersion is preferred, with version as the fallback. For example, version "2.3" with
        // no smallVersion gives update-2.3.apk, and with no offer the name is update.apk.
        String name = item == null ? "update" : "update-" + (TextUtils.isEmpty(item.smallVersion) ? item.version : item.smallVersion);
        return new File(savePath, name + ".apk");
    }

    private int appVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            // Any lookup failure sends versionCode 0.
            return 0;
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private Set<String> dismissedRedDots() {
        // Returns an empty set when nothing was stored. dismissRedDot copies it before adding.
        return prefs().getStringSet(KEY_DISMISSED, new HashSet<>());
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static String md5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new java.io.FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // Each byte becomes two lowercase hex digits (byte 0x0f gives "0f"), so the 16 digest
            // bytes give 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
