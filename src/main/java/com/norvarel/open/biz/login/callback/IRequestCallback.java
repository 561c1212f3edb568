package com.norvarel.open.biz.login.callback;

/**
 * Result of a login-kit request.
 */
public interface IRequestCallback<T> {
    void onSuccess(T data);

    void onFailed(Throwable cause);

    void onCancel();
}
