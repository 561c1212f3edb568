/*
 * Provides extensions for views and activities: a click filter that keeps its state in view tags,
 * activity launching, DownloadManager downloads, opening the app's settings page, a color map for
 * tag labels, and dp-to-pixel conversion. clickWithTrigger stores the delay tag, and clickEnable
 * then reads both tags and updates the last-click time on each accepted click.
 */
package com.gardavex.base.util

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.gardavex.base.R

/**
 * Kept as a view tag so each view has its own time without a field, and reads as 0 when unset.
 */
private var <T : View> T.triggerLastTime: Long
    get() {
        return (getTag(R.id.triggerLastTimeKey) ?: 0L) as Long
    }
    set(value) {
        setTag(R.id.triggerLastTimeKey, value)
    }
private var <T : View> T.triggerDelay: Long
    get() {
        // Reads as -1 when unset, so every click passes the check.
        return (getTag(R.id.triggerDelayKey) ?: -1L) as Long
    }
    set(value) {
        setTag(R.id.triggerDelayKey, value)
    }
private fun <T : View> T.clickEnable(): Boolean {
    val currentTime = SystemClock.elapsedRealtime()
    // With a delay of 500 and a last click at 10000, a click at 10300 is dropped and leaves the
    // time at 10000, while a click at 10500 passes and becomes the new time.
    val clickEnable = currentTime - triggerLastTime >= triggerDelay
    if (clickEnable) {
        triggerLastTime = currentTime
    }
    return clickEnable
}

/**
 * 带过滤的点击事件，防止快速点击出现的问题
 * @receiver T
 * @param delay Long
 * @param block Function1<T, Unit>
 * @return Unit
 */
fun <T : View> T.clickWithTrigger(delay: Long = 500L, block: (T) -> Unit) {
    triggerDelay = delay
    // Replaces any click listener set earlier on this view.
    setOnClickListener {
        if (clickEnable()) {
            block(this)
        }
    }
}


/**
 * Builds a new map on each read, keyed by tag label, with six-character color strings that have no
 * leading #.
 */
val tagColor: HashMap<String, String>
    get() {
        return hashMapOf(
            "量化" to "bf90b2",
            "价值投资" to "e4b082",
            "趋势投资" to "b9aa99",
            "靠谱" to "a4bd8d",
            "A股" to "85abdf",
            "技术流" to "c19aa0",
            "热点题材" to "81c1d3",
            "短线" to "9cb0a8",
            "波段" to "e6a27d",
            "基金" to "d99b9b",
            "话痨" to "bc91c5",
            "实盘" to "dd96bd",
            "泛财经" to "9295d7",
            "资金流" to "cbb983",
            "etf" to "f19898",
            "港股" to "94abc2",
            "美股" to "ab94c2",
            "可转债" to "90bfc6",
            "股指期货" to "94b2db",
            "长线" to "c2ab94",
            "段子手" to "a3a3a0",
            "价值派" to "d0b58a",
            "测试" to "9496c2",
            "时政" to "87a8bf"
        )
    }


/**
 * 跳转页面
 * @receiver Activity?
 */
inline fun <reified T> Activity?.startActivity() = this?.startActivity(
    Intent(
        this,
        T::class.java
    )
)

/**
 * 跳转页面
 * @receiver Activity?
 */
inline fun <reified T> Activity?.startActivityForResult(requestCode: Int) = this?.startActivityForResult(
    Intent(
        this,
        T::class.java
    ), requestCode
)

/**
 * 下载文件
 * @receiver Activity?
 * @param path String
 * @param title String
 * @param description String?
 * @return Long?
 */
@JvmOverloads
fun Activity?.download(
    path: String,
    title: String,
    description: String? = null
): Long? {
    // Yields null when the receiver is null or the service is not a DownloadManager.
    return (this?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager)
        ?.let { downloadManager ->
            val uri = Uri.parse(path)
            val request = DownloadManager.Request(uri)
            request.setTitle(title)
            request.setDescription(description)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The title also serves as the file name in the public Downloads directory.
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, title
            )
            // This return leaves download itself, giving the id, or -1 when enqueue throws.
            return runCatching {
                downloadManager.enqueue(request)
            }.getOrElse {
                it.printStackTrace()
                return@getOrElse -1L
            }
        }
}


fun Activity?.goAppSetting() {
    val intent = Intent()
    intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
    // Points the settings screen at this app's own package; with a null receiver, nothing is
    // started.
    intent.data = Uri.fromParts("package", this?.packageName, null)
    this?.startActivity(intent)
}


/**
 * Converts through Float, so fractional dp values keep their fraction when passed to
 * SizeUtils.dp2px.
 */
fun Number.dp(): Int = SizeUtils.dp2px(this.toFloat())

/** The same as [Number.dp], in the form callers write it: dp(8). */
fun dp(value: Int): Int = value.dp()
