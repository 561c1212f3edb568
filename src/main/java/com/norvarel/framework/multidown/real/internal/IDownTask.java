package com.norvarel.framework.multidown.real.internal;

/** One download's work: exec() runs it to the end, failures thrown unchecked. */
public interface IDownTask {
    void exec();

    String getMark();

    long getTotalLength();
}
