// Stands in for RichText's image callback (com.zzhoujay.richtext, not served).
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
