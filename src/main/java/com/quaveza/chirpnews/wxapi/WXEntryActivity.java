/*
 * The WeChat SDK parses the launching intent in handleIntent and calls back onReq or onResp on
 * this activity. Either callback finishes the activity.
 */
package com.quaveza.chirpnews.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvarel.open.biz.login.activity.LoginWeChatEvent;
import com.norvarel.open.biz.login.config.LoginConfig;
import com.norvarel.open.qbase.qapp.service.utils.WXAuthHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback screen (WeChat opens <package>.wxapi.WXEntryActivity): hands an authorization
 * answer to the login kit as LoginWeChatEvent and to qbase's WXAuthHelper, then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, LoginConfig.get().getWxAppId(), false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is replaced so that getIntent returns the newest intent from WeChat rather
        // than the one the activity started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only authorization answers reach the login kit. Other responses, such as share results,
        // skip the event and go only to WXAuthHelper.
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            // The auth code is passed only on ERR_OK. A cancelled or denied login posts null with
            // its error code, so listeners can tell failure from success.
            String code = resp.errCode == BaseResp.ErrCode.ERR_OK ? auth.code : null;
            EventBus.getDefault().post(new LoginWeChatEvent(code, resp.errCode));
        }
        // qbase's WeChat account auth (AccountModel) listens here too
        WXAuthHelper.getInstance().onResp(resp);
        finish();
    }
}
