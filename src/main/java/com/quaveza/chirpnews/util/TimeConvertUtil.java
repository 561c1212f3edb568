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
}
