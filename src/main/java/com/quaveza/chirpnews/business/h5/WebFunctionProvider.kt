/*
 * Exposes native functions to web pages through a JavaScript bridge; the methods with a
 * CompletionHandler send their result back asynchronously. These calls return common request
 * parameters as JSON, open login, settings and routed pages, and post subscription changes from
 * the page into SubscriptionModel LiveData. For PDFs, openPdf checks the storage permission and
 * cleans up the title. It then either opens a file already in Downloads or starts a download with
 * a loading dialog and a DownloadCompleteReceiver. When the download finishes, the receiver closes
 * the dialog and records the finished id; goPdfActivity then looks up the saved path and
 * unregisters the receiver. A lifecycle observer unregisters any receiver still pending when the
 * activity is destroyed.
 */
package com.quaveza.chirpnews.business.h5

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.util.SparseArray
import android.view.View
import android.webkit.JavascriptInterface

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.util.Pair
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.gardavex.base.util.download
import com.gardavex.base.util.goAppSetting
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.api.provider.CommonParamsProvider
import com.quaveza.chirpnews.business.login.UserModelWrapper
import com.quaveza.chirpnews.business.main.praisePerson.PdfViewFragment
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

import java.io.File
import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

import wendu.dsbridge.CompletionHandler

class WebFunctionProvider(private val mActivity: AppCompatActivity?) {
    /**
     * Holds the id returned by the download call; it becomes the key in pdfMap under which the
     * target file path is stored.
     */
    private var downloadId = 0L
    private var mBaseNiceDialog: BaseNiceDialog? = null
    private var mDownloadCompleteReceiver: DownloadCompleteReceiver? = null
    /**
     * Set from the completion broadcast, and read by goPdfActivity to find the path in pdfMap.
     */
    private var completeDownloadId: Long = 0
    /**
     * A Lazy wrapper, reached through .value, that maps a download id turned into an Int to the
     * absolute path of the PDF file.
     */
    val pdfMap = lazy {
        SparseArray<String>()
    }
    private var title: String? = null
    /**
     * registerForActivityResult has to run before the activity is started, so this provider must
     * be built while the activity is still being created.
     */
    private val permission = mActivity?.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // The first denied permission shows the settings tips dialog; break stops a second dialog
        // when both permissions were denied.
        for ((k, v) in it) {
            if (!v) {
                doPerssionTips()
                break
            }

        }

    }

    init {
        // goPdfActivity only unregisters after a completed download, so this covers a download
        // still pending when the activity is destroyed.
        mActivity?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && mDownloadCompleteReceiver != null) {
                mActivity.unregisterReceiver(mDownloadCompleteReceiver)
                mDownloadCompleteReceiver = null
            }
        })
    }

    @JavascriptInterface
    fun getRequestHead(`object`: Any?): String {
        // Each parameter comes from CommonParamsProvider. If a put throws, the keys added so far
        // are still returned as a partial JSON string.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("X-Version", CommonParamsProvider.get().appVersion)
            jsonObject.put("X-OsVersion", CommonParamsProvider.get().osVersion)
            jsonObject.put("X-OsMode", CommonParamsProvider.get().osMode)
            jsonObject.put("X-Os", CommonParamsProvider.get().os)
            jsonObject.put("tuid", CommonParamsProvider.get().tuid)
            jsonObject.put("tk", CommonParamsProvider.get().tk)
            jsonObject.put("user_id", CommonParamsProvider.get().userId)
            jsonObject.put("dtu", CommonParamsProvider.get().dtu)
            jsonObject.put("token", CommonParamsProvider.get().token)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    @JavascriptInterface
    fun toLogin(msg: Any?) {
        UserModelWrapper.get().loginByWechat(mActivity)
    }

    @JavascriptInterface
    fun closeWebView(msg: Any?) {
        mActivity?.finish()
    }


    @JavascriptInterface
    fun isOpenPush(any: Any?): Int {
        // The !! throws if the provider was built without an activity. The page receives 1 or 0
        // and not a boolean.
        val notificationCompat = NotificationManagerCompat.from(mActivity!!)
        return if (notificationCompat.areNotificationsEnabled()) 1 else 0
    }

    @JavascriptInterface
    fun openSettingPage(any: Any?) {
        try {
            // First tries the app's notification settings screen. If building or starting it
            // throws, the catch falls back to the app details screen.
            val intent = Intent().apply {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
            }

            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mActivity!!.packageName)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, mActivity!!.applicationInfo.uid)


            // These keys duplicate the package and uid under plain string names, next to the
            // Settings extras above.
            intent.putExtra("app_package", mActivity.packageName)
            intent.putExtra("app_uid", mActivity.applicationInfo.uid)

            mActivity!!.startActivity(intent)
        } catch (e: java.lang.Exception) {
            val intent = Intent().apply {
                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            }
            intent.data =
                Uri.fromParts("package", mActivity!!.applicationContext.packageName, null)

            // 如果出现异常，则跳转到应用设置界面
            mActivity.startActivity(intent)
        }

    }

    @JavascriptInterface
    fun openKlineWithDict(any: Any) {


        try {
            val jsonObject = (any as JSONObject)
            val stockCode: String? = jsonObject.optString("stockCode")
            val stockType: String? = jsonObject.optString("stockType")

        } catch (t: Throwable) {
            t.printStackTrace()

        }
    }


    @JavascriptInterface
    fun subscribe(any: Any?) {
        try {
            // Expects a JSON string. Any other argument fails the cast and is caught and ignored.
            // The "h5" first element tells observers the change came from a web page.
            val jsonObject = JSONObject(any as String)

            val status = jsonObject.optBoolean("isSubscribe")
            val authorId = jsonObject.optString("authorId")

            if (status) {
                SubscriptionModel.get().mSubscribeSuccessData.postValue(Pair.create("h5", authorId))
            } else {
                SubscriptionModel.get().mUnSubscribeSuccessData.postValue(Pair.create("h5", authorId))
            }

        } catch (t: Throwable) {
            t.printStackTrace()

        }


    }

    @JavascriptInterface
    fun subscribeCube(any: Any?) {
        try {
            val jsonObject = JSONObject(any as String)
            // Adds from=1 before posting, so observers of mCubeSubscribeResult can tell which
            // source sent the result.
            jsonObject.put("from", 1)
            SubscriptionModel.get().mCubeSubscribeResult.postValue(jsonObject)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @JavascriptInterface
    fun testSyn(msg: Any): String {
        LogUtils.e(msg)
        // Synchronous bridge call: the returned string goes straight back to the calling script.
        return "$msg［syn call］"
    }

    @JavascriptInterface
    fun testAsyn(msg: Any?, handle: CompletionHandler<Any>) { //异步方法 返回值回到调用的JS线程中
        // The reply reaches the page only through handler.complete, not through a return value.
        handle.complete("$msg [ asyn call]")
    }

    @JavascriptInterface
    fun openNiumanPage(any: Any?, handler: CompletionHandler<Any>) {
        try {
            // Parses the argument's string form. The page gets 0 after navigation starts, or -1 if
            // the text is not valid JSON.
            val jsonObject = JSONObject("$any")
            val authorId = jsonObject.optString("authorId")
            ARouter.getInstance().build("/niuman/supermandetail").withString("authorId", authorId)
                .navigation()
            handler.complete(0)
        } catch (e: JSONException) {
            e.printStackTrace()
            handler.complete(-1)
        }
    }


    @JavascriptInterface
    fun gotoMineSubscription(any: Any?, handler: CompletionHandler<Any>) {
        ARouter.getInstance().build("/main/home")
            .withString("tab", "main_search")
            .withString("category_name", "我的订阅")
            .navigation(mActivity)
        // Completes with the argument echoed back plus a suffix, after navigation is started.
        handler.complete("$any [ asyn call]")
    }


    @JavascriptInterface
    fun openPdf(any: Any?) {
        try {
            // Without write permission, the permissions are requested and the call returns without
            // downloading; the page must call openPdf again after access is granted.
            if (ActivityCompat.checkSelfPermission(
                    mActivity!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permission?.launch(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
                return
            }
            val jsonObject = JSONObject(any as String)
            LogUtils.e(GsonUtils.toJson(any))
            val downLoadUrl = jsonObject.optString("download_url")
            title = jsonObject.optString("title")
            // An empty or missing download_url ends the call before any receiver or dialog is
            // created.
            if (downLoadUrl.isNullOrEmpty()or(downLoadUrl.length<=0)) {
                return
            }
            // Registers only when no receiver is pending, so repeated calls do not stack receivers
            // before a completion.
            if (mDownloadCompleteReceiver==null){
                registerDownloadReceiver()
            }
            // dealWithStr returns null for a null title, and the template writes that as the text
            // null, so title is never empty at the check below.
            title = "${dealWithStr(title)}.pdf"
            LogUtils.e(title)
            if (!title.isNullOrEmpty()){
                val file = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    title!!.trim()
                )
                // A file of the same name already in Downloads is opened directly, with no new
                // download.
                if (!file.exists()) {
                    mBaseNiceDialog = showLoadDialog()
                    // The download call returns an id or null; null becomes 0, and 0 is still
                    // stored as a key in pdfMap.
                    downloadId = mActivity.download(downLoadUrl, title!!.trim())?:0L
                    pdfMap.value.put(downloadId.toInt(), file.absolutePath)
                } else {
                    pdfMap.value.put(completeDownloadId.toInt(), file.absolutePath)
                    goPdfActivity()
                }
            }


        } catch (t: Throwable) {
            t.printStackTrace()
        }

    }

    fun registerDownloadReceiver(){
        mDownloadCompleteReceiver =  DownloadCompleteReceiver()
        mActivity?.registerReceiver(
            mDownloadCompleteReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }


    /**
     * Sends the title, the fragment class name and, under the fragment's simple name as key, the
     * file path looked up by completeDownloadId. It then unregisters the receiver, so the next
     * openPdf registers a new one.
     */
    private fun goPdfActivity() {

        ARouter.getInstance()
            .build("/base/title")
            .withString(
                "title",
                title
            )
            .withString(
                "fragmentClass",
                PdfViewFragment::class.java.canonicalName
            )

            .withString(
                PdfViewFragment::class.java.simpleName,
                pdfMap.value.get(completeDownloadId.toInt())
            )
            .navigation(mActivity)
        mActivity?.unregisterReceiver(mDownloadCompleteReceiver)
        mDownloadCompleteReceiver = null

    }


   fun showLoadDialog(): BaseNiceDialog {
        // A small 90 by 90 loading dialog with no background dim; it is kept in mBaseNiceDialog so
        // the receiver can dismiss it.
        val showLoadDialog = NiceDialog.init()
            .setLayoutId(R.layout.loading_layout)
            .setWidth(90)
            .setHeight(90)
            .setDimAmount(0.0f)
            .show(mActivity?.supportFragmentManager)
        return showLoadDialog
    }

    /**
     * Reuses the subscription dialog layout: the close icon and body are hidden, the title shows
     * the permission text, and the right button opens the app settings.
     */
    fun doPerssionTips(): BaseNiceDialog {
        return NiceDialog.init()
            .setLayoutId(R.layout.layout_item_subsicribe_dialog)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    holder.getView<View>(R.id.ivClose).visibility =
                        View.GONE
                    holder.getView<View>(R.id.tvDialogContent).visibility =
                        View.GONE
                    val tvDialogTitle: AppCompatTextView =
                        holder.getView(R.id.tvDialogTitle)
                    tvDialogTitle.setText(mActivity?.getString(R.string.str_perssion))
                    tvDialogTitle.setTypeface(Typeface.DEFAULT)
                    val tvLeft: AppCompatButton = holder.getView(R.id.btnLeft)
                    tvLeft.setText("取消")
                    tvLeft.setOnClickListener { dialog.dismissAllowingStateLoss() }
                    val tvRight: AppCompatButton =
                        holder.getView(R.id.btnRight)
                    tvRight.setText("去开启")
                    tvRight.setOnClickListener { mActivity.goAppSetting() }
                }
            }).setMargin(30)
            .show(mActivity?.supportFragmentManager)
    }

     /**
      * Removes every character in the class, spaces included. For example "Q3: Report_v1.2"
      * becomes "Q3Reportv12", and a null input returns null.
      */
     fun dealWithStr(target: String?): String? {

        return target?.let {
            it ->
            val regex =
                "[\\\\/:*?¥$^!，/\\-。.：_『』#【】=';、% ~`@&()+ 《》{}\"<>|]"
            val pattern = Pattern.compile(regex)
            val dealStr = pattern.matcher(it).replaceAll("")
            dealStr
        }
    }
    /**
     * 监听下载完成的广播，完成后关闭加载框并打开 PDF 页面
     */
    inner class DownloadCompleteReceiver : BroadcastReceiver() {
        /**
         * Dismisses the loading dialog and then opens the PDF page. The id is -1 if the broadcast
         * has no download id extra.
         */
        override fun onReceive(context: Context, intent: Intent) {
            mBaseNiceDialog?.let {
                it.dismissAllowingStateLoss()
            }
            completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            goPdfActivity()

        }


    }
}
