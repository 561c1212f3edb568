package com.norvarel.qukan.ui.model;

import java.util.List;

/**
 * Pull-to-refresh titles by time of day: periods ("HH:mm:ss" bounds) with their titles, how often a
 * title is shown (every times-th pull) and the title used outside every period.
 */
public class RefreshDateModel {
    public List<TimeDataBean> timeData;
    public int times;
    public String defaultTitle;

    public static class TimeDataBean {
        public String startTime;
        public String endTime;
        public List<String> title;
    }
}
