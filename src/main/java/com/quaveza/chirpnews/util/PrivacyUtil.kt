package com.quaveza.chirpnews.util

import com.quaveza.chirpnews.sp.SpManager

/**
 * @description 隐私弹窗状态：未同意隐私协议前为 true（仍需弹窗），同意后置为 false
 */
object PrivacyUtil {

    private const val KEY_PRIVACY_ENABLE = "privacy_enable"

    @JvmStatic
    fun isPrivacyEnable(): Boolean =
        SpManager.get().get(SpManager.SpType.PRIVACY).getBoolean(KEY_PRIVACY_ENABLE, true)

    @JvmStatic
    fun setPrivacyEnable(enable: Boolean) {
        SpManager.get().get(SpManager.SpType.PRIVACY).edit().putBoolean(KEY_PRIVACY_ENABLE, enable).apply()
    }
}
