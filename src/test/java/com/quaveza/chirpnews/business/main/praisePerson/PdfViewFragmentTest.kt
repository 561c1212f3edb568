/*
 * Tests the PDF page that content detail's export opens. A BaseTitleActivity hosts
 * PdfViewFragment, and the file path is passed under the fragment's simple class name. drawnTexts
 * draws the PDFView onto a recording Canvas to capture what text it paints, such as the page
 * indicator. The tests write small temporary files to cover three cases: a two-page PDF, a file
 * that is not a PDF, and a missing path.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.github.barteksc.pdfviewer.PDFView
import com.gardavex.base.BaseTitleActivity
import com.quaveza.chirpnews.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The texts the PDF view draws: its page indicator ("1 / 2") while it shows a document. */
fun PDFView.drawnTexts(): List<String> {
    val texts = mutableListOf<String>()
    // Bitmap.createBitmap throws for a zero width or height, and a view that was never laid out
    // can measure zero, so both sizes are raised to at least 1.
    draw(object : Canvas(Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)) {
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            // Records the text instead of drawing it. Only this drawText overload is captured.
            texts += text
        }
    })
    return texts
}

/** The PDF page as content detail's export opens it: "/base/title" with the file's path under the fragment's simple name. */
@RunWith(RobolectricTestRunner::class)
class PdfViewFragmentTest {

    private fun open(path: String?): BaseTitleActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build("/base/title")
            .withString("title", "PDF")
            .withString("fragmentClass", PdfViewFragment::class.java.canonicalName)
            .withString(PdfViewFragment::class.java.simpleName, path)
            .navigation(host)
        return Robolectric.buildActivity(BaseTitleActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun file(text: String): File =
        File.createTempFile("export", ".pdf").apply { writeText(text, Charsets.ISO_8859_1); deleteOnExit() }

    @Test
    fun aDownloadedPdf_showsWhereItWasSaved() {
        val pdf = file(
            "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n" +
                "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n4 0 obj << /Type /Page /Parent 2 0 R >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n"
        )
        val screen = open(pdf.path)
        assertEquals("文件已保存至${pdf.path}路径", screen.findViewById<TextView>(R.id.tvPath).text.toString())
        assertEquals(listOf("1 / 2"), screen.findViewById<PDFView>(R.id.pdfview).drawnTexts())
    }

    @Test
    fun aFileThatIsNoPdf_isReportedAsAPageError() {
        open(file("<html>not a pdf</html>").path)
        // The failure is only logged, so the check looks for it in Robolectric's captured log.
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("Can not load page 0") })
    }

    @Test
    fun withoutAPath_saysThePreviewFailed_andCloses() {
        // With a null path the screen shows a toast and finishes itself.
        val screen = open(null)
        assertEquals("预览失败", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }
}
