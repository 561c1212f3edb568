/*
 * Wraps the callback-based WXAuthHelper flow in RxJava streams for WX login. requestWxClientAuth
 * sets a listener on the shared helper and starts the auth request, then turns each callback into
 * one WxRespBean with a localized message before completing. requestWxClientAuthLogin shows that
 * message as a toast. The helper holds one listener at a time, so a newer subscription replaces
 * the listener of an earlier one. Disposing any subscription clears whichever listener is current.
 */
package com.norvarel.open.qbase.qapp.service.models;

import android.content.Context;

import com.norvarel.framework.core.utils.MsgUtil;
import com.norvarel.open.qbase.R;
import com.norvarel.open.qbase.qapp.service.beans.UserInfoBean;
import com.norvarel.open.qbase.qapp.service.beans.WxRespBean;
import com.norvarel.open.qbase.qapp.service.utils.WXAuthHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class AccountModel {

  private static volatile AccountModel instance;

  private Context context;

  private AccountModel(Context context) {
    this.context = context;
  }

  /**
   * Uses double-checked locking on the volatile field; the context passed on the first call is the
   * one kept for the instance's lifetime.
   */
  public static AccountModel getInstance(Context context) {
    if (instance == null) {
      synchronized (AccountModel.class) {
        if (instance == null) {
          instance = new AccountModel(context);
        }
      }
    }
    return instance;
  }

  /**
   * Cold stream: nothing reaches the helper until subscription, and each subscriber starts its own
   * auth request.
   */
  public Observable<WxRespBean> requestWxClientAuth() {
    return Observable.create(new ObservableOnSubscribe<WxRespBean>() {
      @Override
      public void subscribe(final ObservableEmitter<WxRespBean> emitter) {
        try {
          // The listener must be set before requestWxUserAuth runs, because that call can report a
          // missing app through onError before it returns.
          WXAuthHelper.getInstance().setWxActionListener(new WXAuthHelper.WXActionListener() {
            @Override
            public void onComplete(WxRespBean resp) {
              // If building the message throws, the exception is only printed and the stream
              // completes without emitting a value.
              try {
                String errStr = context.getString(R.string.account_errcode_success);
                emitter.onNext(resp.setErrStr(errStr));
              } catch (Throwable e) {
                e.printStackTrace();
              }
              emitter.onComplete();
            }

            @Override
            public void onError(WxRespBean resp) {
              // Also reached for STATUS_NOT_INSTALL from WXAuthHelper, whose install hint stays.
              if (resp.getStatus() != WxRespBean.STATUS_NOT_INSTALL) {
                resp.setErrStr(context.getString(R.string.account_errcode_deny));
              }
              emitter.onNext(resp);
              emitter.onComplete();
            }

            @Override
            public void onCancel(WxRespBean resp) {
              String errStr = context.getString(R.string.account_errcode_cancel);
              emitter.onNext(resp.setErrStr(errStr));
              emitter.onComplete();
            }
          }).requestWxUserAuth(context);
          // Registered after the request is sent, so disposal detaches the listener and onResp
          // then drops any later SDK response.
          emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() throws Exception {
              WXAuthHelper.getInstance().clear();
            }
          });
        } catch (Exception e) {
          emitter.onError(e);
          emitter.onComplete();
        }
      }
    });
  }

  public void requestWxClientAuthInfo() {
  }

  public Observable<UserInfoBean> requestWxClientAuthLogin() {
    // Each WxRespBean becomes a toast of its message and then an empty stream, so the result
    // completes after the auth outcome without emitting a UserInfoBean.
    return requestWxClientAuth().flatMap(new Function<WxRespBean, ObservableSource<UserInfoBean>>() {
      @Override
      public ObservableSource<UserInfoBean> apply(WxRespBean wxRespBean) throws Exception {
        if (wxRespBean != null) {
          MsgUtil.shortToast(wxRespBean.getErrStr());
          wxRespBean.getStatus();
        }
        return Observable.empty();
      }
    }).doOnNext(new Consumer<UserInfoBean>() {
      @Override
      public void accept(UserInfoBean userInfoBean) throws Exception {
        if(userInfoBean != null){
          WXAuthHelper.getInstance().clear();
        }
      }
    });
  }

  private void loginByWxForUserInfo(String code) {
  }

}
