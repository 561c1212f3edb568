package com.norvarel.qukan.ui.event;

/**
 * Posted when the tab of the current list is tapped again: the shown list scrolls to its top and
 * refreshes.
 */
public class PullRefreshEvent {
}
