package com.norvarel.framework.multidown.exceptions;

/** A download that can't be made as asked: a bad url, path or mark, or a destination already downloading. */
public class InvalidDownloadException extends Exception {
    public InvalidDownloadException(String message) {
        super(message);
    }
}
