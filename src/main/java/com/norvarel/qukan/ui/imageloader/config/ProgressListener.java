package com.norvarel.qukan.ui.imageloader.config;

/**
 * Marks a caller that follows a load's download progress; ProgressInterceptor keeps it by URL.
 */
public interface ProgressListener {
}
