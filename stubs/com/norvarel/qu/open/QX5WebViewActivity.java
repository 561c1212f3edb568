// Stand-in for the H5 container SDK's web page on the X5 engine (com.norvarel.qu.open): no X5
// engine here, so only the type is given; nothing in the app opens it.
package com.norvarel.qu.open;

import android.app.Activity;

public class QX5WebViewActivity extends Activity {
}
