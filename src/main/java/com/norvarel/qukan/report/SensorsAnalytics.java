package com.norvarel.qukan.report;

/**
 * Analytics names of the UI library's screens and dialogs.
 */
public class SensorsAnalytics {

    /** A screen or dialog that names its flow for analytics. */
    public interface SensorsFlow {
        String sensorsFlowName();

        String sensorsFlowTargetUrl();
    }
}
