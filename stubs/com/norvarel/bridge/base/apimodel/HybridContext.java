// Stand-in for the H5 container's bridge API (com.norvarel.bridge.base): the page a bridge call comes from.
package com.norvarel.bridge.base.apimodel;

import android.app.Activity;
import android.content.Context;

public interface HybridContext {
    Context getContext();

    Activity getActivity();
}
