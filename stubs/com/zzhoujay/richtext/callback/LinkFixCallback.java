// Stands in for RichText's link styling callback (com.zzhoujay.richtext, not served).
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.LinkHolder;

public interface LinkFixCallback {
    void fix(LinkHolder holder);
}
