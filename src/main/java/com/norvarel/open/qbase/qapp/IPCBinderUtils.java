/*
 * Static wrappers that each fetch one value from the shared IPCBinderBridge by sending a fixed tag
 * through getMainProcedure().callMajor. Each getter turns a null reply, or a RemoteException (the
 * Android binder failure type), into an empty string. Callers such as QAppBridge can therefore
 * test the result with TextUtils.isEmpty and need no null checks.
 */
package com.norvarel.open.qbase.qapp;

import android.os.RemoteException;
import android.text.TextUtils;

public class IPCBinderUtils {
    /**
     * The first and last arguments are sent empty because the bridge reads only the tag. If a
     * RemoteException is thrown, it is printed, result stays null, and the method returns the
     * empty-string default.
     */
    public static String getTk() {
        String result = null;
        try {
            result = IPCBinderBridge.getInstance().getMainProcedure().callMajor("", "getTk", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result != null ? result : "";
    }

    public static String getTuid() {
        String result = null;
        try {
            // Each literal tag here must match the constant of the same name in IPCBinderBridge; a
            // typo silently yields an empty string.
            result = IPCBinderBridge.getInstance().getMainProcedure().callMajor("", "getTuid", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result != null ? result : "";
    }

    public static String getOaid() {
        String result = null;
        try {
            result = IPCBinderBridge.getInstance().getMainProcedure().callMajor("", "getOaid", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result != null ? result : "";
    }


    public static String getToken() {
        String result = null;
        try {
            result = IPCBinderBridge.getInstance().getMainProcedure().callMajor("", "getToken", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result != null ? result : "";
    }

    public static String getMemberId() {
        String result = null;
        try {
            result = IPCBinderBridge.getInstance().getMainProcedure().callMajor("", "getMemberId", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result != null ? result : "";
    }

    public static String getTelephone() {
        String result = null;
        try {
            result = IPCBinderBridge.getInstance().getMainProcedure().callMajor("", "getTelephone", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result != null ? result : "";
    }

    public static String getNickName() {
        String result = null;
        try {
            result = IPCBinderBridge.getInstance().getMainProcedure().callMajor("", "getNickName", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result != null ? result : "";
    }

    public static String getAvatar() {
        String result = null;
        try {
            result = IPCBinderBridge.getInstance().getMainProcedure().callMajor("", "getAvatar", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result != null ? result : "";
    }

    /**
     * Only the exact reply "1" counts as true. For example, "0", an empty reply, or the null left
     * by a RemoteException all give false.
     */
    public static boolean isGuestMode() {
        String result = null;
        try {
            result = IPCBinderBridge.getInstance().getMainProcedure().callMajor("", "isGuestMode", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (TextUtils.equals(result, "1")) {
            return true;
        }
        return false;
    }
}
