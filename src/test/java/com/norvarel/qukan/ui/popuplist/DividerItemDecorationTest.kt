/*
 * Tests that the divider decoration converts its margin from dp using the screen density. The test
 * lays out a RecyclerView of three rows on an xxhdpi screen, draws the decoration once, and reads
 * where it placed its drawable.
 */
package com.norvarel.qukan.ui.popuplist

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The line drawn under each row keeps its margin in dp on a dense screen. */
@RunWith(RobolectricTestRunner::class)
class DividerItemDecorationTest {

    @Test
    @Config(qualifiers = "xxhdpi")
    fun setDpMargin_insetsTheLineByDp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        // Three 90 px rows fit in the 600 px list, so each row has a laid-out child for the
        // decoration to draw under.
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 90) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        // Measure and layout come first, so the children have positions when onDraw reads them.
        list.measure(MeasureSpec.makeMeasureSpec(900, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY))
        list.layout(0, 0, 900, 600)
        val line = ColorDrawable(Color.WHITE)
        val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL_LIST)
        decoration.setDrawable(line)
        decoration.setDpMargin(15)

        // The canvas has no bitmap. Only the bounds the decoration sets on the drawable are
        // checked.
        decoration.onDraw(Canvas(), list, RecyclerView.State())

        assertEquals(45, line.bounds.left) // 15 dp at 3 px a dp
        // The right edge is inset by the same amount: 900 − 45 = 855.
        assertEquals(900 - 45, line.bounds.right)
    }
}
