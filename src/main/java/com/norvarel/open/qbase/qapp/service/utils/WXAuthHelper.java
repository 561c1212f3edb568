/*
 * Bridges WX SDK authorization to a single registered listener. requestWxUserAuth registers the
 * app and sends a SendAuth request, or, when the WX app is missing, reports through onError and
 * shows a toast. The SDK's answer later arrives in onResp, which turns it into a WxRespBean and
 * dispatches by error code. The helper is one process-wide instance created lazily through the
 * holder class, and every caller shares its listener field.
 */
package com.norvarel.open.qbase.qapp.service.utils;

import android.content.Context;

import com.norvarel.framework.core.utils.MsgUtil;
import com.norvarel.open.qbase.R;
import com.norvarel.open.qbase.qapp.service.beans.WxRespBean;
import com.norvarel.open.qbase.qapp.service.configs.Constants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXAuthHelper {

  private WXActionListener wxActionListener;

  private WXAuthHelper() {

  }

  public static WXAuthHelper getInstance() {
    return WxAuthHelperHolder.INSTANCE;
  }

  public interface WXActionListener {

    void onComplete(WxRespBean resp);

    void onError(WxRespBean resp);

    void onCancel(WxRespBean resp);

  }

  public WXActionListener getWxActionListener() {
    return wxActionListener;
  }

  public WXAuthHelper setWxActionListener(WXActionListener wxActionListener) {
    this.wxActionListener = wxActionListener;
    return this;
  }

  public void clear() {
    wxActionListener = null;
  }

  public void onResp(BaseResp resp) {
    // Responses that arrive with no listener, for example after clear, are discarded.
    if (resp != null && wxActionListener != null) {
      WxRespBean respBean = new WxRespBean().setErrStr(resp.errStr);
      // type 1: response to a SendAuth request
      if (resp.getType() == 1) {
        SendAuth.Resp response = (SendAuth.Resp) resp;
        respBean.setCode(response.code);
      }
      // ERR_OK maps to success and ERR_AUTH_DENIED to error; ERR_USER_CANCEL and every other code
      // fall through to the cancel callback.
      switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_OK:
          respBean.setStatus(WxRespBean.STATUS_SUCCESS);
          wxActionListener.onComplete(respBean);
          break;
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
          respBean.setStatus(WxRespBean.STATUS_ERROR);
          wxActionListener.onError(respBean);
          break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
        default:
          respBean.setStatus(WxRespBean.STATUS_CANCEL);
          wxActionListener.onCancel(respBean);
      }
    }
  }

  public void requestWxUserAuth(Context context) {
    IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID_WX);
    api.registerApp(Constants.APP_ID_WX);
    // On the missing-app path, onError with STATUS_NOT_INSTALL is called before this method
    // returns, so the listener hears it during this call.
    if (api.isWXAppInstalled()) {
      SendAuth.Req req = new SendAuth.Req();
      req.scope = "snsapi_userinfo";
      req.state = "mi_du_wx_login";
      api.sendReq(req);
    } else {
      if (wxActionListener != null) {
        WxRespBean respBean = new WxRespBean();
        respBean.setStatus(WxRespBean.STATUS_NOT_INSTALL);
        respBean.setErrStr(context.getString(R.string.account_text_install_wx_tips));
        wxActionListener.onError(respBean);
      }
      MsgUtil.shortToast(context.getString(R.string.account_text_install_wx_tips));
    }
  }

  private static class WxAuthHelperHolder {

    /**
     * Created when the holder class is first loaded, which happens on the first getInstance call.
     */
    private static final WXAuthHelper INSTANCE = new WXAuthHelper();
  }
}
