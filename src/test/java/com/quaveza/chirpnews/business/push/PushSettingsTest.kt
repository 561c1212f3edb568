/*
 * Covers the push settings screen opened through the ARouter path "/mine/push_setting".
 * loggedInSettings logs in the first account and waits for the app checkbox to come on, which
 * marks the server config as loaded. Checkbox changes stay on the page and are sent when back is
 * pressed. The tests wait on isFinishing as the sign the save went through, then read member
 * 10001's push_settings. The confirm dialogs, the rule that push on needs at least one notice way,
 * and the logged-out load and save failures are each checked.
 */
package com.quaveza.chirpnews.business.push

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.main.mine.CommonConfirmDialog
import com.quaveza.chirpnews.business.push.dialog.PushConfirmCancelDialog
import com.quaveza.chirpnews.stub.server.ServerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Push settings ("/mine/push_setting"): the server's config shown, changes saved on back, the confirm dialogs, the failures. */
@RunWith(RobolectricTestRunner::class)
class PushSettingsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: ServerState

    @Before
    fun setUp() {
        server = LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    private fun openSettings(): PushSettingActivity {
        // navigation(app) starts the activity from the application, so the intent is read back
        // from the application's shadow.
        ARouter.getInstance().build("/mine/push_setting").navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PushSettingActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PushSettingActivity::class.java, intent).setup().get()
    }

    private fun Activity.box(id: Int) = findViewById<CompoundButton>(id)

    private fun loggedInSettings(): PushSettingActivity {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val page = openSettings()
        // The app checkbox turning on is the sign the server config has been applied to the page.
        await("the config") { page.box(R.id.push_setting_app_checkbox).isChecked }
        return page
    }

    /**
     * Returns a copy of member 10001's saved push object, taken under the server lock.
     */
    private fun savedPush() = synchronized(server) { server.section("push_settings").getAsJsonObject("10001").getAsJsonObject("push").deepCopy() }

    @Test
    fun configIsShown_andChangesAreSavedOnBack() {
        val page = loggedInSettings()
        assertTrue(page.box(R.id.push_setting_switch).isChecked)
        assertFalse(page.box(R.id.push_setting_wechat_checkbox).isChecked)
        assertTrue(page.box(R.id.push_setting_person_checkbox).isChecked)

        page.box(R.id.push_setting_stock_checkbox).performClick()
        // Unchecking stocks pops a confirm dialog. OK accepts the change, so disable_stock_msg is
        // saved as 1.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.common_confirm_ok).performClick()
        page.box(R.id.push_setting_person_checkbox).performClick()
        val dialog = ShadowDialog.getLatestDialog() as PushConfirmCancelDialog
        assertEquals(app.getString(R.string.push_author_title), dialog.findViewById<TextView>(R.id.common_confirm_title).text.toString())
        // Cancel on the author dialog leaves that box checked, so disable_author_msg stays 0 on
        // save.
        dialog.findViewById<View>(R.id.common_confirm_cancel).performClick()
        assertTrue("cancel keeps it on", page.box(R.id.push_setting_person_checkbox).isChecked)

        page.onBackPressed()
        await("the save") { page.isFinishing }
        assertEquals(1, savedPush().get("disable_stock_msg").asInt)
        assertEquals(0, savedPush().get("disable_author_msg").asInt)
        // notice_type 1 is the value saved for this mix: app checkbox on, wechat off.
        assertEquals(1, savedPush().get("notice_type").asInt)

        // push saved off: reopened, the switch is off and the details hidden
        val off = loggedInSettings()
        // Turning the master switch off and saving writes disable 1. A fresh page then loads that
        // state, with the switch off and push_setting_details gone.
        off.box(R.id.push_setting_switch).performClick()
        off.onBackPressed()
        await("the save") { off.isFinishing }
        assertEquals(1, savedPush().get("disable").asInt)
        val reopened = loggedInSettings()
        assertFalse(reopened.box(R.id.push_setting_switch).isChecked)
        assertEquals(View.GONE, reopened.findViewById<View>(R.id.push_setting_details).visibility)
    }

    @Test
    fun pushOnWithoutANoticeWay_isNotSaved() {
        val page = loggedInSettings()
        // Wechat is already off, so unchecking the app box leaves push on with no notice way. Back
        // then shows a toast, and the page stays open.
        page.box(R.id.push_setting_app_checkbox).performClick()

        page.onBackPressed()
        assertEquals(app.getString(R.string.select_one_push_type), ShadowToast.getTextOfLatestToast())
        assertFalse(page.isFinishing)
    }

    @Test
    fun loggedOut_loadFailsAndTheFailedSaveOffersExit() {
        val page = openSettings()
        // With no user logged in, loading the config ends in the load-failed toast.
        await("the load failure") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.load_data_failed) }

        page.onBackPressed()
        var dialog: CommonConfirmDialog? = null
        // The dialog appears some time after back, so the lambda keeps re-reading the latest
        // dialog until it is a CommonConfirmDialog.
        await("the save-failed dialog") { dialog = ShadowDialog.getLatestDialog() as? CommonConfirmDialog; dialog != null }
        assertEquals(app.getString(R.string.push_config_save_failed), dialog!!.findViewById<TextView>(R.id.common_confirm_title).text.toString())
        // The cancel button of the save-failed dialog finishes the page without a save.
        dialog!!.findViewById<View>(R.id.common_confirm_cancel_btn).performClick()
        assertTrue(page.isFinishing)
    }
}
