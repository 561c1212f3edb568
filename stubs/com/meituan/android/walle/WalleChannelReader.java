// Stand-in for Walle (com.meituan.android.walle): reads the channel from the APK's signing block.
// Builds here carry no channel block, so there is none.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    public static ChannelInfo getChannelInfo(Context context) {
        return null;
    }
}
