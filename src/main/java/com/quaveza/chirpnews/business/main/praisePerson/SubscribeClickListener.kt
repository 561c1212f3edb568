/*
 * Dialog button handler that closes the dialog first, then calls dosubcrible with the activity's
 * current authorGo.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.view.View
import com.shehuan.nicedialog.BaseNiceDialog

class SubscribeClickListener(
    private val dialog: BaseNiceDialog,
    private val activity: PraisePersonDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismissAllowingStateLoss()
        activity.dosubcrible(activity.authorGo)
    }
}
