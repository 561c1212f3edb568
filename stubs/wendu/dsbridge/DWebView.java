// Stand-in for DSBridge's DWebView (wendu:dsbridge is not served): the web view the app's H5 page
// lays out; no bridge member of it is called in the app yet.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {
    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
