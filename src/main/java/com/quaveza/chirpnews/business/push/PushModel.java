/*
 * Keeps the push alias in step with the logged-in user through one process-wide instance. init()
 * attaches two observers that are never removed. The push receiver posts the device guid into
 * guidLiveData. Each posted guid, and each change of login user data once a guid is known, makes
 * registerAlias() set the alias to the member id, or to "<nil>" when no one is logged in. Each
 * call to init() adds another pair of observers.
 */
package com.quaveza.chirpnews.business.push;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.innotech.innotechpush.InnotechPushMethod;
import com.innotech.innotechpush.callback.RequestCallback;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.norvarel.platform.log.LogUtils;
import com.quaveza.chirpnews.business.login.UserModelWrapper;
import com.quaveza.chirpnews.commonui.AppInstance;

public class PushModel extends ViewModel {

    public final MutableLiveData<String> guidLiveData = new MutableLiveData<>();

    private PushModel() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when PushModelHolder is first touched, which is the
     * first get(), with no explicit locking.
     */
    private static final class PushModelHolder {
        private static final PushModel INSTANCE = new PushModel();
    }

    public static PushModel get() {
        return PushModelHolder.INSTANCE;
    }

    public void init() {
        //注册登录监听,当登录成功后会再次设置别名
        //如果用户登录时 guid未获取成功 暂时不设置,需要在获得guid时再设置
        UserModelWrapper.get().mWxUserData.observeForever((user) -> {
            //guid获取成功
            if (!TextUtils.isEmpty(guidLiveData.getValue())) {
                registerAlias();
            }
        });
        //获取guid 监听
        guidLiveData.observeForever((user) -> {
            // observeForever fires immediately if a guid is already held when init() runs, so the
            // alias is registered right away in that case.
            registerAlias();
        });
    }

    //注册别名
    private void registerAlias() {
        //注册用户
        String id = UserInfoManager.hasLogin() && !TextUtils.isEmpty(UserInfoManager.getMemberId()) ? UserInfoManager.getMemberId() : "<nil>";
        // Callback results are only logged; a failed setAlias is not retried here.
        InnotechPushMethod.setAlias(AppInstance.getApp(), id, new RequestCallback() {
            @Override
            public void onSuccess(String msg) {
                LogUtils.d("Innotech_Push", ">>>>>>>>>>>>setAlias onSuccess msg:" + msg);
            }

            @Override
            public void onFail(String msg) {
                LogUtils.d("Innotech_Push", ">>>>>>>>>>>setAlias onFail msg:" + msg);
            }
        });
    }
}
