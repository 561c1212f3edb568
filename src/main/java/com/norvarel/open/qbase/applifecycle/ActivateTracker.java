package com.norvarel.open.qbase.applifecycle;

/**
 * Which data tracker versions AppLifeBroker reports to.
 */
public enum ActivateTracker {
    ALL, V2, V3
}
