/*
 * Write-comment button handler. It always logs the click first, then branches on login state. A
 * logged-in user passes evaluation and subscription checks before the comment page opens via
 * ARouter with authorGo as "Author". Otherwise WeChat login starts.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.norvarel.framework.ui.toast.ToastUtils
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.business.login.UserModelWrapper
import com.quaveza.chirpnews.business.tracker.ReportUtils

class WriteCommentClickListener(private val activity: PraisePersonDetailActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        ReportUtils.onClick(
            activity.javaClass.simpleName,
            "page_btn_click",
            hashMapOf("type" to "write_comment",
                "authorId" to activity.authorIdStr.orEmpty()
            )
        )
        if (UserInfoManager.hasLogin()) {
            // is_evaluate equal to 1 stops here with a toast; a null authorGo skips this check.
            if (activity.authorGo?.is_evaluate == 1) {
                ToastUtils.shortToast("你今天评价过啦，明天再来吧")
                return
            }
            // isSub() != true also holds when authorGo is null, so that case shows the tips dialog
            // too.
            if (activity.authorGo?.isSub() != true){
                activity.showTipsDialog()
            }else{
                ARouter.getInstance().build("/niuman/comment").withSerializable("Author", activity.authorGo).navigation(activity)
            }
        } else {
            // The listener is registered before loginByWechat is called.
            activity.addLoginStatusListener()
            UserModelWrapper.get().loginByWechat(activity)
        }
    }
}
