/*
 * Drives the login kit and the app's account screens under Robolectric against a local server that
 * setUp resets, so phone numbers, issued codes and accounts start the same in each test. Most
 * tests read the code the server issued for a number from the shared ServerState and type it into
 * a screen or pass it to a kit call. Each test then waits with await, which idles the main looper
 * until a condition holds, because answers arrive on other threads. The call helper turns a
 * callback API into a returned pair, and open, page and tap reach a screen and press its views.
 * setUp must run before anything else.
 */
package com.quaveza.chirpnews.business.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.norvarel.framework.core.utils.ClickUtil
import com.norvarel.framework.core.utils.PreferenceUtil
import com.norvarel.open.biz.account.UserModel
import com.norvarel.open.biz.login.LoginKit
import com.norvarel.open.biz.login.callback.IRequestCallback
import com.norvarel.open.biz.login.model.SmsCaptchaModel
import com.norvarel.open.biz.login.repository.GeneralResponse
import com.norvarel.open.biz.login.ui.LoginUiKit
import com.norvarel.open.biz.login.ui.activity.JFBindTelActivity
import com.norvarel.open.biz.login.ui.activity.JFChangeBindPhonenumActivity
import com.norvarel.open.biz.login.ui.activity.JFFindPwdActivity
import com.norvarel.open.biz.login.ui.activity.ConfirmResultDialog
import com.norvarel.open.biz.login.ui.activity.GraphVerifyDialog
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Login against the server stand-in: the login kit's SMS-code login, logout, a login-gated action,
 * the login screen (SMS code, password, the image captcha, the SMS auto-read) and the account
 * screens (find / modify password, bind / change phone) as the app opens them.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A getter rather than a stored value, so each access asks Robolectric for the application of
     * the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp from the value resetServer returns; tests read issued SMS codes from it and
     * take its lock before editing one of its sections.
     */
    private lateinit var server: ServerState

    @Before
    fun setUp() {
        // Resetting first keeps numbers, codes and send counts from an earlier test from leaking
        // in; the captcha test's assertNull on lastSmsCode depends on that.
        server = LoginTestSupport.resetServer()
        // The session lives in a process-wide manager, so a login left by another test would make
        // actionIfLogin run its action instead of opening the login screen.
        UserInfoManager.logout()
        // The screens drop a tap on the view tapped last within 500 ms; that memory outlives a
        // test while the test clock starts over, so a first tap could pass for a double tap.
        ClickUtil.isFastDoubleClick(View.NO_ID)
    }

    /**
     * Turns a callback-style kit call into a return value: block gets a callback that records the
     * response or the failure, and await idles the looper until one is set. The result is
     * (response, null) on success or (null, cause) on failure; onCancel records nothing, so a
     * cancelled call times out in await. Example: a wrong SMS code comes back as (null, exception
     * carrying the server's message).
     */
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
        // A bare Activity is the host, so the app's start call is captured by its shadow instead
        // of launching; the captured intent then builds the real screen with whatever extras the
        // app's start method put on it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        // Fails at once if the app's entry point started a different screen than the test expects.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Helpers that type into and tap a view of the screen, found by id.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<TextView>(id).performClick()

    /**
     * Puts a session in place from raw JSON without asking the server; the bind-phone test uses it
     * for a user who has a token but no telephone.
     */
    private fun loginWithToken(json: String) =
        UserInfoManager.updateUserInfo(Gson().fromJson(json, UserModel::class.java))

    /** The login screen as a login-gated action opens it. */
    private fun openLoginScreen() = open(JFLoginActivityEx::class.java) { LoginUtil.actionIfLogin(it) {} }

    /** The login way's page (a pager page) that holds the view. */
    private fun page(screen: Activity, id: Int): View {
        // Climbs from the view to the nearest ancestor that also holds a tv_protocol view. Each
        // login page has its own copy of ids such as edt_login_phone, so lookups must be scoped to
        // that page rather than to the whole screen.
        var page: View = screen.findViewById(id)
        while (page.findViewById<View>(R.id.tv_protocol) == null) page = page.parent as View
        return page
    }

    /** Taps like a user: a moment after the last tap (the screens drop fast double taps). */
    private fun tap(page: View, id: Int) {
        // Advancing the looper clock by a second runs the work already posted and puts this tap
        // outside the 500 ms window of the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.findViewById<View>(id).performClick()
    }

    @Test
    fun smsCodeLogin_refusesAWrongCode_thenLogsIn() {
        val tel = "13700000005"
        // Requesting a code makes the server record it for the number; the id in the answer ties
        // the later logins to this request.
        val (sent, _) = call<SmsCaptchaModel> { LoginKit.get().getSmsCaptcha(app, tel, 7, "", 0, it) }
        val code = server.lastSmsCode(tel)!!
        // Picks whichever of two fixed codes differs from the issued one, so the wrong attempt
        // cannot pass by chance: issued 0000 gives 1111, anything else gives 0000.
        val wrong = if (code == "0000") "1111" else "0000"

        // A refusal arrives through onFailed, with the server's message as the exception's
        // message.
        val (_, refused) = call<UserModel> { LoginKit.get().loginByCaptcha(app, tel, wrong, sent!!.data.id, it) }
        assertEquals("验证码错误或已过期", refused!!.message)

        // The same request id still logs in after the refusal, so one wrong attempt does not use
        // up the code.
        val (user, _) = call<UserModel> { LoginKit.get().loginByCaptcha(app, tel, code, sent!!.data.id, it) }
        assertTrue(user!!.data.token.isNotEmpty())
        assertEquals(tel, user.data.telephone)
    }

    @Test
    fun loginScreen_passwordWay_refusesAWrongPassword_thenLogsIn() {
        val screen = openLoginScreen()
        // The screen opens on the SMS page; the switch link on that page moves to the password
        // page, and its views are then found through page().
        tap(page(screen, R.id.edt_login_captcha), R.id.tv_to_pwd_login)
        val page = page(screen, R.id.edt_login_pwd)
        page.findViewById<EditText>(R.id.edt_login_phone).setText("13800000001")
        page.findViewById<EditText>(R.id.edt_login_pwd).setText("wrong-pwd")
        tap(page, R.id.tv_protocol)
        tap(page, R.id.btn_confirm)
        // The refusal appears both as a toast and as a ConfirmResultDialog with the same text;
        // single fails if more than one such dialog was shown.
        await("the refusal") { ShadowToast.showedToast("账号或密码错误") }
        val prompt = ShadowDialog.getShownDialogs().single { it is ConfirmResultDialog }
        assertEquals("账号或密码错误", prompt.findViewById<TextView>(R.id.dcr_text_desc).text.toString())
        // a prompt wide enough to read: at least half the screen
        await("the prompt laid out") { prompt.window!!.decorView.width >= screen.resources.displayMetrics.widthPixels / 2 }
        // Cancelling the prompt must leave the user logged out and the screen open, so the second
        // attempt below runs on the same page.
        prompt.findViewById<View>(R.id.du_btn_cancel).performClick()
        assertFalse(UserInfoManager.hasLogin())
        assertFalse(screen.isFinishing)

        // Only the password is corrected; the phone number typed earlier stays in its box.
        page.findViewById<EditText>(R.id.edt_login_pwd).setText("chirp123")
        tap(page, R.id.btn_confirm)
        // A successful login finishes the screen; the member id asserted next is the one the
        // server holds for this number.
        await("the login") { screen.isFinishing }
        assertEquals("10001", UserInfoManager.getMemberId())
    }

    @Test
    fun logout_clearsTheSessionAndReturnsHome() {
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        val token = UserInfoManager.getToken()

        // toLogout takes a callback of GeneralResponse<*>; the unchecked casts let the generic
        // helper pass its own callback object, the type arguments being erased at run time.
        call<Any> { LoginUiKit.toLogout(app, token, it as IRequestCallback<GeneralResponse<*>> as IRequestCallback<GeneralResponse<Any>>) }

        assertFalse(UserInfoManager.hasLogin())
        // Logout starts MainActivity from the application context, so the intent is read from the
        // application's shadow.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The server refuses the old token afterwards, so logout ends the session on the server as
        // well as in the local store.
        val (_, expired) = call<UserModel> { LoginKit.get().getUserInfo(app, token, it) }
        assertEquals("登录已失效，请重新登录", expired!!.message)
    }

    @Test
    fun logout_lastsPastARestart_overAnOlderVersionsStoredLogin() {
        // As a new process does, the store reads this app's saved login.
        val restart = {
            UserInfoManager::class.java.getDeclaredField("isInit").apply { isAccessible = true }.setBoolean(null, false)
            UserInfoManager.init(app)
        }
        // The first restart loads the store as a fresh process would; clearing the private isInit
        // flag before init is what lets init run again.
        restart()
        LoginTestSupport.loginByPassword("13800000001", "chirp123")
        // The token and the user JSON are written under user_token and user_info after a real
        // login, the keys the test treats as an older version's saved login.
        PreferenceUtil.putString(app, "user_token", UserInfoManager.getToken())
        PreferenceUtil.putString(app, "user_info", Gson().toJson(UserInfoManager.getUserInfo()))
        // Logout comes after those writes; the restart below must not bring the session back from
        // them.
        UserInfoManager.logout()

        restart()

        assertFalse(UserInfoManager.hasLogin())
    }

    @Test
    fun loginGatedAction_opensLoginWhenLoggedOut_runsWhenLoggedIn() {
        // Counts the runs of the action: none while logged out, when the login screen is started
        // instead, and one once a session exists.
        var ran = 0
        LoginUtil.actionIfLogin(app) { ran++ }
        assertEquals(0, ran)
        assertEquals("com.quaveza.chirpnews.business.login.JFLoginActivityEx", shadowOf(app).nextStartedActivity.component!!.className)

        LoginTestSupport.loginByPassword("13800000002", "stock888")
        LoginUtil.actionIfLogin(app) { ran++ }
        assertEquals(1, ran)
    }

    @Test
    fun findPassword_fromTheLoginScreen_setsANewPasswordBySmsCode_andLogsIn() {
        val tel = "13800000001"
        val login = openLoginScreen()
        // find_pwd sits on the password page, so the test switches pages before typing the number
        // and tapping it.
        tap(page(login, R.id.edt_login_captcha), R.id.tv_to_pwd_login)
        val page = page(login, R.id.edt_login_pwd)
        page.findViewById<EditText>(R.id.edt_login_phone).setText(tel)
        tap(page, R.id.find_pwd)
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(JFFindPwdActivity::class.java.name, intent.component!!.className)
        // The find screen is built from the intent the login screen started, so it gets that
        // screen's extras.
        val screen = Robolectric.buildActivity(JFFindPwdActivity::class.java, intent).setup().get()

        screen.click(R.id.tv_get_captcha)
        await("the SMS code") { server.lastSmsCode(tel) != null }
        screen.type(R.id.edt_find_captcha, server.lastSmsCode(tel)!!)
        screen.type(R.id.edt_find_new_pwd, "newpass1")
        screen.click(R.id.btn_confirm)

        // Both screens close: the find screen logs in with the new password and the login screen
        // finishes as well.
        await("the login with the new password") { screen.isFinishing && login.isFinishing }
        assertEquals("10001", UserInfoManager.getMemberId())
        // Any failure counts as the old password being refused; the message is not checked.
        val (_, oldRefused) = call<UserModel> { LoginKit.get().loginByPassword(app, tel, "chirp123", it) }
        assertNotNull(oldRefused)
    }

    @Test
    fun loginScreen_asksForTheImageCaptcha_thenSendsTheSmsCode() {
        val tel = "13700000007"
        // The number has had the codes it may get without an image captcha.
        synchronized(server) { server.section("login_sms_count").addProperty(tel, 3) }
        val page = page(openLoginScreen(), R.id.edt_login_captcha)
        page.findViewById<EditText>(R.id.edt_login_phone).setText(tel)
        tap(page, R.id.tv_get_captcha)

        // The tap on get-code shows the image captcha instead of sending a code, which the
        // assertNull below confirms.
        await("the image captcha dialog") { ShadowDialog.getShownDialogs().any { it is GraphVerifyDialog } }
        val dialog = ShadowDialog.getShownDialogs().single { it is GraphVerifyDialog }
        assertTrue(dialog.isShowing)
        assertNull(server.lastSmsCode(tel))
        await("the image") { dialog.findViewById<ImageView>(R.id.iv_code).drawable != null }
        // The answer is the value of the last entry in login_images, the entry the server added
        // for the image just shown; Gson keeps entries in insertion order. Entering the text sends
        // the SMS request without any confirm tap.
        val answer = synchronized(server) { server.section("login_images").entrySet().last().value.asString }
        dialog.findViewById<EditText>(R.id.rpv_normal).setText(answer)

        await("the SMS code") { server.lastSmsCode(tel) != null }
        // Once the code is sent the dialog has closed itself.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun loginScreen_fillsTheCodeFromTheIncomingSms() {
        val tel = "13700000008"
        val page = page(openLoginScreen(), R.id.edt_login_captcha)
        page.findViewById<EditText>(R.id.edt_login_phone).setText(tel)
        tap(page, R.id.tv_get_captcha)
        await("the SMS code") { server.lastSmsCode(tel) != null }

        val code = server.lastSmsCode(tel)!!
        // The broadcast holds a one-part SMS built by smsReceived; the screen takes the code out
        // of its text, fills the code box and shows the toast checked below.
        app.sendBroadcast(LoginTestSupport.smsReceived("1069000", "【ChirpNews】您的验证码是$code，5分钟内有效"))
        await("the code box filled") { page.findViewById<EditText>(R.id.edt_login_captcha).text.toString() == code }
        assertTrue(ShadowToast.showedToast("已为您自动填写验证码"))
    }

    @Test
    fun modifyPassword_changesTheSignedInUsersPassword() {
        LoginTestSupport.loginByPassword("13800000002", "stock888")
        // Launching through start from the host builds the screen with the app's own intent.
        val screen = open(JFModifyPwdActivity::class.java) { JFModifyPwdActivity.start(it) }
        screen.click(R.id.tv_get_captcha)
        await("the SMS code") { server.lastSmsCode("13800000002") != null }

        screen.type(R.id.edt_modify_sms_captcha, server.lastSmsCode("13800000002")!!)
        screen.type(R.id.edt_modify_sms_new_pwd, "stock999")
        screen.click(R.id.btn_confirm)
        // the screen then logs in with the new password and closes
        await("the password change and the login with it") { ShadowToast.showedToast("密码修改成功") && screen.isFinishing }
        // Still logged in afterwards, now on a session made with the new password.
        assertTrue(UserInfoManager.hasLogin())
    }

    @Test
    fun bindPhone_bindsANumberThroughTheFourBoxCode() {
        loginWithToken("""{"token":"wx-token-10003","member_id":"10003","nickname":"微信用户"}""")
        val screen = open(JFBindTelActivity::class.java) { LoginUiKit.get().toBindPhone(it, null) }
        screen.type(R.id.ll_phone, "13900000001")
        screen.click(R.id.tv_get_captcha)
        await("the SMS code") { server.lastSmsCode("13900000001") != null }
        // The resend label turns into a running countdown of seconds once the code is sent, and
        // the test waits for that text.
        await("the countdown") { screen.findViewById<TextView>(R.id.tv_count_down).text.matches(Regex("重新发送\\(\\d+s\\)")) }

        val code = server.lastSmsCode("13900000001")!!
        // One character per box, which takes the code to be four characters long; filling the last
        // box starts the binding with no confirm tap.
        listOf(R.id.edt_captcha_1, R.id.edt_captcha_2, R.id.edt_captcha_3, R.id.edt_captcha_4).forEachIndexed { i, id ->
            screen.type(id, code[i].toString())
        }

        await("the binding") { screen.isFinishing }
        assertEquals("13900000001", UserInfoManager.getUserInfo().telephone)
        // The server holds the new number for the token too, not only the local store.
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
        // The old number no longer logs in with the same password while the new one does, so the
        // account moved rather than being copied.
        val (_, oldGone) = call<UserModel> { LoginKit.get().loginByPassword(app, "13800000002", "stock888", it) }
        assertNotNull(oldGone)
        LoginTestSupport.loginByPassword("13900000002", "stock888")
        // A non-empty token shows the login with the new number stored a session.
        assertNotEquals("", UserInfoManager.getToken())
    }

    @Test
    fun loginScreen_logsInBySmsCode() {
        val screen = openLoginScreen()
        val page = page(screen, R.id.edt_login_captcha)
        val tel = "13700000006"

        page.findViewById<EditText>(R.id.edt_login_phone).setText(tel)
        tap(page, R.id.tv_get_captcha)
        await("the SMS code") { server.lastSmsCode(tel) != null }
        page.findViewById<EditText>(R.id.edt_login_captcha).setText(server.lastSmsCode(tel)!!)
        tap(page, R.id.tv_protocol)
        // tv_protocol is tapped before confirm, as in the password test.
        tap(page, R.id.btn_confirm)

        // Success finishes the screen and stores the user with the number that was typed.
        await("the login") { screen.isFinishing }
        assertEquals(tel, UserInfoManager.getUserInfo().telephone)
        assertTrue(UserInfoManager.hasLogin())
    }
}
