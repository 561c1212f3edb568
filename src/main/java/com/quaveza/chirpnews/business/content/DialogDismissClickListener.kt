/*
 * Closes the given dialog when the bound view is clicked, using the normal dismiss call.
 */
package com.quaveza.chirpnews.business.content

import android.view.View
import com.shehuan.nicedialog.BaseNiceDialog

/**
 * Dismiss 按钮点击监听
 *
 * @property dialog BaseNiceDialog
 */
internal class DialogDismissClickListener(private val dialog: BaseNiceDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
