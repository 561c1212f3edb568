/*
 * Holds app-wide user state as a process singleton, created lazily through a holder class and
 * reached with get(). Login, app-start and user-status results are published through LiveData
 * fields that screens observe, together with upgrade red-dot events received over EventBus.
 * Network calls run on the io scheduler, deliver on the main thread and post only successful
 * results.
 */
package com.quaveza.chirpnews.business.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.quaveza.chirpnews.BuildConfig;
import com.quaveza.chirpnews.api.MineService;
import com.quaveza.chirpnews.entity.AppStartData;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.entity.User;
import com.quaveza.chirpnews.entity.UserStatus;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.RetrofitStore;
import com.quaveza.chirpnews.upgrade.AppUpgradeManager;
import com.quaveza.chirpnews.upgrade.UpgradeRedDotEvent;
import com.quaveza.chirpnews.util.InputMethodUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * UserModel 的包装层
 */
public final class UserModelWrapper extends ViewModel {

    public final MutableLiveData<User<UserModel>> mWxUserData = new MutableLiveData<>();
    public final MutableLiveData<AppStartData> mAppStartData = new MutableLiveData<>();
    public final MutableLiveData<UpgradeRedDotEvent> mReadDotLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> mIndex = new MutableLiveData<>();
    public final MutableLiveData<String> tabCategory = new MutableLiveData<>();
    public final MutableLiveData<UserStatus> mUserStatus = new MutableLiveData<>();

    /**
     * Private, so get() is the only way in. Registration with the default EventBus happens once,
     * when the holder first creates the instance, and onEvent receives red-dot events from then
     * on.
     */
    private UserModelWrapper() {
        // 订阅升级红点事件
        EventBus.getDefault().register(this);
    }

    public static UserModelWrapper get() {
        return UserModelHolder.INSTANCE;
    }

    public void init() {
        // Wraps whatever UserInfoManager holds now. logout later posts a wrapper around null, so
        // observers tell logged-in from logged-out by the wrapped value.
        mWxUserData.postValue(new User<>(UserInfoManager.getUserInfo()));
    }

    public boolean isLogin() {
        return UserInfoManager.hasLogin();
    }

    public void loginByWechat(Context context) {
        if (context instanceof Activity) {
            InputMethodUtil.hideSoftKeyboard((Activity) context);
        }
        // Opens the extended login activity with a URI whose default_way query asks for tel_login.
        // The keyboard is hidden first only when the caller is an Activity.
        Intent intent = new Intent(context, JFLoginActivityEx.class);
        intent.setData(Uri.parse("chirpnews://login/main?default_way=tel_login"));
        context.startActivity(intent);
    }

    public void checkUpgrade(Activity activity, boolean isAutoCheck) {
        // The update URL is the build's UPDATE_HOST plus a fixed path, sent with an empty
        // parameter map; isAutoCheck is passed through unchanged.
        AppUpgradeManager.obtain(activity).checkUpgrade(activity,
                BuildConfig.UPDATE_HOST + "app/update/406", new HashMap<>(), isAutoCheck, true);
    }

    public void appStart() {
        RetrofitStore.getDefault().create(MineService.class)
                .appStart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<AppStartData>>() {
                    @Override
                    public void onNext(Result<AppStartData> result) {
                        super.onNext(result);
                        // Posts on success even if data is null, unlike getUserStatus, which also
                        // requires non-null data.
                        if (result.isSuccess()) {
                            mAppStartData.postValue(result.data);
                        }
                    }
                });
    }

    public void logout() {
        // get() returns this same instance, so the null user goes to the field that observers
        // already watch.
        UserInfoManager.logout();
        get().mWxUserData.postValue(new User<>(null));
    }

    @Subscribe
    public void onEvent(UpgradeRedDotEvent event) {
        // Forwards each red-dot event unchanged. postValue delivers it on the main thread,
        // whatever thread EventBus calls from.
        mReadDotLiveData.postValue(event);
    }

    /**
     * 获取当前用户状态
     */
    public void getUserStatus() {
        RetrofitStore.getDefault().create(MineService.class)
                .getUserStatus(UserInfoManager.getMemberId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<UserStatus>>() {
                    @Override
                    public void onNext(Result<UserStatus> result) {
                        super.onNext(result);
                        if (result.isSuccess() && result.data != null) {
                            UserModelWrapper.get().mUserStatus.postValue(result.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Class loading initializes INSTANCE on the first get() call, which makes creation lazy and
     * thread-safe without locking.
     */
    private static final class UserModelHolder {
        private final static UserModelWrapper INSTANCE = new UserModelWrapper();
    }

}
