package com.norvarel.framework.multidown.real.progress;

/** Bytes read so far of the total. */
public interface IProgressCallback {
    void on(long read, long total);
}
