package com.norvarel.framework.multidown.real;

/** How a download run with callSync ended. */
public class DownResult {
    public final boolean success;

    public DownResult(boolean success) {
        this.success = success;
    }
}
