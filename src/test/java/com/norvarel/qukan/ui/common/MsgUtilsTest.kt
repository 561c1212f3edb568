/*
 * Tests the UI library's toast helpers through Robolectric's toast and window shadows. The plain
 * toast must show its text near the bottom, and the error form adds the warning icon. The coin,
 * reward and red-packet forms must show their amounts, the reward with a larger number. The
 * in-page coin is added to the content frame and removed on a timer. With notifications off, the
 * toast must come up as an overlay window instead.
 */
package com.norvarel.qukan.ui.common

import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.norvarel.qukan.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** The UI library's toasts: text and warning, coin, reward and red-packet forms, the in-page coin, the overlay form. */
@RunWith(RobolectricTestRunner::class)
class MsgUtilsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Reads a TextView's text by id and fails if the view is missing.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun showToast_showsTheTextAboveTheBottom_andAnErrorWithTheWarningIcon() {
        // The default type hides the icon. The toast is short and sits at the bottom centre.
        MsgUtils.showToast(activity, "已复制")
        val toast = ShadowToast.getLatestToast()
        assertEquals("已复制", text(toast.view!!, R.id.vtoast_content))
        assertEquals(View.GONE, toast.view!!.findViewById<View>(R.id.vtoast_img).visibility)
        assertEquals(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, toast.gravity)
        assertEquals(Toast.LENGTH_SHORT, toast.duration)

        // The error type shows the icon, and the first toast's shadow must report it cancelled.
        MsgUtils.showToast(activity, "网络错误", MsgUtils.Type.ERROR)
        assertEquals(View.VISIBLE, ShadowToast.getLatestToast().view!!.findViewById<View>(R.id.vtoast_img).visibility)
        assertTrue("the next toast replaces it", shadowOf(toast).isCancelled)
    }

    @Test
    fun coinRewardAndRedPacketToasts_showTheirAmounts_theRewardsLong() {
        // With an empty title, the fixed greeting goes above "+10" on a second line, and the toast
        // is centred.
        MsgUtils.showCoin(activity, "", "10")
        assertEquals("恭喜你\n+10", text(ShadowToast.getLatestToast().view!!, R.id.vcoin_content))
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().gravity)

        // With a null title, the reward label falls back to "时段奖励". The amount 5 shows as "+5".
        MsgUtils.showTreasurebox(activity, null, 5)
        var toast = ShadowToast.getLatestToast()
        assertEquals("+5", text(toast.view!!, R.id.tv_dialog_read_time_moeny))
        val money = toast.view!!.findViewById<TextView>(R.id.tv_dialog_read_time_moeny).text as Spanned
        // For one character position, takes the size of its only TextAppearanceSpan. single()
        // fails unless there is exactly one. Position 0 is the sign and position 1 is the digit.
        val size = { at: Int -> money.getSpans(at, at + 1, TextAppearanceSpan::class.java).single().textSize }
        assertTrue("the amount is drawn larger than its sign", size(1) > size(0))
        assertEquals("时段奖励", text(toast.view!!, R.id.tv_award))
        assertEquals(Toast.LENGTH_LONG, toast.duration)

        // The red-packet text is shown exactly as given, and the toast is long.
        MsgUtils.showNewRedbagToast(activity, "8.88元")
        toast = ShadowToast.getLatestToast()
        assertEquals("8.88元", text(toast.view!!, R.id.text_redbag))
        assertEquals(Toast.LENGTH_LONG, toast.duration)
    }

    @Test
    fun showCoinView_putsTheRewardOnThePage_forTwoAndAHalfSeconds() {
        // The coin view is expected as the next child of the content frame, at index `before`.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val before = content.childCount
        MsgUtils.showCoinView(activity, "阅读奖励", 8)

        val coin = content.getChildAt(before)
        assertEquals("阅读奖励", text(coin, R.id.tv_award))
        assertEquals("+8", text(coin, R.id.tv_dialog_read_time_moeny))
        // After 2.5 s the view must be gone, leaving the child count as it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(before, content.childCount)
    }

    @Test
    fun withNotificationsOff_theToastShowsAsAnOverlayForThreeSeconds() {
        // Turning notifications off on the shadow manager is what sends the toast to the overlay
        // path.
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // The shadow window manager lists the views added as windows.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(RuntimeEnvironment.getApplication().getSystemService(WindowManager::class.java))
        val shownBefore = ShadowToast.shownToastCount()

        MsgUtils.showToast(activity, "已保存")
        shadowOf(Looper.getMainLooper()).idle()

        // No Toast is counted as shown. The text must instead be in exactly one overlay window of
        // type TYPE_PHONE.
        assertEquals(shownBefore, ShadowToast.shownToastCount())
        val overlay = windows.views.single { it.findViewById<TextView>(R.id.vtoast_content)?.text == "已保存" }
        assertEquals(WindowManager.LayoutParams.TYPE_PHONE, (overlay.layoutParams as WindowManager.LayoutParams).type)
        // After 3 s that overlay must have been removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertTrue(windows.views.none { it === overlay })
    }
}
