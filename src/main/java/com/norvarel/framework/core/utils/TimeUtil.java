package com.norvarel.framework.core.utils;

/**
 * Time spans as countdown texts.
 */
public class TimeUtil {

    /**
     * A span in milliseconds as minutes and seconds joined by the separator ("00:45" with ":"),
     * hours first when it lasts an hour or more ("01:02:03").
     */
    public static String calcuTimeSub(long millis, String separator) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        String minutesSeconds = String.format("%02d%s%02d", seconds / 60 % 60, separator, seconds % 60);
        return hours > 0 ? String.format("%02d%s", hours, separator) + minutesSeconds : minutesSeconds;
    }
}
