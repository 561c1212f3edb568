// Stand-in for the data tracker SDK (com.norvarel.platform.datatracker): an event built elsewhere.
package com.norvarel.platform.datatracker;

public interface TrackEvent {
}
