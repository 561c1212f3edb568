package com.quaveza.chirpnews.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaveza.chirpnews.router.RouterConstant;

/**
 * Checks and unpacks the app's deep links (chirpnews://com.quaveza.chirpnews/group/page?key=value).
 */
public class UriUtils {

    /** A link of the app's scheme and host naming a page path. */
    public static boolean validUri(Uri uri) {
        return RouterConstant.ROUTE_SCHEME.equals(uri.getScheme())
                && RouterConstant.ROUTE_HOST.equals(uri.getHost())
                && !TextUtils.isEmpty(uri.getPath()) && !"/".equals(uri.getPath());
    }

    /** The link's query parameters as string extras. */
    public static Bundle splitQueryParameters(Uri uri) {
        Bundle bundle = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }
        return bundle;
    }
}
