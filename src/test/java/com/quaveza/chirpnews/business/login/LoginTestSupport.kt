package com.quaveza.chirpnews.business.login

import android.os.Looper
import com.norvarel.open.biz.account.UserModel
import com.norvarel.open.biz.login.LoginKit
import com.norvarel.open.biz.login.callback.IRequestCallback
import com.norvarel.open.biz.login.repository.GeneralResponse
import com.norvarel.open.biz.login.ui.util.LoginUiUtils
import com.quaveza.chirpnews.stub.server.ChirpNewsServer
import com.quaveza.chirpnews.stub.server.ServerState
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The server stand-in, its state, and waiting for answers that arrive on the main thread. */
object LoginTestSupport {

    fun resetServer(): ServerState {
        val base = ChirpNewsServer.shared()
        OkHttpClient().newCall(
            Request.Builder().url(base + "_stub/reset").post(RequestBody.create(MediaType.parse("application/json"), "")).build()
        ).execute().close()
        return ChirpNewsServer.state(base)!!
    }

    /** Runs the main thread's work until the condition holds (the server answers on other threads). */
    fun await(what: String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
    }

    /** Logs in with the password through the login kit and stores the user as the login screen does. */
    fun loginByPassword(tel: String, password: String) {
        var user: UserModel? = null
        val app = RuntimeEnvironment.getApplication()
        LoginKit.get().loginByPassword(app, tel, password, object : IRequestCallback<GeneralResponse<UserModel>> {
            override fun onSuccess(data: GeneralResponse<UserModel>) { user = data.data }
            override fun onFailed(cause: Throwable) = fail("login failed: $cause")
            override fun onCancel() {}
        })
        await("the login") { user != null }
        LoginUiUtils.getService().updateUserInfo(app, user)
    }
}
