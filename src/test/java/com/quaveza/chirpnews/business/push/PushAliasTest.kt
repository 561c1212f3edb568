/*
 * Checks the alias the push SDK writes to its shared preferences across one session. It is absent
 * until the privacy consent is agreed, "<nil>" while logged out, the member id after a password
 * login, and "<nil>" again after logout. Each step changes app state and then waits on the stored
 * value, so the steps only hold in this order.
 */
package com.quaveza.chirpnews.business.push

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.innotech.innotechpush.InnotechPushMethod
import com.norvarel.open.averse.R
import com.norvarel.open.biz.login.ui.util.LoginUiUtils
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.login.UserModelWrapper
import com.quaveza.chirpnews.business.splash.launchSplash
import com.quaveza.chirpnews.business.splash.tap
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The push alias: set once the user agrees to the privacy policy, the member id while logged in, "<nil>" when not. */
@RunWith(RobolectricTestRunner::class)
class PushAliasTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Reads the "alias" key straight from the preferences file named by InnotechPushMethod.PREFS.
     * Null means the key was never written, which is not the same as the "<nil>" string.
     */
    private fun alias(): String? =
        app.getSharedPreferences(InnotechPushMethod.PREFS, Context.MODE_PRIVATE).getString("alias", null)

    @Test
    fun aliasFollowsConsentLoginAndLogout() {
        LoginTestSupport.resetServer()
        launchSplash(app)
        // The null-alias assertion runs only after the push guid has arrived, so it is checked
        // once push setup has got that far, not merely before it starts.
        LoginTestSupport.await("the push guid") { PushModel.get().guidLiveData.value != null }
        assertNull("no alias before consent", alias())

        ShadowDialog.getLatestDialog().tap(R.id.btn_agree)
        await("the logged-out alias") { alias() == "<nil>" }

        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        // The login service's onLogin is called explicitly after the password login, and the
        // member-alias wait comes only after both.
        LoginUiUtils.getService().onLogin(app, "account_login", "")
        await("the member's alias") { alias() == "10001" }

        UserModelWrapper.get().logout()
        await("the alias after logout") { alias() == "<nil>" }
    }
}
