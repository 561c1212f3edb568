// Stand-in for the push SDK's request callback (com.innotech.innotechpush, not served).
package com.innotech.innotechpush.callback;

public interface RequestCallback {
    void onSuccess(String msg);

    void onFail(String msg);
}
