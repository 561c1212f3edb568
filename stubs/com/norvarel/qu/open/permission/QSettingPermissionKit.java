// Stand-in for the H5 container SDK's permission settings page (com.norvarel.qu.open.permission, not
// served): opens the system's settings page of this app, where the user grants or withdraws its permissions.
package com.norvarel.qu.open.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class QSettingPermissionKit {
    public static void open(Context context, SettingPermissionInfo info) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
