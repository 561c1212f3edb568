// Stand-in for the data tracker SDK (com.norvarel.platform.datatracker): the app's tracker provider, upload headers.
package com.norvarel.platform.datatracker.utils;

import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.platform.datatracker.IDataTrackerProvider;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

public class TrackerUtils {

    /** The registered provider, or null. */
    public static IDataTrackerProvider getService() {
        return QKServiceManager.get(IDataTrackerProvider.class);
    }

    /** Headers of an upload: "Md5", the MD5 (hex) of the body, which the collector checks. */
    public static HashMap<String, String> getCmdPostHead(String requestURL, String jsonString) {
        HashMap<String, String> head = new HashMap<>();
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(jsonString).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            head.put("Md5", hex.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return head;
    }
}
