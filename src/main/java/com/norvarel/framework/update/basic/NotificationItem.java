package com.norvarel.framework.update.basic;

import java.io.File;

/** What a download's notification shows: its icon and file; the tag keys the notification. */
public class NotificationItem {
    public int iconId;
    public String fileName;
    public File file;
    public String tag;

    /** One notification per tag. */
    public int getNotifyId() {
        return tag == null ? 0 : tag.hashCode();
    }
}
