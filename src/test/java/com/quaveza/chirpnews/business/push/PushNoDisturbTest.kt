/*
 * Exercises the no-disturb screen reached from push settings. openNoDisturb logs in and waits
 * until PushSettingActivity shows the loaded config. It then clicks the no-disturb entry and
 * builds PushNoDisturbActivity from the intent that was started. Row 0 of the list is the header
 * holding the quiet hours for all; later rows are subscribed authors. The tests set times through
 * NoDisturbSwitchDialog and NoDisturbPickerDialog, then read the saved values back from the
 * server's push_settings section, with setUp logging out so each test starts with no user.
 */
package com.quaveza.chirpnews.business.push

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cncoderx.wheelview.WheelView
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.push.dialog.NoDisturbPickerDialog
import com.quaveza.chirpnews.business.push.dialog.NoDisturbSwitchDialog
import com.quaveza.chirpnews.stub.server.ServerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** No-disturb ("/mine/push_no_disturb" from push settings): each subscribed author's quiet hours through the dialogs, the hours for all. */
@RunWith(RobolectricTestRunner::class)
class PushNoDisturbTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: ServerState

    @Before
    fun setUp() {
        server = LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    /** Logs in, opens push settings and taps its no-disturb entry. */
    private fun openNoDisturb(tel: String, password: String): PushNoDisturbActivity {
        LoginTestSupport.loginByPassword(tel, password)
        val settings = Robolectric.buildActivity(PushSettingActivity::class.java).setup().get()
        // The master switch turning on marks the config as loaded, before the no-disturb entry is
        // clicked.
        await("the config") { settings.findViewById<SwitchCompat>(R.id.push_setting_switch).isChecked }
        settings.findViewById<View>(R.id.push_setting_no_disturb).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(PushNoDisturbActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PushNoDisturbActivity::class.java, intent).setup().get()
    }

    private fun PushNoDisturbActivity.list() = findViewById<RecyclerView>(R.id.push_no_disturb_list)

    /**
     * Measuring and laying out the list at 1080 by 4000 pixels makes the RecyclerView bind its
     * rows. findViewHolderForAdapterPosition returns null for a position with no bound view, and
     * the !! then fails the test.
     */
    private fun PushNoDisturbActivity.row(position: Int): View {
        list().measure(0, 0)
        list().layout(0, 0, 1080, 4000)
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * deepCopy hands back a snapshot taken under the lock, so later assertions do not read the
     * live JSON while the server changes it.
     */
    private fun quietHours(memberId: String) = synchronized(server) { server.section("push_settings").getAsJsonObject(memberId).deepCopy() }

    @Test
    fun authorsQuietHours_areSetThroughTheDialogsAndSaved() {
        val page = openNoDisturb("13800000001", "chirp123")
        // Three items are the header plus two subscribed authors; with no authors the count is 1,
        // as the last test shows.
        await("the subscribed authors") { page.list().adapter!!.itemCount == 3 }
        // The header shows the start time 23:00 for all. Author rows label their hours as "免打扰
        // start - end".
        assertEquals("23:00", page.row(0).findViewById<TextView>(R.id.no_disturb_start_time).text.toString())
        assertEquals("免打扰 22:30 - 8:00", page.row(2).findViewById<TextView>(R.id.push_author_no_disturb_time).text.toString())

        page.row(1).performClick()
        val dialog = ShadowDialog.getLatestDialog() as NoDisturbSwitchDialog
        dialog.findViewById<SwitchCompat>(R.id.no_disturb_dialog_switch).performClick()
        dialog.findViewById<View>(R.id.no_disturb_start_time).performClick()
        val picker = ShadowDialog.getLatestDialog() as NoDisturbPickerDialog
        // Noon index 1, hour 9 and minute 15 give "21:15" in the assertion below, so index 1 on
        // the noon wheel adds twelve to hour 9.
        picker.findViewById<WheelView>(R.id.no_disturb_picker_noon).setCurrentIndex(1)
        picker.findViewById<WheelView>(R.id.no_disturb_picker_hour).setCurrentIndex(9)
        picker.findViewById<WheelView>(R.id.no_disturb_picker_min).setCurrentIndex(15)
        picker.findViewById<View>(R.id.no_disturb_conform_btn).performClick()
        assertEquals("21:15", dialog.findViewById<TextView>(R.id.no_disturb_start_time).text.toString())
        // The end time is written into the text view directly instead of through a second picker.
        // The confirm button then saves start 21:15 and end 6:30.
        dialog.findViewById<TextView>(R.id.no_disturb_end_time).text = "6:30"
        dialog.findViewById<View>(R.id.no_disturb_conform_btn).performClick()

        await("the saved row") {
            page.row(1).findViewById<TextView>(R.id.push_author_no_disturb_time).text.toString() == "免打扰 21:15 - 6:30"
        }
        // 30005 is the author shown on row 1. enable is 1 because the dialog's switch was clicked
        // on before saving.
        val saved = quietHours("10001").getAsJsonObject("no_disturb").getAsJsonObject("30005")
        assertEquals(1, saved.get("enable").asInt)
        assertEquals("21:15", saved.get("start_time").asString)
    }

    @Test
    fun quietHoursForAll_areSavedFromTheHeader() {
        val page = openNoDisturb("13800000001", "chirp123")
        await("the list") { page.list().adapter!!.itemCount == 3 }

        // Clicking the header switch turns the quiet hours for all off, saved as disturb.enable 0.
        page.row(0).findViewById<View>(R.id.no_disturb_switch).performClick()
        await("the switch saved") { quietHours("10001").getAsJsonObject("disturb").get("enable").asInt == 0 }
        page.row(0).findViewById<View>(R.id.no_disturb_end_time).performClick()
        val picker = ShadowDialog.getLatestDialog() as NoDisturbPickerDialog
        // Only the hour wheel moves, to index 6, and the saved end time reads "6:00".
        picker.findViewById<WheelView>(R.id.no_disturb_picker_hour).setCurrentIndex(6)
        picker.findViewById<View>(R.id.no_disturb_conform_btn).performClick()
        await("the end time saved") { quietHours("10001").getAsJsonObject("disturb").get("end_time").asString == "6:00" }
    }

    @Test
    fun noSubscribedAuthors_showsTheHeaderAlone() {
        val page = openNoDisturb("13800000002", "stock888")
        // The second account has no subscribed authors. Waiting on the view model's authorList
        // tells an empty answer apart from one still loading.
        await("the list's answer") { page.mViewModel.authorList.value != null }
        assertEquals(0, page.mViewModel.authorList.value!!.size)
        // The header alone stays as the single item when the author list is empty.
        assertEquals(1, page.list().adapter!!.itemCount)
        // An empty author list must not be reported with the load-failure toast.
        assertNotEquals(app.getString(R.string.load_data_failed), ShadowToast.getTextOfLatestToast())
    }
}
