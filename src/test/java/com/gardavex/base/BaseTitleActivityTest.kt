/*
 * Robolectric tests for BaseTitleActivity, driven through its start helper. open launches it from
 * a plain activity, takes the intent that start fired, and builds the activity from that intent.
 * The tests then check the title's text and visibility, that the container holds an
 * EvaluateNiumanTipsFragment whose MarkdownView loaded the rendered page, and that the back button
 * finishes the activity.
 */
package com.gardavex.base

import android.app.Activity
import android.view.View
import br.tiagohm.markdownview.MarkdownView
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.evaluate.EvaluateNiumanTipsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseTitleActivityTest {

    private fun open(title: String?): BaseTitleActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        BaseTitleActivity.start(caller, title ?: "", EvaluateNiumanTipsFragment::class.java)
        val intent = shadowOf(caller).nextStartedActivity
        // start receives "" for a null title, so the extra is removed to model an intent that
        // carries no title at all.
        if (title == null) intent.removeExtra(BaseTitleActivity.TITLE)
        return Robolectric.buildActivity(BaseTitleActivity::class.java, intent).setup().get()
    }

    @Test
    fun startShowsTitleAndFragmentAndBackCloses() {
        val activity = open("评价须知")
        val binding = activity.baseTitleBinding
        assertEquals("评价须知", binding.tvTitle.text.toString())
        assertEquals(View.VISIBLE, binding.tvTitle.visibility)

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        assertTrue(fragment is EvaluateNiumanTipsFragment)
        val markdown = fragment!!.requireView().findViewById<MarkdownView>(R.id.markdownView)
        // The HTML the MarkdownView last passed to loadDataWithBaseURL; it must hold both the
        // rendered heading and the 15px style.
        val page = shadowOf(markdown).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("<h1>评价须知</h1>") && page.contains("font-size: 15px"))

        binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutTitleTheTitleViewIsHidden() {
        val activity = open(null)
        assertEquals(View.GONE, activity.baseTitleBinding.tvTitle.visibility)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is EvaluateNiumanTipsFragment)
    }
}
