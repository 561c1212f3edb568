package com.norvarel.open.biz.login.ui;

/**
 * Told when a login page started by LoginUiKit reports back (its data, "" when none).
 */
public interface ILoginCallback {
    void onResult(String data);
}
