// Stand-in for the data tracker SDK (com.norvarel.platform.datatracker): a service taking events.
package com.norvarel.platform.datatracker;

import java.util.List;
import java.util.Map;

public interface TrackerService<E extends TrackEvent> {
    void onEvent(Map<String, Object> data);

    void onEvent(E event);

    void onEvent(List<E> events);
}
