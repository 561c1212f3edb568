package com.quaveza.chirpnews.business.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.norvarel.open.biz.account.UserModel
import com.norvarel.open.biz.login.LoginKit
import com.norvarel.open.biz.login.callback.IRequestCallback
import com.norvarel.open.biz.login.model.SmsCaptchaModel
import com.norvarel.open.biz.login.repository.GeneralResponse
import com.norvarel.open.biz.login.ui.LoginUiKit
import com.norvarel.open.biz.login.ui.activity.JFBindTelActivity
import com.norvarel.open.biz.login.ui.activity.JFChangeBindPhonenumActivity
import com.norvarel.open.biz.login.ui.activity.JFModifyPwdActivity
import com.norvarel.open.qbase.account.UserInfoManager
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.business.login.LoginTestSupport.await
import com.quaveza.chirpnews.business.main.MainActivity
import com.quaveza.chirpnews.stub.server.ServerState
import com.quaveza.chirpnews.util.LoginUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Login against the server stand-in: the login kit's SMS-code and password logins, logout, a
 * login-gated action, and the account screens (find / modify password, bind / change phone) as the
 * app opens them.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ServerState

    @Before
    fun setUp() {
        server = LoginTestSupport.resetServer()
        UserInfoManager.logout()
    }

    private fun <T> call(block: (IRequestCallback<GeneralResponse<T>>) -> Unit): Pair<GeneralResponse<T>?, Throwable?> {
        var ok: GeneralResponse<T>? = null
        var err: Throwable? = null
        block(object : IRequestCallback<GeneralResponse<T>> {
            override fun onSuccess(data: GeneralResponse<T>) { ok = data }
            override fun onFailed(cause: Throwable) { err = cause }
            override fun onCancel() {}
        })
        await("the server's answer") { ok != null || err != null }
        return ok to err
    }

    /** Opens the screen the way the app does, from a screen of its own. */
    private fun <A : Activity> open(type: Class<A>, start: (Activity) -> Unit): A {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<TextView>(id).performClick()

    private fun loginWithToken(json: String) =
        UserInfoManager.updateUserInfo(Gson().fromJson(json, UserModel::class.java))

    @Test
    fun smsCodeLogin_refusesAWrongCode_thenLogsIn() {
        val tel = "13700000005"
        val (sent, _) = call<SmsCaptchaModel> { LoginKit.get().getSmsCaptcha(app, tel, 7, "", 0, it) }
        val code = server.lastSmsCode(tel)!!
        val wrong = if (code == "0000") "1111" else "0000"

        val (_, refused) = call<UserModel> { LoginKit.get().loginByCaptcha(app, tel, wrong, sent!!.data.id, it) }
        assertEquals("验证码错误或已过期", refused!!.message)

        val (user, _) = call<UserModel> { LoginKit.get().loginByCaptcha(app, tel, code, sent!!.data.id, it) }
        assertTrue(user!!.data.token.isNotEmpty())
        assertEquals(tel, user.data.telephone)
    }

    @Test
    fun passwordLogin_refusesAWrongPassword_thenLogsIn() {
        val (_, refused) = call<UserModel> { LoginKit.get().loginByPassword(app, "13800000001", "wrong-pwd", it) }
        assertEquals("账号或密码错误", refused!!.message)

        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        assertTrue(UserInfoManager.hasLogin())
        assertEquals("10001", UserInfoManager.getMemberId())
    }

    @Test
    fun logout_clearsTheSessionAndReturnsHome() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val token = UserInfoManager.getToken()

        call<Any> { LoginUiKit.toLogout(app, token, it as IRequestCallback<GeneralResponse<*>> as IRequestCallback<GeneralResponse<Any>>) }

        assertFalse(UserInfoManager.hasLogin())
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val (_, expired) = call<UserModel> { LoginKit.get().getUserInfo(app, token, it) }
        assertEquals("登录已失效，请重新登录", expired!!.message)
    }

    @Test
    fun loginGatedAction_opensLoginWhenLoggedOut_runsWhenLoggedIn() {
        var ran = 0
        LoginUtil.actionIfLogin(app) { ran++ }
        assertEquals(0, ran)
        assertEquals("com.quaveza.chirpnews.business.login.JFLoginActivityEx", shadowOf(app).nextStartedActivity.component!!.className)

        LoginTestSupport.loginByPassword("13800000002", "stock888")
        LoginUtil.actionIfLogin(app) { ran++ }
        assertEquals(1, ran)
    }

    @Test
    fun findPassword_setsANewPasswordBySmsCode() {
        val tel = "13800000001"
        call<SmsCaptchaModel> { LoginKit.get().getSmsCaptcha(app, tel, 2, "", 0, it) }
        val code = server.lastSmsCode(tel)!!

        val (changed, _) = call<Any> {
            LoginKit.get().modifyPassword(app, tel, "newpass1", null, code, 0,
                it as IRequestCallback<GeneralResponse<*>> as IRequestCallback<GeneralResponse<Any>>)
        }
        assertNotNull(changed)
        LoginTestSupport.loginByPassword(tel, "newpass1")
        assertEquals("10001", UserInfoManager.getMemberId())
    }

    @Test
    fun modifyPassword_changesTheSignedInUsersPassword() {
        LoginTestSupport.loginByPassword("13800000002", "stock888")
        val screen = open(JFModifyPwdActivity::class.java) { JFModifyPwdActivity.start(it) }
        screen.click(R.id.tv_get_captcha)
        await("the SMS code") { server.lastSmsCode("13800000002") != null }

        screen.type(R.id.edt_modify_sms_captcha, server.lastSmsCode("13800000002")!!)
        screen.type(R.id.edt_modify_sms_new_pwd, "stock999")
        screen.click(R.id.btn_confirm)
        await("the password change") { ShadowToast.showedToast("密码修改成功") }

        UserInfoManager.logout()
        LoginTestSupport.loginByPassword("13800000002", "stock999")
        assertTrue(UserInfoManager.hasLogin())
    }

    @Test
    fun bindPhone_bindsANumberThroughTheFourBoxCode() {
        loginWithToken("""{"token":"wx-token-10003","member_id":"10003","nickname":"微信用户"}""")
        val screen = open(JFBindTelActivity::class.java) { LoginUiKit.get().toBindPhone(it, null) }
        screen.type(R.id.ll_phone, "13900000001")
        screen.click(R.id.tv_get_captcha)
        await("the SMS code") { server.lastSmsCode("13900000001") != null }

        val code = server.lastSmsCode("13900000001")!!
        listOf(R.id.edt_captcha_1, R.id.edt_captcha_2, R.id.edt_captcha_3, R.id.edt_captcha_4).forEachIndexed { i, id ->
            screen.type(id, code[i].toString())
        }

        await("the binding") { screen.isFinishing }
        assertEquals("13900000001", UserInfoManager.getUserInfo().telephone)
        val (user, _) = call<UserModel> { LoginKit.get().getUserInfo(app, "wx-token-10003", it) }
        assertEquals("13900000001", user!!.data.telephone)
    }

    @Test
    fun changePhone_movesTheAccountToANewNumber() {
        LoginTestSupport.loginByPassword("13800000002", "stock888")
        val screen = open(JFChangeBindPhonenumActivity::class.java) { JFChangeBindPhonenumActivity.start(it, 2) }
        screen.type(R.id.edt_login_tel_change, "13900000002")
        screen.click(R.id.tv_get_captcha_change)
        await("the SMS code") { server.lastSmsCode("13900000002") != null }

        screen.type(R.id.ll_inout_captcha_change, server.lastSmsCode("13900000002")!!)
        screen.click(R.id.btn_confirm_change)

        await("the change") { screen.isFinishing }
        assertEquals("13900000002", UserInfoManager.getUserInfo().telephone)
        val (_, oldGone) = call<UserModel> { LoginKit.get().loginByPassword(app, "13800000002", "stock888", it) }
        assertNotNull(oldGone)
        LoginTestSupport.loginByPassword("13900000002", "stock888")
        assertNotEquals("", UserInfoManager.getToken())
    }

    @Test
    fun loginScreen_logsInBySmsCode() {
        val screen = open(JFLoginActivityEx::class.java) { LoginUtil.actionIfLogin(it) {} }
        var page: View = screen.findViewById(R.id.edt_login_captcha)
        while (page.findViewById<View>(R.id.tv_protocol) == null) page = page.parent as View
        val tel = "13700000006"
        fun tap(id: Int) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); page.findViewById<View>(id).performClick() }

        page.findViewById<EditText>(R.id.edt_login_phone).setText(tel)
        tap(R.id.tv_get_captcha)
        await("the SMS code") { server.lastSmsCode(tel) != null }
        page.findViewById<EditText>(R.id.edt_login_captcha).setText(server.lastSmsCode(tel)!!)
        tap(R.id.tv_protocol)
        tap(R.id.btn_confirm)

        await("the login") { screen.isFinishing }
        assertEquals(tel, UserInfoManager.getUserInfo().telephone)
        assertTrue(UserInfoManager.hasLogin())
    }
}
