/*
 * Robolectric tests for AppUtils. App info is read through the bridge provider, and latitude and
 * longitude are added only once location permission and a fix exist. System info leaves the phone
 * identifiers empty until READ_PHONE_STATE is granted. The tests also cover the installed-package
 * check, the intent that opens the web container with its extras and task flags, and the deep-link
 * opener, which acts only on the container's scheme.
 */
package com.norvarel.bridge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.norvarel.bridge.BridgeUtil;
import com.norvarel.bridge.Const;
import com.norvarel.bridge.R;
import com.norvarel.bridge.base.model.ApiRequest;
import com.norvarel.bridge.base.model.ApiResponse;
import com.norvarel.open.qbase.utils.AllsparkUtils;
import com.norvarel.qu.open.QWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appInfo_throughTheAppsBridgeProvider_andTheLocationOnceThereIsOne() {
        // BridgeUtil is expected to hand back the running Application and the same bridge object
        // that AllsparkUtils holds, so the values below come from that provider.
        assertSame(app, BridgeUtil.getContext());
        assertSame(AllsparkUtils.getQAppBridge(), BridgeUtil.getH5Bridge());

        ApiResponse.AppInfo info = AppUtils.getAppInfo(app);

        // versionCode is compared as a String, not an int.
        assertEquals("com.quaveza.chirpnews", info.packageId);
        assertEquals("3.2.4", info.versionName);
        assertEquals("30200400", info.versionCode);
        assertEquals("a1b2c3d4e5f60718", info.nativeId);
        assertEquals("1", info.countSensor);
        // no location permission: no fix, and the miss is not kept
        assertNull(info.lat);
        // Permission, an enabled network provider and a simulated fix that carries the current
        // time are all set up before the second call.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.25);
        here.setLongitude(121.5);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);

        info = AppUtils.getAppInfo(app);
        // The coordinates come back as strings of the doubles: 31.25 gives "31.25" and 121.5 gives
        // "121.5".
        assertEquals("31.25", info.lat);
        assertEquals("121.5", info.lon);
    }

    @Test
    public void systemInfo_phoneIdsOnlyWithThePhonePermission() {
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Shadow identifiers are set up front, so the only thing that changes between the two
        // calls is the permission; the IMEI for slot 1 is expected in imei2.
        shadowOf(phone).setImei(1, "861234567890123");
        shadowOf(phone).setSubscriberId("460001234567890");
        shadowOf(phone).setLine1Number("+8613800000000");

        ApiResponse.SystemInfo info = AppUtils.getSystemInfo(app);
        assertEquals("Android", info.os);
        assertEquals("a1b2c3d4e5f60718", info.androidID);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, info.width);
        // Without the permission each identifier is expected to be an empty string, not null.
        assertEquals("", info.imei2);
        assertEquals("", info.imsi);
        assertEquals("", info.phoneNumber);

        // Once READ_PHONE_STATE is granted, the same shadow values are expected to come through
        // unchanged.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        info = AppUtils.getSystemInfo(app);
        assertEquals("861234567890123", info.imei2);
        assertEquals("460001234567890", info.imsi);
        assertEquals("+8613800000000", info.phoneNumber);
    }

    @Test
    public void checkAppInstalled() {
        // Only packageName is filled in, which is enough for the shadow package manager to list
        // the package as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);

        assertTrue(AppUtils.checkAppInstalled(app, "com.tencent.mm"));
        assertFalse(AppUtils.checkAppInstalled(app, "com.example.absent"));
        // A null context is expected to give false rather than throw.
        assertFalse(AppUtils.checkAppInstalled(null, "com.tencent.mm"));
    }

    @Test
    public void openActivity_opensTheProvidersWebPage_aNewTaskOnlyForTheFirstOpenOfAUrlInModeTwo() {
        // The activity is fully set up so that ShadowActivity records each startActivity call;
        // getNextStartedActivity pops them in order.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ApiRequest.WebViewOptions options = new ApiRequest.WebViewOptions();
        options.url = "https://news-api.example/h5/rules";
        options.mode = 2;
        options.orientation = 1;
        options.translucentStatusBarEnable = true;

        // The same options are opened twice so that the two recorded intents can be compared: only
        // the first open of this URL in mode 2 is expected to carry FLAG_ACTIVITY_MULTIPLE_TASK.
        AppUtils.openActivity(activity, options);
        Intent first = shadow.getNextStartedActivity();
        AppUtils.openActivity(activity, options);
        Intent second = shadow.getNextStartedActivity();

        assertEquals(QWebViewActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(options.url, first.getStringExtra(QWebViewActivity.EXTRA_URL));
        assertEquals(2, first.getIntExtra(Const.WEBVIEW_MODE, 0));
        assertEquals(1, first.getIntExtra(Const.WEBVIEW_ORIENTATION, 0));
        assertTrue(first.getBooleanExtra(Const.WEBVIEW_SUPPORT_TRANSLUCENT_STATUS_BAR, false));
        // The status-bar tint is the bridge's own colour resource, not a value taken from the
        // options.
        assertEquals(R.color.q_bridge_bg_system_bar, first.getIntExtra(Const.WEBVIEW_CUSTOM_STATUS_BAR_TINT_RESOURCE, 0));
        assertTrue((first.getFlags() & Intent.FLAG_ACTIVITY_MULTIPLE_TASK) != 0);
        // The repeat open is expected to carry FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET and no
        // multiple-task flag.
        assertTrue((second.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET) != 0);
        assertEquals(0, second.getFlags() & Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    }

    @Test
    public void openQRuntimeDeepActivity_onlyForTheContainersScheme() {
        // A plain https URL is refused with false, and no activity is started, so the popped
        // intent is null.
        assertFalse(AppUtils.openQRuntimeDeepActivity(app, "https://news-api.example/h5"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // A URL built on the container's scheme is opened as an ACTION_VIEW intent whose data is
        // the whole string, query included.
        assertTrue(AppUtils.openQRuntimeDeepActivity(app, Const.QAPP_DEEPLINK_SCHEME + "page?id=7"));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(Const.QAPP_DEEPLINK_SCHEME + "page?id=7"), view.getData());
    }
}
