/*
 * Builds the upgrade endpoint as PLATFORM_HOST + "/app/update/" + PLATFORM_ID.
 */
package com.quaveza.chirpnews.upgrade;

public class Cons {
    public static final String PLATFORM_HOST
            = "https://api-platform.example";

    public static final String PLATFORM_ID = "YOUR_PLATFORM_ID";

    public static final String UPGRADE_URL = PLATFORM_HOST
            + "/app/update/"
            + PLATFORM_ID;
}
