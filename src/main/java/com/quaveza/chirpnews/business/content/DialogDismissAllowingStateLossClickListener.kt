package com.quaveza.chirpnews.business.content

import android.view.View
import com.shehuan.nicedialog.BaseNiceDialog

/**
 * Dismiss allowing state loss 按钮点击监听
 *
 * @property dialog BaseNiceDialog
 */
internal class DialogDismissAllowingStateLossClickListener(private val dialog: BaseNiceDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Dismisses even after the host has saved its state, at the cost of that state.
        dialog.dismissAllowingStateLoss()
    }

}
