package com.quaveza.chirpnews.business.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import com.quaveza.chirpnews.commonui.io.FileManager;
import com.quaveza.chirpnews.commonui.io.FileStreamManager;

import java.io.File;
import java.io.InputStream;

/**
 * 图片加载和缓存目录维护的基类
 */
public abstract class PicUrlLoaderBase {
    /**
     * Path under app storage. File names are appended directly, so it keeps both its leading and
     * trailing slash.
     */
    public static final String PHOTO_SAVE_DIR = "/Hive/Photo/";

    public static class ErrorCode {
        public static final int ERROR_SUCCESS = 0; //成功
        public static final int ERROR_UNKNOWN = -1;  //未知错误
    }

    /**
     * @param in          输入流
     * @param strFileName 图片文件名
     * @return 存储失败返回null
     */
    public static File saveToPhotoSaveDir(InputStream in, String strFileName) {
        // The write path and the returned path are built from the same string, so the returned
        // File is the one just written. Any failed write returns null.
        boolean bSucc = FileManager.getInstance().writeStreamToAppStorage(in, PHOTO_SAVE_DIR + strFileName);
        if (bSucc) {
            return FileManager.getInstance().getAppStoragePath(PHOTO_SAVE_DIR + strFileName);
        }
        return null;
    }

    /**
     * 将图片保存到相册
     *
     * @param bitmap      图片Bitmap
     * @param strFileName 图片文件名
     * @param recycle     将图片回收
     * @return 存储失败返回null
     */
    public static File saveToPhotoSaveDir(Bitmap bitmap, String strFileName, boolean recycle) {
        // recycle is passed straight to FileManager. Null is returned whenever the write reports
        // failure.
        if (FileManager.getInstance().writeBitmapToAppStorage(bitmap, PHOTO_SAVE_DIR + strFileName, recycle)) {
            return FileManager.getInstance().getAppStoragePath(PHOTO_SAVE_DIR + strFileName);
        }
        return null;
    }

    /**
     * 保存前置相机的图片
     */
    public static Rect saveFrontCameraBitmap(String strFileName, byte[] data) {
        return FileManager.getInstance().saveCameraBitmap(strFileName, data, FileStreamManager.CameraType.FrontCamera);
    }

    /**
     * 保存后置相机的图片
     */
    public static Rect saveBackgroundCameraBitmap(String strFileName, byte[] data) {
        return FileManager.getInstance().saveCameraBitmap(strFileName, data, FileStreamManager.CameraType.BackgroundCamera);
    }

    /**
     * 将图片保存到相册
     *
     * @param tempFile      图片文件
     * @param photoFileName 图片文件名
     * @return 存储失败返回null
     */
    public static File copyToPhotoSaveDir(File tempFile, String photoFileName) {
        // A null or empty name returns null before any copy is tried. Like the save methods, the
        // name is prefixed with PHOTO_SAVE_DIR here.
        if (TextUtils.isEmpty(photoFileName)) {
            return null;
        }
        return FileManager.getInstance().copyToAppStorage(tempFile, PHOTO_SAVE_DIR + photoFileName);
    }

    /**
     * 通知系统媒体库刷新
     */
    public static void refreshGallery(Context context, String strImgPath) {
        // The scan broadcast goes out only for a file that exists. A missing path is silently
        // ignored.
        if (new File(strImgPath).exists()) {
            Intent it = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(strImgPath)));
            context.sendBroadcast(it);
        }
    }
}
