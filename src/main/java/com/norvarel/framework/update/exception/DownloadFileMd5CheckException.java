package com.norvarel.framework.update.exception;

/**
 * The downloaded package's MD5 differs from the one the update check gave.
 */
public class DownloadFileMd5CheckException extends Exception {
    public DownloadFileMd5CheckException(String message) {
        super(message);
    }
}
