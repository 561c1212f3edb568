package com.norvarel.framework.coldstart.model;

/**
 * When the cold-start report is sent.
 */
public enum ReportStrategy {
    /** From ColdStartReportUtil.blockQueue, once the first activity waits for the queues. */
    REPORT_AUTO,
    /** After the business end stamp, once the secondary tasks are done. */
    REPORT_AFTER_ACTIVITY_ON_CREATE,
    /** Like REPORT_AFTER_ACTIVITY_ON_CREATE, and the business secondary tasks are waited for too. */
    REPORT_UNTIL_ASYNC_FINISH
}
