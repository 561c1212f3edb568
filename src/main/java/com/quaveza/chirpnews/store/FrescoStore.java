package com.quaveza.chirpnews.store;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.io.File;

/**
 * Fresco存储库
 */
public class FrescoStore {

    /**
     * 初始化Fresco
     */
    public static void init(Context context, File rootDirectoryPath) {
        // Fresco must be initialized before any image view or pipeline call is made.
        // Fresco's Java paths only (useNativeCode false, Java memory chunks and transcoder): its
        // native libraries do not load on every host this app runs on.
        Fresco.initialize(context, initImagePipelineConfig(context, rootDirectoryPath), null, false);
    }

    /**
     * 图像管道配置
     *
     * @param context 上下文
     * @return 返回配置对象
     */
    private static ImagePipelineConfig initImagePipelineConfig(Context context, File rootDirectoryPath) {

        // Network images go through OkHttpStore's image client, which has 15 s timeouts and no
        // HttpRequestIntercept.
        return OkHttpImagePipelineConfigFactory.newBuilder(context, OkHttpStore.getImageClint())
                .setDownsampleEnabled(true)//根据ImageView的大小缩小图片
                .setMainDiskCacheConfig(initMainDiskCacheConfig(context, rootDirectoryPath))//主要的磁盘缓存配置
                .setResizeAndRotateEnabledForNetwork(true)//默认情况下，调整大小和旋转功能对网络图片是禁用的
                .setSmallImageDiskCacheConfig(initSmallDiskCacheConfig(context, rootDirectoryPath))//设置小批量缓存到磁盘上，将图片缓存分为大图和小图
                .setDownsampleEnabled(true)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
    }

    /**
     * 小批量磁盘缓存配置
     *
     * @param context 上下文
     * @return 返回磁盘缓存配置
     */
    private static DiskCacheConfig initSmallDiskCacheConfig(Context context, File rootDirectoryPath) {
        // Small-image cache limits are 30 MB normally, 10 MB on low disk and 5 MB on very low
        // disk; ByteConstants.MB is 1024 * 1024, so 30 MB is 31,457,280 bytes.
        return DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(rootDirectoryPath)
                .setBaseDirectoryName("small")
                .setMaxCacheSize(
                        30 * ByteConstants.MB)//默认缓存的最大大小
                .setMaxCacheSizeOnLowDiskSpace(
                        10 * ByteConstants.MB)//缓存的最大大小,使用设备时低磁盘空间
                .setMaxCacheSizeOnVeryLowDiskSpace(
                        5 * ByteConstants.MB)//缓存的最大大小,当设备极低磁盘空间
                .setIndexPopulateAtStartupEnabled(true)
                .build();
    }

    /**
     * 初始化主要磁盘缓存配置
     *
     * @param context 上下文
     * @return 返回磁盘缓存配置
     */
    private static DiskCacheConfig initMainDiskCacheConfig(Context context, File rootDirectoryPath) {
        // The main cache is 120/40/20 MB, four times the small cache. Both live under
        // rootDirectoryPath in the sibling folders "default" and "small", which must keep
        // different names so the two caches do not share files. The index is read from disk at
        // startup.
        return DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(rootDirectoryPath)
                .setBaseDirectoryName("default")
                .setMaxCacheSize(
                        120 * ByteConstants.MB)//默认缓存的最大大小
                .setMaxCacheSizeOnLowDiskSpace(
                        40 * ByteConstants.MB)//缓存的最大大小,使用设备时低磁盘空间
                .setMaxCacheSizeOnVeryLowDiskSpace(
                        20 * ByteConstants.MB)//缓存的最大大小,当设备极低磁盘空间
                .setIndexPopulateAtStartupEnabled(true)
                .build();
    }
}
