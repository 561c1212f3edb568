/*
 * Singleton RichText link callback that turns off underlining on each link holder it receives; a
 * null holder is ignored.
 */
package com.quaveza.chirpnews.business.content

import com.zzhoujay.richtext.LinkHolder
import com.zzhoujay.richtext.callback.LinkFixCallback

/**
 * RichText 链接去除下划线回调
 */
internal object RichTextLinkFix : LinkFixCallback {
    override fun fix(holder: LinkHolder?) {
        holder?.setUnderLine(false)
    }
}
