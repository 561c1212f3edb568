package com.quaveza.chirpnews.business.main.praisePerson

import com.quaveza.chirpnews.entity.EvaluateInfo

/**
 * 当评价小于6条，补上一条空白的类型
 */
val EvalueteSpaceInfo = {
    EvaluateInfo(6)
}
