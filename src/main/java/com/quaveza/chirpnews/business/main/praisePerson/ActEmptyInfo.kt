/*
 * Holds a lambda, not a value; each call builds a new EvaluateInfo (first argument 4) with
 * drawable and text.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.entity.EvaluateInfo

val ActEmptyInfo = {
    EvaluateInfo(4, nickname = "近期动态").apply {
        bgResId = R.drawable.ic_empty_img
        emptyEs = "暂无相关动态"
    }
}
