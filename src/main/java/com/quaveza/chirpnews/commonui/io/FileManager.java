package com.quaveza.chirpnews.commonui.io;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's file helper. The settings screen measures and clears the app cache through it: the
 * internal cache dir (image and HTTP caches live there) and the external cache dir when present.
 * The photo helpers (business.preview.PicUrlLoaderBase) write under the app storage: the app's
 * external files dir, or its files dir when there is no external storage.
 */
public class FileManager {

    private static final FileManager INSTANCE = new FileManager();

    public static FileManager getInstance() {
        return INSTANCE;
    }

    /** Total size in bytes of the files under the app's cache dirs. */
    public long getAppCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        return size;
    }

    /** Deletes everything under the app's cache dirs, keeping the dirs themselves. */
    public void clearAppCache() {
        for (File dir : cacheDirs()) {
            File[] children = dir == null ? null : dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
    }

    /** The file at this path under the app storage ("/Hive/Photo/a.jpg"). */
    public File getAppStoragePath(String path) {
        Context context = Utils.getApp();
        File root = context.getExternalFilesDir(null);
        return new File(root != null ? root : context.getFilesDir(), path);
    }

    /** Writes the stream to the path under the app storage; false when it can't. */
    public boolean writeStreamToAppStorage(InputStream in, String path) {
        File file = getAppStoragePath(path);
        File dir = file.getParentFile();
        if (in == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }

    /** Writes the bitmap as a JPEG to the path under the app storage, recycling it if asked. */
    public boolean writeBitmapToAppStorage(Bitmap bitmap, String path, boolean recycle) {
        if (bitmap == null) {
            return false;
        }
        File file = getAppStoragePath(path);
        File dir = file.getParentFile();
        boolean written = false;
        if (dir.isDirectory() || dir.mkdirs()) {
            try (OutputStream out = new FileOutputStream(file)) {
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                file.delete();
            }
        }
        if (recycle) {
            bitmap.recycle();
        }
        return written;
    }

    /**
     * Saves a camera picture (JPEG bytes) upright under the app storage: the back camera's is turned
     * 90 degrees, the front camera's 270 degrees and mirrored. Returns the saved picture's bounds, or
     * null when it can't be decoded or written.
     */
    public Rect saveCameraBitmap(String fileName, byte[] data, FileStreamManager.CameraType cameraType) {
        Bitmap picture = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (picture == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        if (cameraType == FileStreamManager.CameraType.FrontCamera) {
            matrix.postRotate(270);
            matrix.postScale(-1, 1);
        } else {
            matrix.postRotate(90);
        }
        Bitmap upright = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        Rect bounds = new Rect(0, 0, upright.getWidth(), upright.getHeight());
        return writeBitmapToAppStorage(upright, fileName, true) ? bounds : null;
    }

    /** Copies the file to the path under the app storage; null when it can't. */
    public File copyToAppStorage(File source, String path) {
        try (InputStream in = new FileInputStream(source)) {
            return writeStreamToAppStorage(in, path) ? getAppStoragePath(path) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private File[] cacheDirs() {
        Context context = Utils.getApp();
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
