// Stand-in for the qukan statistics SDK's topic names (analytics).
package com.norvarel.qukan.lib.statistic;

public class StatisticTopicHelper {
    public static final String TOPIC_FOR_APM = "apm";
    public static final String TOPIC_FOR_ALL_USER_ACTION = "all_user_action";
}
