/*
 * Passes jumpUrl.element to goFamous; the Ref is read on each click, so later changes to it are
 * picked up.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.widget.RelativeLayout
import kotlin.jvm.internal.Ref

class FamousClickHandler(private val activity: PraisePersonDetailActivity,private val jumpUrl: Ref.ObjectRef<String>) : (RelativeLayout) -> Unit {
    override fun invoke(it: RelativeLayout) {
        activity.mPraisePersonDetailViewModel.goFamous(jumpUrl.element)
    }
}
