// Stand-in for the H5 container SDK's base of its web pages (com.norvarel.qu.open): a plain
// Activity that QWebViewActivity extends.
package com.norvarel.qu.open;

import android.app.Activity;

public abstract class AbstractWebViewActivity extends Activity {
}
