/*
 * Base RxJava observer for calls that return the Result wrapper. onNext turns an unsuccessful
 * Result into an ApiException and hands it to onError. onError logs every error and then does one
 * of three things: logs the user out and routes home, shows the server's message, or shows a
 * generic network-error toast.
 */
package com.quaveza.chirpnews.api;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.quaveza.chirpnews.business.login.UserModelWrapper;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<Result<T>> {

    @Override
    public void onNext(Result<T> t) {
        // Only the failure branch is handled here, so on success this method does nothing itself.
        if (!t.isSuccess()) {
            onError(new ApiException(t.code, t.message));
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e);
        if (e instanceof ApiException) {
            // Code -126 clears the login and navigates to the home route with fixed tab and
            // category extras instead of showing a toast.
            if (((ApiException) e).getCode() == -126) {
                //退出登录并返回首页
                UserModelWrapper.get().logout();
                ARouter.getInstance().build("/main/home")
                        .withString("tab", "main_search")
                        .withString("category_name", "推荐")
                        .navigation();
            } else {
                ToastUtil.toast(Utils.getApp(), e.getMessage());
            }
        } else {
            // Any throwable that is not an ApiException, such as an I/O failure, gets the same
            // fixed network-error toast.
            e.printStackTrace();
            ToastUtil.toast(Utils.getApp(), "网络错误，请稍后重试");
        }
    }

    @Override
    public void onComplete() {

    }
}
