/*
 * Resets the server, then logs out, in and out again, reading CommentService.commentHeaders after
 * each step. It expects an empty memberId while logged out and the member's id while logged in.
 */
package com.quaveza.chirpnews.api

import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.business.login.LoginTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The comment requests' headers carry the member who is logged in when they are sent. */
@RunWith(RobolectricTestRunner::class)
class CommentServiceTest {

    @Test
    fun commentHeaders_followLoginAndLogout() {
        LoginTestSupport.resetServer()
        UserInfoManager.logout()
        assertEquals("", CommentService.commentHeaders["memberId"])

        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        assertEquals(UserInfoManager.getMemberId(), CommentService.commentHeaders["memberId"])
        // The account behind this phone number has member id 10001.
        assertEquals("10001", CommentService.commentHeaders["memberId"])

        UserInfoManager.logout()
        assertEquals("", CommentService.commentHeaders["memberId"])
    }
}
