package com.quaveza.chirpnews.business.evaluate

import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.entity.EvaluateDetail
import com.shehuan.nicedialog.NiceDialog

/**
 * The author's delete icon on an evaluation: asks in the common two-button dialog, whose
 * DeleteCommentDialogConverter deletes the evaluation on 确定.
 */
class DeleteEvaluateRunnable(
    private val fragment: EvaluateNiumanDetailFragment,
    private val evaluateDetail: EvaluateDetail
) : Runnable {

    override fun run() {
        NiceDialog.init()
            .setLayoutId(R.layout.layout_item_subsicribe_dialog)
            .setConvertListener(DeleteCommentDialogConverter(fragment, evaluateDetail))
            .setMargin(44)
            .setOutCancel(false)
            .show(fragment.childFragmentManager)
    }
}
