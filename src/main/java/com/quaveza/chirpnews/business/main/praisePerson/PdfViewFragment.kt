/*
 * Displays a PDF with the barteksc PDFView. The file path is read from the arguments, stored under
 * the class's simple name. If the path is missing, the fragment shows a toast and finishes the
 * host activity. A PDF chosen through the system content picker can also be opened. Both routes go
 * through openPdf, and the viewer is recycled when the view is destroyed.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.util.ToastUtil
import java.io.File

class PdfViewFragment : Fragment(), OnPageErrorListener {
    /**
     * Page the document opens on; in this class it is never changed from 0.
     */
    private var pageNumber = 0
    private lateinit var pdfView: PDFView
    private lateinit var tvPath: TextView

    /**
     * Registered at construction, as the Activity Result API requires before the fragment starts.
     * A RESULT_OK result that carries a URI is opened through the uri branch.
     */
    private val betweenActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let {
                    openPdf(uri = it)
                }
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_pdf, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sdUri = arguments?.getString(PdfViewFragment::class.java.simpleName)
        pdfView = view.findViewById(R.id.pdfview)
        tvPath = view.findViewById(R.id.tvPath)
        pdfView.setBackgroundColor(Color.LTGRAY)
        // Without a path there is nothing to show, so the whole host activity is closed.
        if (sdUri.isNullOrEmpty()) {
            ToastUtil.toast(requireActivity(), "预览失败")
            requireActivity().finish()
        } else {
            openPdf(sdUri)
            tvPath.text = "文件已保存至${sdUri}路径"
        }
    }

    /**
     * A non-empty path wins over the uri. When both are absent the configurator stays null and
     * nothing loads.
     */
    private fun openPdf(pdfSd: String? = null, uri: Uri? = null) {
        var configurator: PDFView.Configurator? = null
        if (!pdfSd.isNullOrEmpty()) {
            configurator = pdfView.fromFile(File(pdfSd))
        } else if (uri != null) {
            configurator = pdfView.fromUri(uri)
        }
        // Loads from pageNumber, with annotations rendered, a scroll handle, 10 units of spacing
        // between pages, and page failures routed to onPageError.
        configurator?.defaultPage(pageNumber)
            ?.enableAnnotationRendering(true)
            ?.scrollHandle(DefaultScrollHandle(requireActivity()))
            ?.spacing(10)
            ?.onPageError(this)
            ?.load()
    }

    /**
     * Page failures are only logged; the other pages still display.
     */
    override fun onPageError(page: Int, t: Throwable?) {
        LogUtils.e("Can not load page $page")
    }

    /**
     * The picker is limited to the application/pdf MIME type, and its result arrives in the
     * launcher callback above.
     */
    fun launchPicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "application/pdf"

        try {
            betweenActivityResultLauncher.launch(intent)
        } catch (ex: ActivityNotFoundException) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the viewer's rendering resources; pdfView is always set by now because
        // onViewCreated assigns it.
        pdfView.recycle()
    }
}
