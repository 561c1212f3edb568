package com.norvarel.framework.multidown.exceptions;

/** A download url that can't be used. */
public class InvalidUrlException extends RuntimeException {
    public InvalidUrlException(String message) {
        super(message);
    }
}
