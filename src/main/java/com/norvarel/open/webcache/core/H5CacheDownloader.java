/*
 * download() counts the job in running, then on the shared thread pool fetches the package bytes
 * and checks them against the item's MD5. It then wipes the module folder, unpacks the zip there,
 * and has H5CacheVersionSettings record and save the new version. Any failure along the way is
 * logged and dropped. The counter drops back in finally once each job ends, whatever its result.
 */
package com.norvarel.open.webcache.core;

import com.norvarel.framework.core.common.App;
import com.norvarel.open.webcache.model.OfflineResponseItem;
import com.norvarel.open.webcache.utils.ThreadPoolUtil;
import com.norvarel.platform.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a module's package (a zip), checks its MD5, unpacks it into files/h5cache/&lt;id&gt;/ in
 * place of the old one and records the new version.
 */
public class H5CacheDownloader {
    private static final H5CacheDownloader INSTANCE = new H5CacheDownloader();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Counts jobs queued or in progress. It is raised before submission, so isDownloading()
     * already counts a job still waiting in the pool.
     */
    private final AtomicInteger running = new AtomicInteger();

    public static H5CacheDownloader get() {
        return INSTANCE;
    }

    public boolean isDownloading() {
        return running.get() > 0;
    }

    public void download(final OfflineResponseItem item) {
        running.incrementAndGet();
        ThreadPoolUtil.getInstance.execute(() -> {
            try {
                // fetch throws before install when the download or the hash check fails, so a bad
                // package never touches the existing folder.
                install(item, fetch(item));
            } catch (Exception e) {
                LogUtils.e("H5CacheDownloader", "package " + item.getId() + ": " + e);
            } finally {
                running.decrementAndGet();
            }
        });
    }

    /** The folder of a module's unpacked package. */
    public static File moduleDir(long id) {
        // The id is the folder name; for example, id 42 gives h5cache/42 under the app's files
        // directory.
        return new File(App.get().getFilesDir(), "h5cache/" + id);
    }

    private byte[] fetch(OfflineResponseItem item) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(item.getUrl()).build()).execute()) {
            // A non-2xx status or a missing body fails the job.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            // The whole package is read into memory before hashing.
            byte[] bytes = response.body().bytes();
            // Signum 1 keeps the digest positive and %032x pads leading zeros, so a digest that
            // starts with a zero byte still gives 32 hex digits; the comparison then ignores case.
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
            if (!md5.equalsIgnoreCase(item.getMd5())) {
                throw new IOException("md5 " + md5 + " is not " + item.getMd5());
            }
            return bytes;
        }
    }

    private void install(OfflineResponseItem item, byte[] zip) throws IOException {
        File dir = moduleDir(item.getId());
        // The old files are removed first so stale ones don't linger; from here on, a failure
        // leaves the folder partly filled while the recorded version stays the old one.
        deleteAll(dir);
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            byte[] buffer = new byte[8192];
            // The trailing separator stops a sibling such as h5cache/42x from passing the prefix
            // test for h5cache/42.
            String root = dir.getCanonicalPath() + File.separator;
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                // Canonical paths resolve .. segments and links, so an entry like ../other/x fails
                // this test and aborts the install.
                if (!(file.getCanonicalPath() + File.separator).startsWith(root)) {
                    throw new IOException("entry outside module folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Entries may arrive without their directory entries, so parent folders are
                // created for every file.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // that file.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        // The version is recorded only after all entries are written, and update changes nothing
        // unless the id is already in the settings.
        H5CacheVersionSettings.get().update(item);
        H5CacheVersionSettings.get().sync();
    }

    /**
     * Works depth first: children are removed before their folder, since File.delete fails on a
     * non-empty directory. A missing folder gives null from listFiles and a false delete, so
     * nothing happens.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
