/*
 * On tap, and only for a logged-in user, asks the shared SubscriptionModel to change the cube
 * subscription. It passes the cube id, the cube's current isSub value and its author id, using an
 * empty string when the author id is null.
 */
package com.quaveza.chirpnews.business.content

import android.view.View
import com.quaveza.chirpnews.business.subscription.SubscriptionModel
import com.quaveza.chirpnews.entity.CubeEntity
import com.quaveza.chirpnews.util.LoginUtil

/**
 * 组合订阅
 * */
class CubeSubscribeClickListener(private val fragment: ContentDetailFragment, private val cubeEntity: CubeEntity) : View.OnClickListener {

    override fun onClick(v: View?) {
        LoginUtil.actionIfLogin(
            fragment.mContext, Runnable {
                //判断当前订阅状态进行订阅操作
                SubscriptionModel.get().cubeSubscribe(cubeEntity.id, cubeEntity.isSub, cubeEntity.authorId ?: "")
            })
    }
}
