/*
 * Closes the permission prompt dialog on click through dismissAllowingStateLoss; the listener
 * holds nothing besides that dialog.
 */
package com.quaveza.chirpnews.business.content

import android.view.View
import com.shehuan.nicedialog.BaseNiceDialog

/**
 * 权限提示弹窗取消按钮点击监听
 */
internal class PermissionDialogDismissListener(private val dialog: BaseNiceDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
    }
}
