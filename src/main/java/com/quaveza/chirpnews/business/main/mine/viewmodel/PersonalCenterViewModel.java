/*
 * Loads the personal center summary and a paged list of income records from MineService, and
 * exposes both as LiveData for the UI. Each call builds a fresh service from the default Retrofit
 * store, runs the request on the IO scheduler and handles the result on the main thread. Both
 * income loads share one PagedLiveDataWrapper: refreshIncome replaces the list starting from page
 * 1, and historyIncome appends the page after pageIndex. Both also post a load-more state that
 * tells the list whether more pages may follow.
 */
package com.quaveza.chirpnews.business.main.mine.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quaveza.chirpnews.api.MineService;
import com.quaveza.chirpnews.commonui.PagedLiveDataWrapper;
import com.quaveza.chirpnews.entity.AwardItem;
import com.quaveza.chirpnews.entity.PersonalCenterData;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.RetrofitStore;
import com.quaveza.chirpnews.util.CollectionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PersonalCenterViewModel extends ViewModel {

    /**
     * Holds the latest summary. Only successful results are posted, so a failed request leaves the
     * previous value in place.
     */
    public final MutableLiveData<PersonalCenterData> mPersonalCenterData = new MutableLiveData<>();
    /**
     * Holds the income list with its page index and load-more state. Refresh and history loads
     * both write to it.
     */
    public final PagedLiveDataWrapper<AwardItem> mInCome = new PagedLiveDataWrapper<>();

    public PersonalCenterViewModel() {
    }

    public void updatePersonalCenterData() {
        RetrofitStore.getDefault().create(MineService.class)
                .personalCenter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<PersonalCenterData>>() {
                    @Override
                    public void onNext(Result<PersonalCenterData> result) {
                        super.onNext(result);
                        // Unsuccessful results are dropped without any state change, so observers
                        // see nothing when the request fails.
                        if (result.isSuccess()) {
                            mPersonalCenterData.postValue(result.data);
                        }
                    }
                });
    }

    public void refreshIncome() {
        RetrofitStore.getDefault().create(MineService.class)
                .income(1, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<List<AwardItem>>>() {
                    @Override
                    public void onNext(Result<List<AwardItem>> result) {
                        super.onNext(result);
                        if (result.isSuccess()) {
                            mInCome.refreshData(result.data);
                            // A full page of 15 means more records may exist, so FINISH keeps
                            // load-more enabled. For example, 9 items means the last page was
                            // reached, so NO_MORE is posted.
                            if (CollectionUtil.getCount(result.data) == 15) {
                                mInCome.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.FINISH);
                            } else {
                                mInCome.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NO_MORE);
                            }
                        } else {
                            // A response that arrives but reports failure gets the same LOAD_ERROR
                            // state as a network error.
                            mInCome.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mInCome.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                    }
                });

    }

    public void historyIncome() {
        RetrofitStore.getDefault().create(MineService.class)
                .income(mInCome.pageIndex + 1, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<List<AwardItem>>>() {
                    @Override
                    public void onNext(Result<List<AwardItem>> result) {
                        super.onNext(result);
                        if (result.isSuccess()) {
                            // The page number given to updateData is pageIndex + 1, read again
                            // when the result arrives. It uses the same expression as the request.
                            mInCome.updateData(mInCome.pageIndex + 1, result.data);
                            if (CollectionUtil.getCount(result.data) == 15) {
                                mInCome.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.FINISH);
                            } else {
                                mInCome.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NO_MORE);
                            }
                        } else {
                            mInCome.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mInCome.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                    }
                });
    }
}
