/*
 * Tests the UI library's dialogs under Robolectric. CusProgressDialog.show returns a handle whose
 * on-screen ProgressDialog is fetched through ShadowDialog. The tests check its message text, that
 * dismissing it reaches the caller's listener, that a second show closes the first, and that back
 * cancels a cancelable one. ConfirmResultDialog must bind all its views, and its close image must
 * dismiss it.
 */
package com.norvarel.qukan.dialog

import android.app.Activity
import android.app.ProgressDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The UI library's managed dialogs: the progress dialog through DialogManager, the result dialog's bound views. */
@RunWith(RobolectricTestRunner::class)
class CusProgressDialogTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun show_putsTheProgressOnScreen_andItsDismissReachesTheCaller() {
        val dialog = CusProgressDialog.show(activity, "提示", "加载中…")
        var dismissed: Any? = null
        // The listener records its argument, which must turn out to be the same handle show
        // returned.
        dialog.setOnDismissListener { dismissed = it }

        val shown = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(dialog.isShowing && shown.isShowing)
        // The message is found by walking every TextView in the window's view tree.
        assertTrue(texts(shown.window!!.decorView).contains("加载中…"))

        dialog.dismiss()
        // Idling runs the posted dismiss callback before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shown.isShowing)
        assertSame(dialog, dismissed)
    }

    /**
     * Collects the texts depth first. Views that are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aSecondProgressDialogReplacesTheFirst_andBackCancelsACancelableOne() {
        val first = CusProgressDialog.show(activity, null, "一")
        var cancelled = false
        // The lambda is the cancel callback that the back press below must reach.
        val second = CusProgressDialog.show(activity, null, "二", false, true) { cancelled = true }
        assertFalse(first.isShowing)
        assertTrue(second.isShowing)

        // The latest dialog is the second one, so back goes to it.
        ShadowDialog.getLatestDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(second.isShowing)
        assertTrue(cancelled)
    }

    @Test
    fun confirmResultDialog_bindsItsViews_andItsButtonsCloseIt() {
        val dialog = ConfirmResultDialog(activity)
        // All eight bound fields must be set before show is called.
        for (view in listOf(dialog.mDcrImgTitle, dialog.mDcrImgClose, dialog.mDcrTextTitle, dialog.mDcrTextDesc,
                dialog.mDuBtnConfirm, dialog.mDuBtnCancel, dialog.mDuViewBtnDiving, dialog.mDuViewBtnTopDiving)) {
            assertNotNull(view)
        }
        dialog.show()
        assertTrue(dialog.isShowing)

        // The close click dismisses at once, without idling the looper.
        dialog.mDcrImgClose.performClick()
        assertFalse(dialog.isShowing)
    }
}
