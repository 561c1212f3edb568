// Stands in for the native secure core (InnoSecureCore .so, not loadable here) that encrypts login requests: hands the data through as UTF-8 bytes.
package com.norvarel.framework.core.utils;

import android.content.Context;

import java.nio.charset.StandardCharsets;

public class InnoSecureCoreUtils {

    public static byte[] secureSo(Context context, String cid, String packageName, String json) {
        return json == null ? null : json.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] secureSo(Context context, String cid, String b64Key, String packageName, String json) {
        return secureSo(context, cid, packageName, json);
    }
}
