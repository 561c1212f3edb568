/*
 * Robolectric tests of WeChat login in AccountServiceImpl and of answers coming back through
 * WXEntryActivity. Without WeChat on the device, the login observable completes empty, an install
 * hint is toasted, and the auth helper's listener is cleared. The second test sets a listener on
 * the WXAuthHelper singleton. It then passes three SendAuth.Resp answers, each to its own new
 * WXEntryActivity's onResp, and checks how each error code maps to a WxRespBean status.
 */
package com.norvarel.open.qbase.qapp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.norvarel.open.qbase.R;
import com.norvarel.open.qbase.qapp.service.beans.UserInfoBean;
import com.norvarel.open.qbase.qapp.service.beans.WxRespBean;
import com.norvarel.open.qbase.qapp.service.impl.AccountServiceImpl;
import com.norvarel.open.qbase.qapp.service.utils.WXAuthHelper;
import com.quaveza.chirpnews.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void wxLoginWithoutWeChat_showsTheInstallHint_andEnds() {
        // test() subscribes right away, so the observer holds whatever the call emits.
        TestObserver<UserInfoBean> login = AccountServiceImpl.getInstance(app).requestWxClientAuthLogin().test();

        // Completes without a user: the flow ends rather than erroring.
        login.assertComplete().assertNoValues();
        assertEquals(app.getString(R.string.account_text_install_wx_tips), ShadowToast.getTextOfLatestToast());
        // No listener is left waiting for an answer that cannot come.
        assertNull(WXAuthHelper.getInstance().getWxActionListener());
    }

    @Test
    public void weChatsAnswers_reachTheAuthListenerThroughWXEntryActivity() {
        List<WxRespBean> answers = new ArrayList<>();
        WXAuthHelper.getInstance().setWxActionListener(new WXAuthHelper.WXActionListener() {
            @Override
            public void onComplete(WxRespBean resp) {
                answers.add(resp);
            }

            @Override
            public void onError(WxRespBean resp) {
                answers.add(resp);
            }

            @Override
            public void onCancel(WxRespBean resp) {
                answers.add(resp);
            }
        });

        // One new activity per answer, each with its code named after the error code.
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_SENT_FAILED}) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = errCode;
            resp.code = "code-" + errCode;
            Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        }

        assertEquals(3, answers.size());
        assertEquals(WxRespBean.STATUS_SUCCESS, answers.get(0).getStatus());
        // ERR_OK maps to success and keeps the code, here code-0.
        assertEquals("code-0", answers.get(0).getCode());
        // An auth refusal maps to error.
        assertEquals(WxRespBean.STATUS_ERROR, answers.get(1).getStatus());
        // any other failure counts as a cancel
        assertEquals(WxRespBean.STATUS_CANCEL, answers.get(2).getStatus());
    }
}
