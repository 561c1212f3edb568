package com.quaveza.chirpnews.business.login

import android.content.Intent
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

    /** Runs the main thread's work until the condition holds (the server answers on other threads), a minute at most. */
    fun await(what: String, condition: () -> Boolean) {
        val deadline = System.nanoTime() + 60_000_000_000L
        while (System.nanoTime() < deadline) {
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

    /** The broadcast the phone sends for an incoming SMS: one SMS-DELIVER PDU, the text in UCS-2. */
    fun smsReceived(from: String, text: String): Intent {
        val digits = if (from.length % 2 == 0) from else from + "F"
        val address = digits.chunked(2).map { ("" + it[1] + it[0]).toInt(16).toByte() }
        val body = text.toByteArray(Charsets.UTF_16BE)
        // no SMSC, SMS-DELIVER, the sender (national numbering), PID 0, UCS-2, a time stamp, the length
        val head = listOf(0x00, 0x04, from.length, 0x81).map { it.toByte() } + address
        val tail = listOf(0x00, 0x08, 0x62, 0x21, 0x71, 0x90, 0x00, 0x00, 0x23, body.size).map { it.toByte() }
        val pdu = (head + tail).toByteArray() + body
        return Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", arrayOf<Any>(pdu))
    }
}
