/*
 * Exercises the consent dialogs directly, without the splash. setUp repeats the Application's init
 * steps, clears the stored privacy preferences and installs the app's provider. It then shows the
 * privacy dialog on a bare activity, with a callback that stores consent and records events. Each
 * test taps buttons and checks the event list, which dialogs are showing and the stored flag.
 */
package com.quaveza.chirpnews.provider

import android.app.Application
import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.norvarel.framework.core.common.App
import com.norvarel.open.averse.R
import com.norvarel.open.averse.RiskAverseKit
import com.norvarel.open.averse.callback.IDialogCallback
import com.norvarel.open.averse.dialog.DisAgreeDialog
import com.norvarel.open.averse.dialog.PrivacyDialog
import com.norvarel.open.averse.page.WebActivity
import com.quaveza.chirpnews.sp.SpManager
import com.quaveza.chirpnews.store.URLStore
import com.quaveza.chirpnews.util.PrivacyUtil
import org.junit.After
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
import org.robolectric.shadows.ShadowLooper

/** The first-run privacy chain as the splash drives it: RiskAverseKit + the app's RiskAverseProvider. */
@RunWith(RobolectricTestRunner::class)
class PrivacyDialogChainTest {

    /**
     * Records the callbacks in order: "agree:" plus the button type, or "cancel". Tests compare
     * the whole list, so an extra or missing callback fails.
     */
    private val events = mutableListOf<String>()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // What the Application does before the splash runs.
        val app = ApplicationProvider.getApplicationContext<Application>()
        App.init(app)
        SpManager.init(app)
        // Clearing the PRIVACY preferences synchronously with commit makes each test a first run,
        // which the isPrivacyEnable check below confirms.
        SpManager.get().get(SpManager.SpType.PRIVACY).edit().clear().commit()
        RiskAverseKit.init(RiskAverseProvider())

        // The dialog needs an activity to attach to; the WebActivity intents the kit starts are
        // then read from this activity's shadow.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertTrue(RiskAverseKit.getInstance().isPrivacyEnable)
        // The splash's callback: agree stores consent, cancel leaves.
        RiskAverseKit.showPrivacyDialog(activity, object : IDialogCallback {
            override fun onClick(buttonType: Int) {
                PrivacyUtil.setPrivacyEnable(false)
                events += "agree:$buttonType"
            }

            override fun onCancel() {
                events += "cancel"
            }
        })
    }

    /**
     * isShowPrivacy is a static field, hence the null receiver in setBoolean.
     */
    @After
    fun tearDown() {
        // A flow left open would block the next showPrivacyDialog in this sandbox.
        RiskAverseKit::class.java.getDeclaredField("isShowPrivacy").apply { isAccessible = true }.setBoolean(null, false)
    }

    private fun shown() = ShadowDialog.getLatestDialog()

    private fun click(dialog: android.app.Dialog, id: Int) {
        dialog.findViewById<android.view.View>(id).performClick()
        // Idling the main looper lets the posted dismiss and show work run before the caller
        // checks which dialog is showing.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun privacyDialogShowsPolicyTextAndAgreeStoresConsent() {
        val dialog = shown()
        assertTrue(dialog is PrivacyDialog && dialog.isShowing)
        val text = dialog.findViewById<TextView>(R.id.privacy_textview).text.toString()
        // The text is passed as the assertion message, so a failure prints what the dialog
        // actually shows.
        assertTrue(text, text.startsWith("欢迎下载和使用多抓米App") && text.contains("《多抓米隐私政策》") && text.contains("《多抓米用户协议》"))

        click(dialog, R.id.btn_agree)
        // Agree reaches the callback exactly once, with BUTTON_POSITIVE.
        assertEquals(listOf("agree:${DialogInterface.BUTTON_POSITIVE}"), events)
        assertFalse(dialog.isShowing)
        assertFalse(PrivacyUtil.isPrivacyEnable())
        // After agree, the kit's own flag and PrivacyUtil both report that consent is stored.
        assertFalse(RiskAverseKit.getInstance().isPrivacyEnable)
    }

    @Test
    fun disagreeShowsDisAgreeDialogWhichLeadsBackOrOut() {
        val privacy = shown()
        click(privacy, R.id.btn_disagree)
        val disagree = shown()
        assertTrue(disagree is DisAgreeDialog && disagree.isShowing)
        assertFalse(privacy.isShowing)

        // "查看协议" goes back to the privacy dialog.
        click(disagree, R.id.btn_to_privacy)
        assertTrue(privacy.isShowing)
        assertFalse(disagree.isShowing)
        // Going back to the policy is not an answer, so no callback has fired yet.
        assertTrue(events.isEmpty())

        // Refusing twice ends the flow through onCancel; consent stays unstored.
        click(privacy, R.id.btn_disagree)
        click(disagree, R.id.btn_disagree)
        assertEquals(listOf("cancel"), events)
        assertFalse(privacy.isShowing || disagree.isShowing)
        assertTrue(PrivacyUtil.isPrivacyEnable())
    }

    @Test
    fun policyLinksOpenWebActivityWithTheUrls() {
        val textView = shown().findViewById<TextView>(R.id.privacy_textview)
        val text = textView.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        // Each link is found by the exact text its span covers; first() throws if the policy text
        // lacks that title.
        val privacyLink = spans.first { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == "《多抓米隐私政策》" }
        val protocolLink = spans.first { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == "《多抓米用户协议》" }

        // Calling the span's onClick directly skips touch handling; the kit starts WebActivity
        // from the host activity, so the intent appears on that activity's shadow.
        protocolLink.onClick(textView)
        val protocol = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, protocol.component!!.className)
        assertEquals(URLStore.getProtocolUlr(), protocol.getStringExtra(WebActivity.EXTRA_URL))

        privacyLink.onClick(textView)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(URLStore.getPrivacyUrl(), intent.getStringExtra(WebActivity.EXTRA_URL))
        // Starting WebActivity from that very intent checks that the page loads the same URL into
        // its WebView.
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals(URLStore.getPrivacyUrl(), shadowOf(page.findViewById<WebView>(R.id.averse_webview)).lastLoadedUrl)
    }
}
