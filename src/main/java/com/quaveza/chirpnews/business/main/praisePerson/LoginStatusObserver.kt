/*
 * Runs on each user change; only when UserInfoManager reports a login does it call doAuthor for
 * the activity's author.
 */
package com.quaveza.chirpnews.business.main.praisePerson

import androidx.lifecycle.Observer
import com.norvarel.open.biz.account.UserModel
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.entity.User

class LoginStatusObserver(private val activity: PraisePersonDetailActivity) : Observer<User<UserModel>> {
    override fun onChanged(t: User<UserModel>) {
        if (UserInfoManager.hasLogin()) {
            // The !! throws if authorIdStr is still null.
            activity.mPraisePersonDetailViewModel.doAuthor(activity.authorIdStr!!)
        }
    }
}
