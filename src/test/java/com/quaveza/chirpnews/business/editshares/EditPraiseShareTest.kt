package com.quaveza.chirpnews.business.editshares

import android.view.View
import android.widget.TextView
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.stock.StockTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Editing the watch list "/edit/praise_share" (deprecated, its handlers empty): it opens by its deep link and goes back. */
@RunWith(RobolectricTestRunner::class)
class EditPraiseShareTest {

    @Test
    fun deepLink_opensThePage_whoseBackButtonCloses() {
        val intent = StockTestSupport.openByLink("chirpnews://com.quaveza.chirpnews/edit/praise_share")
        assertEquals(EditPraiseShareActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(EditPraiseShareActivity::class.java, intent).setup().get()
        // The empty view's button adds a stock; its tip says the list is empty.
        assertEquals("添加自选股", page.findViewById<TextView>(R.id.common_empty_btn).text.toString())
        assertEquals("暂无自选股", page.findViewById<TextView>(R.id.common_empty_text).text.toString())

        page.findViewById<View>(R.id.common_back).performClick()
        assertTrue(page.isFinishing)
    }
}
