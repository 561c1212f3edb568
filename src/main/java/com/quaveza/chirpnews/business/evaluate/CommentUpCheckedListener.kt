/*
 * Handles the like check box. When the user is logged in, it sends a like or unlike for the
 * evaluation and reloads the evaluation's detail if the reply succeeds. If the reply fails, it
 * flips the box back without running itself again. When the user is not logged in, it toggles the
 * box straight back.
 */
package com.quaveza.chirpnews.business.evaluate

import android.widget.CompoundButton
import com.google.gson.JsonObject
import com.quaveza.chirpnews.api.BaseObserver
import com.quaveza.chirpnews.business.login.UserModelWrapper
import com.quaveza.chirpnews.entity.EvaluateDetail
import com.quaveza.chirpnews.entity.Result
import com.quaveza.chirpnews.util.LoginUtil

class CommentUpCheckedListener(
    private val evaluateDetail: EvaluateDetail,
    private val fragment: EvaluateNiumanDetailFragment
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Keeps a reference to this listener because inside the anonymous observer below, this means
     * the observer, so the listener is put back through this field.
     */
    val onCheckedChangeListener: CommentUpCheckedListener = this

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        LoginUtil.actionIfLogin(buttonView.context, Runnable {
            // 1：点赞，2：取消点赞
            val upType: Int = if (isChecked) {
                1
            } else {
                2
            }
            // Copies the current comment count onto the detail before the request, using 0 when no
            // count has loaded yet.
            evaluateDetail.commentNum =
                (fragment.recyclerViewModel.evaluateCommentCountLiveData.value?.commentCount
                    ?: 0).toLong()
            fragment.evaluateViewModel.evaluateUp(
                evaluateDetail.id,
                upType,
                evaluateDetail.authorId,
                object : BaseObserver<JsonObject>() {
                    override fun onNext(t: Result<JsonObject>) {
                        super.onNext(t)
                        val status: Boolean
                        val data: JsonObject? = t.data
                        // Null data, a missing status or a false status all count as failure and
                        // take the revert branch.
                        status = data?.getAsJsonPrimitive("status")?.asBoolean == true
                        if (status) {
                            fragment.recyclerViewModel.evaluateDetail(
                                evaluateDetail.id
                            )
                        } else { // 如果返回失败，那么就将选中状态还原
                            // 不加的话就会死循环，取消选中会再调用这个Listener
                            buttonView.setOnCheckedChangeListener(null)
                            buttonView.isChecked = !isChecked
                            // 还原选中状态后再恢复监听
                            buttonView.setOnCheckedChangeListener(onCheckedChangeListener)
                        }
                    }
                })
        })

        // 点赞之前校验是否是已登录，如果登录了，继续去点赞。如果没有登录，切换选中状态，切换选中状态后会
        // 再触发该listener，然后这样触发出来的校验又会弹出登录
        if (!UserModelWrapper.get().isLogin) {
            buttonView.toggle()
        }
    }

}
