// Stand-in for the data tracker SDK (com.norvarel.platform.datatracker): batching of event uploads.
package com.norvarel.platform.datatracker;

public interface IStrategy {
    long getPostPeriodSeconds();

    int getPostMaxEventCount();

    int getBatchEventCount();
}
