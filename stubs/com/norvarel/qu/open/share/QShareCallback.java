// Stand-in for the H5 container's share module (com.norvarel.qu.open.share): result of a share.
package com.norvarel.qu.open.share;

import org.json.JSONObject;

public interface QShareCallback {
    void shareResult(int type, int code, JSONObject object);

    void shareError(int type, Exception e);
}
