/*
 * Extends the polling view model with the trending-shares flow shown when the user's list is
 * empty. It lets the user pick trending shares into a selection map keyed by stock code and sends
 * them in one request. updatePraiseShare is replaced so that an empty list loads trending shares
 * and stops polling instead of only showing an empty page. Results reach observers through three
 * LiveData fields.
 */
package com.quaveza.chirpnews.business.main.praiseShares.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.norvarel.platform.log.LogUtils;
import com.quaveza.chirpnews.api.PraiseSharesService;
import com.quaveza.chirpnews.commonui.PageState;
import com.quaveza.chirpnews.entity.PraiseShareBase;
import com.quaveza.chirpnews.entity.PraiseSharesSearch;
import com.quaveza.chirpnews.entity.PraiseSharesSelect;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.RetrofitStore;
import com.quaveza.chirpnews.util.CollectionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PraiseShareAllViewModel extends PraiseSharesSubViewModel {

    /**
     * Doubles as a cache: getTrendingShares reposts a list held here instead of fetching again.
     */
    public final MutableLiveData<List<PraiseSharesSearch>> trendingSearchResult = new MutableLiveData<>();

    /**
     * Posts true when a one-key add returns code 0, and false for any other code or an error.
     */
    public final MutableLiveData<Boolean> addTrendResult = new MutableLiveData<>();

    /**
     * Keyed by stock code, so selecting the same code twice keeps one entry. Each value is a new
     * PraiseShareBase holding only the code, name and type.
     */
    public final Map<String, PraiseShareBase> selectShares = new HashMap<>();

    public PraiseShareAllViewModel(Application application) {
        super(application);
    }


    /**
     * Selecting keeps the first entry made for a code, and later selections of that code change
     * nothing. Deselecting removes by code and does nothing when the code is absent.
     */
    public void onSelectShares(PraiseSharesSearch base, boolean select) {
        if (select) {
            PraiseShareBase selectShare = selectShares.get(base.stockCode);
            if (selectShare == null) {
                PraiseShareBase share = new PraiseShareBase();
                share.stockCode = base.stockCode;
                share.stockName = base.stockName;
                share.stockType = base.stockType;
                selectShares.put(base.stockCode, share);
            }
        } else {
            selectShares.remove(base.stockCode);
        }
    }

    public void clearSelectShares() {
        selectShares.clear();
    }

    /**
     * Returns a fresh list in HashMap iteration order, which has no defined order. When nothing is
     * selected it returns the immutable Collections.emptyList, so callers must not add to the
     * result.
     */
    public List<PraiseShareBase> getSelectShares() {
        if (selectShares.isEmpty())
            return Collections.emptyList();
        List<PraiseShareBase> shares = new ArrayList<>();
        for (Map.Entry<String, PraiseShareBase> entry : selectShares.entrySet()) {
            shares.add(entry.getValue());
        }
        return shares;
    }

    /**
     * 获取热门股票列表
     */
    @Override
    public void getTrendingShares() {
        // A non-empty cached list is posted again so observers receive it, and no request is made.
        // Only a null or empty value leads to a fetch.
        List<PraiseSharesSearch> searchList = trendingSearchResult.getValue();
        if (!CollectionUtil.isEmpty(searchList)) {
            trendingSearchResult.postValue(searchList);
            return;
        }
        RetrofitStore.getDefault().create(PraiseSharesService.class).trendingStockList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<List<PraiseSharesSearch>>>() {

                    @Override
                    public void onNext(Result<List<PraiseSharesSearch>> responseBean) {
                        super.onNext(responseBean);
                        // Code 0 posts the data as it is, even null or empty. Any other code marks
                        // the page EMPTY and leaves the list unchanged.
                        if (responseBean.code == 0) {
                            trendingSearchResult.postValue(responseBean.data);
                        } else {
                            mPageState.postValue(PageState.EMPTY);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPageState.postValue(PageState.EMPTY);
                    }
                });
    }

    /**
     * 填充备选股至选股乐界面
     */
    public void oneKeyAddShares(List<PraiseShareBase> stocks) {
        // Sends the given stocks in one request and reports the outcome through addTrendResult. It
        // does not clear selectShares.
        RetrofitStore.getDefault().create(PraiseSharesService.class).oneKeyAddStock(stocks)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<Object>>() {

                    @Override
                    public void onNext(Result<Object> responseBean) {
                        super.onNext(responseBean);
                        addTrendResult.postValue(responseBean.code == 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        addTrendResult.postValue(false);
                    }
                });
    }

    /**
     * Replaces the base handling. Callbacks run on an io thread, hence postValue. Responses are
     * posted without comparing stockType to the current selection.
     */
    @Override
    public void updatePraiseShare(String stockType, final boolean ignoreHttpError) {
        RetrofitStore.getDefault().create(PraiseSharesService.class).praiseSharesList(stockType)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new EmptyObserver<Result<List<PraiseSharesSelect>>>() {
                    @Override
                    public void onNext(Result<List<PraiseSharesSelect>> responseBeanList) {
                        super.onNext(responseBeanList);
                        if (responseBeanList.code == 0) {
                            List<PraiseSharesSelect> shares = responseBeanList.data;
                            // An empty list posts null, loads trending shares and stops polling.
                            // The page state is then left to the trending call, which sets EMPTY
                            // only when it fails.
                            if (shares == null || shares.isEmpty()) {
                                mShareData.postValue(null);
                                getTrendingShares();
                                suspend();
                                return;
                            } else {
                                mShareData.postValue(responseBeanList.data);
                                mPageState.postValue(PageState.CONTENT);
                            }
                            // Reached only when the list is non-empty, so only content keeps the
                            // loop going.
                            scheduleNextPoll();
                        } else {
                            // A nonzero code neither suspends nor schedules a poll. mRunning stays
                            // set but nothing is queued, so polling picks up again only on
                            // startLoop or updateSelectStockType.
                            mShareData.postValue(null);
                            mPageState.postValue(PageState.EMPTY);
                            LogUtils.d("PraiseSharesViewModel", "updatePraiseShare error, code = " + responseBeanList.code + " , message = " + responseBeanList.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 轮询时，不更新UI
                        if (!ignoreHttpError) {
                            mShareData.postValue(null);
                            mPageState.postValue(PageState.EMPTY);
                        }
                        // Network errors reschedule while the loop runs, so a failing poll keeps
                        // retrying every 3 seconds.
                        scheduleNextPoll();
                    }
                });
    }

}
