/*
 * Exports a content item as a PDF when invoked with the footer's FrameLayout. It reports the
 * click, requires login, then checks write-storage permission. Without that permission it launches
 * the fragment's permission request and stops. With it, it asks the view model for export data,
 * and the observer reads a download URL and a title from the response. The file name is the
 * cleaned title plus ".pdf" in the public Downloads directory. If no such file exists, it starts a
 * download and maps the download id to the path; otherwise it maps the completed-download id to
 * the path and opens the viewer. The title, download id, map, receiver and loading dialog are all
 * stored on the fragment.
 */
package com.quaveza.chirpnews.business.content

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import com.gardavex.base.util.download
import com.google.gson.JsonObject
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.business.tracker.ReportUtils
import com.quaveza.chirpnews.entity.FeedDetail
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.util.LoginUtil
import java.io.File

@Suppress("SameParameterValue")
class ExportPdfAction(
    private val fragment: ContentDetailFragment,
    private val feedDetail: FeedDetail
) : (FrameLayout) -> Unit {
    override fun invoke(it: FrameLayout) {
        ReportUtils.onClick(
            fragment.pageName,
            "interaction_icon_click",
            hashMapOf(
                "content_id" to fragment.recyclerViewModel.feedDetailLiveData.value?.contentId.orEmpty(),
                "type" to "export"
            )
        )
        // The permission check sits inside the login Runnable, so a logged-out user never sees a
        // permission prompt.
        LoginUtil.actionIfLogin(fragment.mContext, Runnable {
            //判断是否有写入存储权限
            if (ActivityCompat.checkSelfPermission(
                    fragment.requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                //存在写入权限的使用
                //点击导出PDF文件进行导出
                val observer = object : BaseObserver<JsonObject>() {
                    override fun onNext(t: Result<JsonObject>) {
                        super.onNext(t)
                        //判断PDF是否存在 如果不存在 则下载文件 如果存在 则直接打开
                        val jsonObject: JsonObject? = t.data
                        jsonObject?.run {
                            val download_url = jsonObject.getAsJsonPrimitive("download_url")
                            val url = download_url.asString

                            val titlePrimitive = jsonObject.getAsJsonPrimitive("title")
                            // The title is stored on the fragment before the URL check, so even a
                            // response with an empty URL overwrites fragment.title.
                            fragment.title = titlePrimitive.asString

                            // An empty URL ends the run block with nothing downloaded or opened.
                            if (url == null || url.isEmpty()) {
                                return@run

                            }
                            //注册广播 监听下载结束
                            if (fragment.mDownloadCompleteReceiver == null) {
                                // The receiver is registered only while the fragment's field is
                                // null, so repeated exports do not register it again.
                                fragment.registerDownloadReceiver()
                            }

                            fragment.title = fragment.dealWithStr(fragment.title)
                            // For example, a cleaned title of "Report" becomes "Report.pdf".
                            // Because the suffix is always appended, the emptiness check below
                            // passes whenever this line runs.
                            fragment.title += ".pdf"
                            if (!fragment.title.isNullOrEmpty()) {
                                val file =
                                    File(
                                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                        fragment.title!!
                                            .trim()
                                    )
                                // Only a file's existence under this exact name in Downloads
                                // decides between downloading and opening.
                                if (!file.exists()) {
                                    //文件不存在，调用下载器下载文件
                                    fragment.mBaseNiceDialog = fragment.showLoadDialog()
                                    // The download helper may return no id, in which case 0 is
                                    // stored.
                                    fragment.downloadId = fragment.requireActivity().download(
                                        url, fragment.title!!.trim()
                                    ) ?: 0L
                                    // The key is the download id narrowed to Int. If pdfMap holds
                                    // no value, the safe call skips storing the path.
                                    fragment.pdfMap.value?.put(
                                        fragment.downloadId.toInt(),
                                        file.absolutePath
                                    )
                                } else {
                                    //本地存在文件 直接打开
                                    fragment.pdfMap.value?.put(
                                        fragment.completeDownloadId.toInt(),
                                        file.absolutePath
                                    )
                                    fragment.goPdfActivity()
                                }
                            }
                        }
                    }
                }
                // The export request is started only after the observer is built; all result
                // handling happens in its onNext.
                fragment.recyclerViewModel.exportContent(feedDetail.contentId, feedDetail.sourceId, observer)
            } else {
                // Both write and read storage permissions are requested. The export is not retried
                // from here once they are granted.
                fragment.permission.launch(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            }
        })
    }
}
