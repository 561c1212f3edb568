/*
 * Holds a static boolean flag shared across the process, false until setIsUseNewMsgUtils changes
 * it.
 */
package com.norvarel.qukan.ui.common;

public class MsgutilsSwitch {
    private static boolean isUseNewMsgUtils = false;

    public static boolean getIsUseNewMsgUtils() {
        return isUseNewMsgUtils;
    }

    public static void setIsUseNewMsgUtils(boolean isUseNewMsgUtils) {
        MsgutilsSwitch.isUseNewMsgUtils = isUseNewMsgUtils;
    }
}
