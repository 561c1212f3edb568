/*
 * Declares the account operation that starts a WX client authorization login.
 */
package com.norvarel.open.qbase.qapp.service.interfaces;

import com.norvarel.open.qbase.qapp.service.beans.UserInfoBean;

import io.reactivex.Observable;

public interface AccountService {

  Observable<UserInfoBean> requestWxClientAuthLogin();

}
