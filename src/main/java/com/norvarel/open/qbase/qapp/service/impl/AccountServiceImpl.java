/*
 * Exposes the account service as a lazily created singleton that forwards WX login requests to
 * AccountModel, using a context kept in a static field.
 */
package com.norvarel.open.qbase.qapp.service.impl;

import android.content.Context;

import com.norvarel.open.qbase.qapp.service.beans.UserInfoBean;
import com.norvarel.open.qbase.qapp.service.interfaces.AccountService;
import com.norvarel.open.qbase.qapp.service.models.AccountModel;

import io.reactivex.Observable;

public class AccountServiceImpl implements AccountService {

  private static volatile AccountServiceImpl instance;

  private static Context context;

  public AccountServiceImpl(Context context) {
    AccountServiceImpl.context = context;
  }

  public static AccountServiceImpl getInstance(Context context) {
    // The static context is replaced on every call, even after the instance exists. AccountModel
    // still keeps only the context it got when it was first created.
    AccountServiceImpl.context = context;
    if (instance == null) {
      synchronized (AccountServiceImpl.class) {
        if (instance == null) {
          instance = new AccountServiceImpl(context);
        }
      }
    }
    return instance;
  }

  @Override
  public Observable<UserInfoBean> requestWxClientAuthLogin() {
    return AccountModel.getInstance(context).requestWxClientAuthLogin();
  }
}
