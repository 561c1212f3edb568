/*
 * Fetches K-line chart data and watchlist state for one stock over Retrofit, and exposes each
 * result through its own LiveData field. The stock comes either from the "stock" parcelable in the
 * constructor bundle or from setStock. Every update method reads that stock's code and type, so it
 * must be set before any of them is called. Each request runs on the io scheduler and delivers on
 * the main thread, and only successful results are posted. addStock and deleteStock share
 * addResult and addResultMsg, and both also flip the hasAdd flag on the object already held in
 * mStockInfo.
 */
package com.quaveza.chirpnews.business.kline.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.gardavex.base.BundleViewModel;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.api.KLineService;
import com.quaveza.chirpnews.api.provider.CommonParamsProvider;
import com.quaveza.chirpnews.entity.KDaysLineAndTop;
import com.quaveza.chirpnews.entity.KRealTimeLineAndTop;
import com.quaveza.chirpnews.entity.PraiseSharesAdd;
import com.quaveza.chirpnews.entity.PraiseSharesSearch;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.entity.Stock;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.RetrofitStore;
import com.quaveza.chirpnews.util.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 更新K线
 */
public class StockKLineViewModel extends BundleViewModel {

    /**
     * Filled by updateMinuteKLine from getKLineAndTop. The day, week and month fields below are
     * filled by the history call with the matching period string.
     */
    public final MutableLiveData<KRealTimeLineAndTop> mMinuteKLine = new MutableLiveData<>();
    public final MutableLiveData<KDaysLineAndTop> mDayKLine = new MutableLiveData<>();
    public final MutableLiveData<KDaysLineAndTop> mWeekKLine = new MutableLiveData<>();
    public final MutableLiveData<KDaysLineAndTop> mMonthKLine = new MutableLiveData<>();
    public final MutableLiveData<PraiseSharesSearch> mStockInfo = new MutableLiveData<>();
    public final MutableLiveData<Boolean> addResult = new MutableLiveData<>();//是否已加入自选
    /**
     * Holds string resource ids rather than text (add_success, add_fail, delete_success,
     * delete_fail), so observers must resolve them through resources.
     */
    public final MutableLiveData<Integer> addResultMsg = new MutableLiveData<>();//结果消息提示

    /**
     * Null when the bundle is null or has no "stock" entry; setStock replaces it wholesale.
     */
    public Stock mStock;

    public StockKLineViewModel(Bundle extras) {
        super(extras);
        if (extras != null) {
            mStock = extras.getParcelable("stock");
        }
    }

    public void updateMinuteKLine() {
        RetrofitStore.getDefault().create(KLineService.class)
                .getKLineAndTop(mStock.stockCode, mStock.stockType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<KRealTimeLineAndTop>>() {
                    @Override
                    public void onNext(Result<KRealTimeLineAndTop> result) {
                        // The base observer's onNext runs first. The value is posted only when
                        // isSuccess is true, so a failed response leaves mMinuteKLine at its
                        // previous value.
                        super.onNext(result);
                        if (result.isSuccess()) {
                            mMinuteKLine.postValue(result.data);
                        }
                    }
                });
    }

    public void updateDayKLine() {
        RetrofitStore.getDefault().create(KLineService.class)
                .getKLineAndTopHistory(mStock.stockCode, mStock.stockType, "day")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<KDaysLineAndTop>>() {
                    @Override
                    public void onNext(Result<KDaysLineAndTop> result) {
                        super.onNext(result);
                        if (result.isSuccess()) {
                            KDaysLineAndTop data = result.data;
                            // The current mStock's type is stamped onto the response before
                            // posting, so observers of mDayKLine receive it with the bars. Week
                            // and month do the same with "week" and "month" as the period.
                            data.stockType = mStock.stockType;
                            mDayKLine.postValue(data);
                        }
                    }
                });
    }

    public void updateWeekKLine() {
        RetrofitStore.getDefault().create(KLineService.class)
                .getKLineAndTopHistory(mStock.stockCode, mStock.stockType, "week")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<KDaysLineAndTop>>() {
                    @Override
                    public void onNext(Result<KDaysLineAndTop> result) {
                        super.onNext(result);
                        if (result.isSuccess()) {
                            KDaysLineAndTop data = result.data;
                            data.stockType = mStock.stockType;
                            mWeekKLine.postValue(data);
                        }
                    }
                });
    }

    public void updateMonthKLine() {
        RetrofitStore.getDefault().create(KLineService.class)
                .getKLineAndTopHistory(mStock.stockCode, mStock.stockType, "month")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<KDaysLineAndTop>>() {
                    @Override
                    public void onNext(Result<KDaysLineAndTop> result) {
                        super.onNext(result);
                        if (result.isSuccess()) {
                            KDaysLineAndTop data = result.data;
                            data.stockType = mStock.stockType;
                            mMonthKLine.postValue(data);
                        }
                    }
                });
    }

    /**
     * Looks up the given code, which need not be mStock's, for the member id from UserInfoManager.
     * The result in mStockInfo carries the hasAdd flag that addStock and deleteStock later change.
     */
    public void getStockInfo(String code) {
        RetrofitStore.getDefault().create(KLineService.class)
                .getStockInfo(code, UserInfoManager.getMemberId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<PraiseSharesSearch>>() {
                    @Override
                    public void onNext(Result<PraiseSharesSearch> result) {
                        super.onNext(result);
                        if (result.isSuccess()) {
                            mStockInfo.postValue(result.data);
                        }
                    }
                });
    }

    public void addStock(String code, String name, String type) {
        PraiseSharesAdd data = new PraiseSharesAdd();
        data.stockType = type;
        data.stockName = name;
        data.stockCode = code;
        // The user id comes from the common params provider as a string and is parsed with
        // safeParseInt. This is a different source from the member id used in getStockInfo.
        data.userId = ParseUtil.safeParseInt(CommonParamsProvider.get().getUserId());
        RetrofitStore.getDefault().create(KLineService.class)
                .addStock(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<Object>>() {
                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);
                        if (result.isSuccess()) {
                            addResult.postValue(true);
                            // hasAdd is changed on the object mStockInfo already holds, without
                            // posting it again, so mStockInfo observers are not notified and
                            // addResult is the signal that changes. If no stock info has loaded
                            // yet, only addResult and the message are posted.
                            PraiseSharesSearch search = mStockInfo.getValue();
                            if (search != null) {
                                search.hasAdd = true;
                            }
                            addResultMsg.postValue(R.string.add_success);
                        } else {
                            addResultMsg.postValue(R.string.add_fail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or parse error reports the same add_fail message as an
                        // unsuccessful result, but leaves addResult unchanged.
                        addResultMsg.postValue(R.string.add_fail);
                    }
                });
    }

    /**
     * Removes by code only, with no user id or type, unlike addStock.
     */
    public void deleteStock(String code) {
        RetrofitStore.getDefault().create(KLineService.class)
                .deleteStock(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<Object>>() {
                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);
                        if (result.isSuccess()) {
                            // Success posts false to the same addResult that addStock sets to
                            // true, so it reflects the latest add or delete that succeeded.
                            addResult.postValue(false);
                            PraiseSharesSearch search = mStockInfo.getValue();
                            if (search != null) {
                                search.hasAdd = false;
                            }
                            addResultMsg.postValue(R.string.delete_success);
                        } else {
                            addResultMsg.postValue(R.string.delete_fail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        addResultMsg.postValue(R.string.delete_fail);
                    }
                });
    }

    /**
     * Does not refetch anything. Day, week and month read mStock when a response arrives, so a
     * response landing after the switch is stamped with the new stock's type.
     */
    public void setStock(Stock stock) {
        this.mStock = stock;
    }
}
