/*
 * Lambda factory; each call yields a new EvaluateInfo (first argument 4) with comment-empty
 * drawable and text.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.entity.EvaluateInfo

/**
 * 粉丝评价空白提示类型
 */
val EvalueteEmptyInfo = {
    EvaluateInfo(4, nickname = "粉丝评价").apply {
        bgResId = R.drawable.icon_empty_comment
        emptyEs = "快来抢沙发吧"
    }
}
