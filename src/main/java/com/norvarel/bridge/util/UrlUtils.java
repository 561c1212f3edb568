package com.norvarel.bridge.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The urls already opened in a task of their own (web page mode 2), for this process.
 */
public class UrlUtils {
    private static final Set<String> sUrls = Collections.synchronizedSet(new HashSet<>());

    public static boolean isUrlExists(String url) {
        return sUrls.contains(url);
    }

    public static void addUrl(String url) {
        sUrls.add(url);
    }
}
