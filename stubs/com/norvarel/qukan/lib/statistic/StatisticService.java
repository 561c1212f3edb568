// Stand-in for the qukan statistics SDK's event service (analytics): keeps the events sent, sends nothing.
package com.norvarel.qukan.lib.statistic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public enum StatisticService {
    DELAY;

    private final List<Map<String, Object>> events = new ArrayList<>();

    public void onEvent(int cmd, Map<String, Object> params) {
        events.add(params);
    }
}
