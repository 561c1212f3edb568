/*
 * Pins a stock to the top of the current member's list, or deletes it, with one request each. Each
 * outcome is posted as a Boolean to its own LiveData, where true means the server returned code 0.
 * The member id is read from UserInfoManager when each call is made.
 */
package com.quaveza.chirpnews.business.main.praiseShares.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norvarel.open.qbase.account.UserInfoManager;
import com.quaveza.chirpnews.api.PraiseSharesService;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.RetrofitStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PraiseShareViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> topResult = new MutableLiveData<>();

    public MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();


    public PraiseShareViewModel(Application application) {
        super(application);
    }

    public void topStock(String stockCode) {
        RetrofitStore.getDefault().create(PraiseSharesService.class).topStock(UserInfoManager.getMemberId(), stockCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<Object>>() {
                    // Unlike the error path, this override does not call EmptyObserver's onNext.
                    @Override
                    public void onNext(Result<Object> bean) {
                        // Any nonzero code posts false, the same as a network error in onError.
                        topResult.postValue(bean.code == 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        topResult.postValue(false);
                    }
                });
    }

    public void deleteStock(String stockCode) {
        // The request runs on the io scheduler and the callbacks on the main thread; the outcome
        // reaches observers only through deleteResult.
        RetrofitStore.getDefault().create(PraiseSharesService.class).deleteStock(UserInfoManager.getMemberId(), stockCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<Object>>() {
                    @Override
                    public void onNext(Result<Object> bean) {
                        // Any nonzero code posts false, the same as a network error in onError.
                        deleteResult.postValue(bean.code == 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        deleteResult.postValue(false);
                    }
                });
    }
}
