/*
 * Opens the content detail page the way the app does: it taps the recommend feed on MainActivity
 * and launches the BaseTitleActivity intent that tap started. It then drives the page against the
 * test server. Each test resets the server and logs out first, and every activity it builds goes
 * into screens so tearDown can end it. The helpers follow one pattern: act on a view, idle or
 * await the main looper, then read the views, Robolectric's toast and started-intent records, or
 * the DownloadManager shadow.
 */
package com.quaveza.chirpnews.business.content

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.github.barteksc.pdfviewer.PDFView
import com.gardavex.base.BaseTitleActivity
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.h5.H5Activity
import com.quaveza.chirpnews.business.login.JFLoginActivityEx
import com.quaveza.chirpnews.business.login.LoginTestSupport
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.business.main.praisePerson.PraisePersonDetailActivity
import com.quaveza.chirpnews.business.main.praisePerson.drawnTexts
import com.quaveza.chirpnews.stub.server.ChirpNewsServer
import com.shehuan.nicedialog.BaseNiceDialog
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The content detail page ("/base/title" + ContentDetailFragment), opened from the recommend feed,
 * against the server stand-in: the content, its comments and related cubes, stock and source
 * links, favourite, subscribing the author and a related cube, and export to PDF (the file opens with its pages).
 */
@RunWith(RobolectricTestRunner::class)
class ContentDetailTest {
    /**
     * Every controller built in a test, in build order, so tearDown can take each one through
     * pause, stop and destroy.
     */
    private val screens = mutableListOf<ActivityController<*>>()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    @After
    fun tearDown() {
        // Reversed, so the newest screen, the one on top, ends first.
        screens.reversed().forEach { it.pause().stop().destroy() }
    }

    /** The home's recommend feed (shown when logged out); a tap on its first row (r001) asks for the detail page. */
    private fun detailIntent(): Intent {
        // The feed is reached through MainActivity on the praise_person tab, and its controller is
        // kept in screens like the detail page.
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("tab", "praise_person")).setup()
        screens += home
        val list = { home.get().findViewById<RecyclerView>(R.id.recommend_recycler) }
        // Waits until the feed's adapter holds 21 items; the list is looked up by id again on each
        // poll.
        await("the recommend feed") { list()?.adapter?.itemCount == 21 }
        (0 until list().childCount).map { list().getChildAt(it) }.first { it.findViewById<View>(R.id.feed_content) != null }.performClick()
        // The intent is only taken, not launched, so a test can log in between building it and
        // opening the page.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BaseTitleActivity::class.java.name, intent.component!!.className)
        assertEquals(ContentDetailFragment::class.java.name, intent.getStringExtra(BaseTitleActivity.FRAGMENT_CLASS))
        return intent
    }

    private fun open(intent: Intent): ContentDetailFragment {
        val screen = Robolectric.buildActivity(BaseTitleActivity::class.java, intent).setup()
        screens += screen
        // The detail fragment is the one BaseTitleActivity placed in its fragment container, named
        // by the FRAGMENT_CLASS extra checked above.
        val page = screen.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ContentDetailFragment
        // Waiting for the author's name in the header shows that the content request has returned
        // and been bound.
        await("the content") { page.header().findViewById<TextView>(R.id.tvAuthorName).text == "价投小白兔" }
        return page
    }

    /**
     * Throws if the adapter has no header yet; open's wait rules that out.
     */
    private fun ContentDetailFragment.header(): ViewGroup = adapter.headerLayout!!

    /**
     * The related cube rows in container order, read again on each call so a wait sees the current
     * rows.
     */
    private fun ContentDetailFragment.cubeRows(): List<View> =
        header().findViewById<ViewGroup>(R.id.llcContainer).let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }

    private fun TextView.clickLinkOver(words: String) {
        // The text must be a Spanned, or the cast fails. The first ClickableSpan whose covered
        // text contains the words is clicked directly, without a touch. The main looper is then
        // idled so any work it posts, such as a toast or a screen start, has run.
        val text = text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)).contains(words) }
            .onClick(this)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Returns the next intent started from this activity or, if there is none, from the
     * application, consuming whichever it returns.
     */
    private fun Activity.started(): Intent = shadowOf(this).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    @Test
    fun fromTheRecommendFeed_showsContentCommentsAndRelatedCubes_andFollowsItsLinks() {
        val page = open(detailIntent())
        val header = page.header()
        val content = header.findViewById<TextView>(R.id.tvContent)
        // The whole content is the failure message, so a mismatch shows what was actually loaded.
        assertTrue(content.text.toString(), content.text.contains("三季报营收与净利润均超预期"))
        assertEquals("宁德时代三季报点评", header.findViewById<TextView>(R.id.tvContentTitle).text.toString())

        // The first page (10) of the 12 comments, between the title and footer rows, and two related cubes.
        await("the comments and related cubes") { page.adapter.data.size == 12 && page.cubeRows().size == 2 }
        // Twelve items in all: the type 1 title row, ten type 0 comment rows and the type 2 footer
        // row.
        assertEquals(listOf(1) + List(10) { 0 } + 2, page.adapter.data.map { it.itemType })
        assertEquals("价投小白兔的组合", page.cubeRows()[1].findViewById<TextView>(R.id.tvCubeName).text.toString())
        assertEquals("仓位包含：宁德时代、贵州茅台", page.cubeRows()[0].findViewById<TextView>(R.id.tvRelatedStocks).text.toString())
        // A positive size on every row shows that each cube row has been measured and laid out,
        // not only added.
        await("the related cubes laid out one under another") { page.cubeRows().all { it.width > 0 && it.height > 0 } }

        // A stock link opens its quote page; a link that is no stock tells of a data error.
        val activity = page.requireActivity()
        content.clickLinkOver("宁德时代")
        val quote = activity.started()
        assertEquals(H5Activity::class.java.name, quote.component!!.className)
        assertEquals("https://longbridgeapp.com/quote/300750.SZ/", quote.getStringExtra("url"))
        content.clickLinkOver("研报原文")
        assertEquals("数据错误，请稍后重试", ShadowToast.getTextOfLatestToast())

        // The source notice's link and a related cube open their web pages.
        header.findViewById<TextView>(R.id.tvContentTips).clickLinkOver("这里")
        assertEquals("https://weibo.example/30002/r001", activity.started().getStringExtra("url"))
        page.cubeRows()[0].performClick()
        assertEquals("https://h5.example/cube/index.html?cube_id=90001", activity.started().getStringExtra("url"))
    }

    @Test
    fun longContent_coverShowsAfterHalfAScreen_andReadsTheOriginal() {
        val page = open(detailIntent())
        val list = page.recyclerViewFragmentBinding.recyclerView
        await("the content laid out") { page.adapter.data.size == 12 }
        // Two scrolls of 30% of the screen height move the list past half a screen. Each scroll is
        // followed by idling so the scroll listener runs. On a 2000 px screen that is 600 px each,
        // 1200 px in all, against the 1000 px half.
        list.scrollBy(0, (ScreenUtils.getScreenHeight() * 0.3f).toInt())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.scrollBy(0, (ScreenUtils.getScreenHeight() * 0.3f).toInt())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The cover is the latest PopupWindow the application shadow saw.
        val cover = shadowOf(app).latestPopupWindow
        assertTrue(cover.isShowing)
        val readOrigin = cover.contentView.findViewById<TextView>(R.id.btnReadOrigin)
        assertEquals("打开「微博」阅读原文", readOrigin.text.toString())
        readOrigin.performClick()
        assertEquals("https://weibo.example/30002/r001", page.requireActivity().started().getStringExtra("url"))
        // Opening the original also dismisses the cover.
        assertFalse(cover.isShowing)
    }

    @Test
    fun favourite_asksToLogInWhenLoggedOut_thenTurnsOnAndOff() {
        val page = open(detailIntent())
        val activity = page.requireActivity()
        val collect = activity.findViewById<TextView>(R.id.tvCollect)
        assertEquals("收藏", collect.text.toString())
        // While logged out, the tap starts the login screen instead of changing the favourite.
        activity.findViewById<View>(R.id.flCollect).performClick()
        assertEquals(JFLoginActivityEx::class.java.name, activity.started().component!!.className)

        // The started login screen is left unopened; the helper logs the member in, and the same
        // button is tapped again.
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        activity.findViewById<View>(R.id.flCollect).performClick()
        await("the favourite") { collect.text == "已收藏" && collect.isSelected }
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast())

        // Taking it off asks first.
        activity.findViewById<View>(R.id.flCollect).performClick()
        // Idling lets the confirmation dialog fragment commit, so it is found as the only
        // BaseNiceDialog among the page's child fragments; btnRight confirms.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val confirm = page.childFragmentManager.fragments.filterIsInstance<BaseNiceDialog>().single()
        confirm.dialog!!.findViewById<View>(R.id.btnRight).performClick()
        await("the favourite taken off") { collect.text == "收藏" && !collect.isSelected }
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loggedIn_subscribesTheAuthorAndARelatedCube_andOpensTheAuthorPage() {
        val intent = detailIntent()
        // The feed intent is taken while logged out, when the recommend feed shows, and the page
        // is opened only after logging in.
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val page = open(intent)
        val subscribe = page.header().findViewById<TextView>(R.id.btnSubscribe)
        assertEquals("订阅", subscribe.text.toString())
        subscribe.performClick()
        await("the author subscribed") { subscribe.text == "已订阅" }
        // unsubscribed (after the confirmation) and subscribed again: a new detail of the author shows it subscribed
        subscribe.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Unsubscribing asks first: after idling, the page's single BaseNiceDialog is confirmed
        // with its right button.
        page.childFragmentManager.fragments.filterIsInstance<BaseNiceDialog>().single().dialog!!.findViewById<View>(R.id.btnRight).performClick()
        await("the author unsubscribed") { subscribe.text == "订阅" }
        subscribe.performClick()
        await("the author subscribed again") { subscribe.text == "已订阅" }
        // A second BaseTitleActivity built from the same intent loads the author's state again, so
        // its subscribed button reflects what the server stored, not the first page's views.
        val again = open(intent).header().findViewById<TextView>(R.id.btnSubscribe)
        await("the new detail's state") { again.text == "已订阅" }

        await("the related cubes") { page.cubeRows().size == 2 }
        page.cubeRows()[0].findViewById<View>(R.id.tvSubscription).performClick()
        // The rows are read again on each poll, so the check applies to whichever rows show once
        // the subscription returns.
        await("the cube subscribed") { page.cubeRows().size == 2 && page.cubeRows()[0].findViewById<TextView>(R.id.tvSubscription).text == "取消订阅" }
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast())

        // The author's name opens the commentator page.
        page.header().findViewById<View>(R.id.tvAuthorName).performClick()
        // The start is read from the application's record, and the authorId extra carries the
        // author's id.
        val author = shadowOf(app).nextStartedActivity
        assertEquals(PraisePersonDetailActivity::class.java.name, author.component!!.className)
        assertEquals("30002", author.getStringExtra("authorId"))
    }

    @Test
    fun exportToPdf_downloadsTheExport_thenOpensThePdfPage_andOpensASavedOneAtOnce() {
        // Storage permissions are granted up front, so the export tap goes on to the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val intent = detailIntent()
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val page = open(intent)
        val activity = page.requireActivity()
        val mainLooper = shadowOf(android.os.Looper.getMainLooper())
        mainLooper.idleFor(Duration.ofSeconds(2)) // the export button takes one tap in 1.2 s
        activity.findViewById<View>(R.id.flExport).performClick()

        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Exactly one request must reach the download manager.
        await("the download") { downloads.requestCount == 1 }
        // The download id is found by probing ids 0 to 9 for a request, so it must fall in that
        // range; the first id that has one is used.
        val id = (0L..9L).first { downloads.getRequest(it) != null }
        // ChirpNewsServer.shared() gives the server's base URL, so the request must point at its
        // content-pdf download for this content's id.
        assertEquals(ChirpNewsServer.shared() + "download/content-pdf?content_id=r001", shadowOf(downloads.getRequest(id)).uri.toString())
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "价投小白兔的观点r001.pdf")

        // The system downloads the export and tells of the finished download.
        file.parentFile!!.mkdirs()
        // A plain OkHttp client fetches the request's URI, and the bytes are written to the
        // Downloads file whose name the page builds from the author and content id.
        OkHttpClient().newCall(Request.Builder().url(shadowOf(downloads.getRequest(id)).uri.toString()).build()).execute().use {
            file.writeBytes(it.body()!!.bytes())
        }
        // The completion broadcast carries the id of the request found above, and idling delivers
        // it on the main looper.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val pdf = activity.started()
        assertEquals(BaseTitleActivity::class.java.name, pdf.component!!.className)
        assertEquals("com.quaveza.chirpnews.business.main.praisePerson.PdfViewFragment", pdf.getStringExtra(BaseTitleActivity.FRAGMENT_CLASS))
        // The PdfViewFragment extra holds the saved file's absolute path.
        assertEquals(file.absolutePath, pdf.getStringExtra("PdfViewFragment"))
        // The export is a PDF of the content: the PDF page shows its two pages.
        val pdfPage = Robolectric.buildActivity(BaseTitleActivity::class.java, pdf).setup()
        screens += pdfPage
        // The PDF view draws one text: the label for page 1 of 2.
        assertEquals(listOf("1 / 2"), pdfPage.get().findViewById<PDFView>(R.id.pdfview).drawnTexts())

        // A file already saved under that name opens without a download.
        mainLooper.idleFor(Duration.ofSeconds(2))
        // The second tap follows another two-second idle, so the button accepts it.
        activity.findViewById<View>(R.id.flExport).performClick()
        // Peeking leaves the intent in place, so started() can consume it next; either record may
        // hold it.
        await("the saved pdf") { shadowOf(app).peekNextStartedActivity() != null || shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(file.absolutePath, activity.started().getStringExtra("PdfViewFragment"))
        assertEquals(1, downloads.requestCount)
    }
}
