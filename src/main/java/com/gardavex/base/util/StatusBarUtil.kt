package com.gardavex.base.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * @Description Status bar colour and icon tint for a screen.
 */
object StatusBarUtil {
    /**
     * A light status bar is white with dark icons; otherwise it is black with light icons. The
     * content stays below the bar.
     */
    @JvmStatic
    fun setStatusBar(activity: Activity, light: Boolean) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = if (light) Color.WHITE else Color.BLACK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val flags = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility = if (light) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
