/*
 * Lambda factory; each call returns a new EvaluateInfo (first argument 5) with arrow drawable and
 * text.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.entity.EvaluateInfo

val ActNoMoreInfo = {
    EvaluateInfo(5).apply {
        bgResId = R.drawable.ic_right_arrow
        emptyEs = "查看全部动态"
    }
}
