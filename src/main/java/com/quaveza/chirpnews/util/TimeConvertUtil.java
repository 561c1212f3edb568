package com.quaveza.chirpnews.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts for display and charts.
 */
public class TimeConvertUtil {

    /**
     * A quote row's date ("yyyy-MM-dd HH:mm" for minutes, "yyyy-MM-dd" for days) as
     * "yyyy-MM-dd HH:mm"; text in neither form comes back unchanged.
     */
    public static String formatDateTime(String date) {
        if (date == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                Date parsed = new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim());
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(parsed);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return date;
    }

    /**
     * A feed item's publish time (pub_ts, seconds since the epoch; milliseconds are taken as well)
     * as shown on a row: 刚刚, N分钟前, N小时前 today, 昨天 HH:mm, MM-dd HH:mm this year, else
     * yyyy-MM-dd.
     */
    public static String formatFeedTime(long pubTs) {
        long millis = pubTs < 100000000000L ? pubTs * 1000L : pubTs;
        long now = System.currentTimeMillis();
        long diff = now - millis;
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.set(java.util.Calendar.HOUR_OF_DAY, 0);
        today.set(java.util.Calendar.MINUTE, 0);
        today.set(java.util.Calendar.SECOND, 0);
        today.set(java.util.Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        if (millis >= startOfToday) {
            if (diff < 60_000L) {
                return "刚刚";
            }
            if (diff < 3_600_000L) {
                return diff / 60_000L + "分钟前";
            }
            return diff / 3_600_000L + "小时前";
        }
        Date date = new Date(millis);
        if (millis >= startOfToday - 86_400_000L) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        java.util.Calendar then = java.util.Calendar.getInstance();
        then.setTime(date);
        if (then.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
