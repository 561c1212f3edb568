/*
 * Holds the push-settings state used by both push screens and sends requests to PushService
 * through RetrofitStore. Each request runs on the io scheduler, delivers on the main thread and
 * reports through one LiveData. A failed load posts null and a failed post posts false, with a
 * non-success Result and a thrown error treated alike. updateNoDisturbList makes no request; it
 * patches the cached author list after a successful no-disturb post.
 */
package com.quaveza.chirpnews.business.push;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quaveza.chirpnews.api.PushService;
import com.quaveza.chirpnews.entity.PushConfigBean;
import com.quaveza.chirpnews.entity.PushConfigRequest;
import com.quaveza.chirpnews.entity.PushDisturbAuthor;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.RetrofitStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PushSettingViewModel extends AndroidViewModel {

    /**
     * null means the last load failed, and observers show a load error for it.
     */
    public final MutableLiveData<PushConfigBean> pushConfig = new MutableLiveData<>();              // 推送设置信息
    public final MutableLiveData<List<PushDisturbAuthor>> authorList = new MutableLiveData<>();     // 加载作者列表
    /**
     * Pairs the submitted entry with whether the server accepted it, so the observer knows which
     * entry to apply.
     */
    public final MutableLiveData<Pair<PushDisturbAuthor, Boolean>> postDisturbConfigResult = new MutableLiveData();   // 勿扰配置提交结果
    public final MutableLiveData<Boolean> postPushConfigResult = new MutableLiveData<>();   // 推送设置提交结果

    public PushSettingViewModel(Application application) {
        super(application);
    }

    // 获取推送配置接口
    public void getPushConfig() {
        RetrofitStore.getDefault().create(PushService.class)
                .getPushConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Result<PushConfigBean>>() {
            @Override
            public void onNext(Result<PushConfigBean> result) {
                super.onNext(result);
                if (result.isSuccess()) {
                    // postValue is used even though this runs on the main thread, so observers get
                    // the value on a later main-loop pass.
                    pushConfig.postValue(result.data);
                } else {
                    pushConfig.postValue(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                pushConfig.postValue(null);
            }
        });
    }

    // 获取保存的用户勿扰列表
    public void getNoDisturbList() {
        RetrofitStore.getDefault().create(PushService.class)
                .getNoDisturbList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Result<List<PushDisturbAuthor>>>() {
            @Override
            public void onNext(Result<List<PushDisturbAuthor>> result) {
                super.onNext(result);
                if (result.isSuccess()) {
                    authorList.postValue(result.data);
                } else {
                    authorList.postValue(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                authorList.postValue(null);
            }
        });
    }

    // 发布用户勿扰配置
    public void postNoDisturbConfig(PushDisturbAuthor noDisturb) {
        RetrofitStore.getDefault().create(PushService.class)
                .postNoDisturb(noDisturb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Result<Object>>() {
            @Override
            public void onNext(Result<Object> result) {
                super.onNext(result);
                // The pair carries the same object that was sent, so updateNoDisturbList copies
                // exactly the values that were posted.
                postDisturbConfigResult.postValue(new Pair<>(noDisturb, result.isSuccess()));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                postDisturbConfigResult.postValue(new Pair<>(noDisturb, false));
            }
        });
    }

    // 提交推送设置
    public void postPushConfig(boolean disablePush, int noticeType, boolean disableAuthor, boolean disableStock) {
        PushConfigRequest pushConfig = new PushConfigRequest();
        // Booleans become 1 or 0, and the author and stock disable flags go into authorType and
        // stockType. Example: disableAuthor true and disableStock false give authorType 1 and
        // stockType 0.
        pushConfig.disable = disablePush ? 1 : 0;
        pushConfig.noticeType = noticeType;
        pushConfig.authorType = disableAuthor ? 1 : 0;
        pushConfig.stockType = disableStock ? 1 : 0;

        RetrofitStore.getDefault().create(PushService.class)
                .postPushConfig(pushConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Result<Object>>() {
            @Override
            public void onNext(Result<Object> result) {
                super.onNext(result);
                postPushConfigResult.postValue(result.isSuccess());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                postPushConfigResult.postValue(false);
            }
        });
    }

    // 更新本地的勿扰数据
    public void updateNoDisturbList(PushDisturbAuthor noDisturb) {
        // Returns early when the list never loaded or its load failed, since there is nothing to
        // patch.
        List<PushDisturbAuthor> data = authorList.getValue();
        if (data == null) {
            return;
        }

        for (PushDisturbAuthor value : data) {
            // TextUtils.equals handles nulls and treats two nulls as equal; only the first
            // matching entry is changed.
            if (TextUtils.equals(value.authorId, noDisturb.authorId)) {
                value.enable = noDisturb.enable;
                value.startTime = noDisturb.startTime;
                value.endTime = noDisturb.endTime;
                break;
            }
        }

        // The same list instance is posted again, and LiveData still notifies observers, so the
        // no-disturb screen refreshes with the edited entry. When nothing matched, the list is
        // posted again unchanged.
        authorList.postValue(data);
    }
}
