/*
 * Reusable click handler that closes the given dialog using the state-loss-tolerant dismiss, so
 * closing after state is saved does not throw.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.view.View
import com.shehuan.nicedialog.BaseNiceDialog

class DismissDialogClickListener(private val dialog: BaseNiceDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
    }
}
