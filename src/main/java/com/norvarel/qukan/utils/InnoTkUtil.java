package com.norvarel.qukan.utils;

import android.content.Context;

import com.inno.innosdk.pb.InnoMain;

/**
 * Ids from the anti-fraud SDK.
 */
public class InnoTkUtil {

    public static String getTuid(Context context) {
        return InnoMain.loadTuid(context);
    }
}
