/*
 * Loads and holds the stock search screen's state in four LiveData fields, calling
 * PraiseSharesService on the io scheduler and delivering on the main thread. Trending and history
 * are fetched on request, and search keeps only its newest subscription in mSearch. add sends the
 * stock to the server and posts a result code. On success it flips hasAdd on the matching cached
 * items and reposts the same lists, so observers rebind with the new state.
 */
package com.quaveza.chirpnews.business.search.praiseshare;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.api.PraiseSharesService;
import com.quaveza.chirpnews.api.provider.CommonParamsProvider;
import com.quaveza.chirpnews.entity.PraiseSharesAdd;
import com.quaveza.chirpnews.entity.PraiseSharesSearch;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.entity.StockSearchHis;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.RetrofitStore;
import com.quaveza.chirpnews.util.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class SearchStockViewModel extends AndroidViewModel {

    public final MutableLiveData<List<PraiseSharesSearch>> trendingSearchResult = new MutableLiveData<>();
    public final MutableLiveData<List<String>> historySearchResult = new MutableLiveData<>();
    public final MutableLiveData<List<PraiseSharesSearch>> searchResult = new MutableLiveData<>();
    /**
     * Holds a string resource id for a toast, or 0 when the server replies -125 and the user must
     * log in.
     */
    public final MutableLiveData<Integer> addResult = new MutableLiveData<>();
    /**
     * Subscription of the latest search; a newer search disposes it.
     */
    private Disposable mSearch;

    public SearchStockViewModel(Application application) {
        super(application);
    }

    /**
     * 搜索推荐
     */
    public void trendingSearch() {
        RetrofitStore.getDefault().create(PraiseSharesService.class)
                .trendingStockList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<List<PraiseSharesSearch>>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Result<List<PraiseSharesSearch>> result) {
                        super.onNext(result);

                        // A non-zero code or an error posts nothing, so the trending observer does
                        // not fire and the suggestion rows stay unchanged.
                        if (result.code == 0) {
                            trendingSearchResult.postValue(result.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void historySearch() {
        RetrofitStore.getDefault().create(PraiseSharesService.class)
                .searchHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<StockSearchHis>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Result<StockSearchHis> result) {
                        super.onNext(result);

                        // Failure and non-zero codes post an empty list, so the history observer
                        // still runs and the suggestion view still appears.
                        if (result.code == 0 && result.data != null) {
                            historySearchResult.postValue(result.data.tags);
                        } else {
                            historySearchResult.postValue(Collections.emptyList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        historySearchResult.postValue(Collections.emptyList());
                    }
                });
    }

    /**
     * 搜索
     * @param content 内容
     */
    public void search(String content) {
        RetrofitStore.getDefault().create(PraiseSharesService.class)
                .searchStock(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<List<PraiseSharesSearch>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the newest search answers; an older one still pending is dropped.
                        if (mSearch != null) {
                            mSearch.dispose();
                        }
                        mSearch = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Result<List<PraiseSharesSearch>> result) {
                        // Posts data whatever the code is; a null data shows the empty view.
                        searchResult.postValue(result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null marks a failed search.
                        searchResult.postValue(null);
                    }
                });
    }

    public void add(PraiseSharesSearch item) {
        // Captured before the request, so the message matches the action asked for: hasAdd true
        // with code 0 gives delete_success, and with any other code gives delete_fail.
        final boolean hasAdd = item.hasAdd;

        PraiseSharesAdd ps = new PraiseSharesAdd();
        ps.stockCode = item.stockCode;
        ps.stockName = item.stockName;
        ps.stockType = item.stockType;
        // The user id comes from the common request parameters as a string and is parsed to int.
        ps.userId = ParseUtil.safeParseInt(CommonParamsProvider.get().getUserId());

        RetrofitStore.getDefault().create(PraiseSharesService.class)
                .addStock(ps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<Object>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Result<Object> result) {
                        if (result.code == 0) {
                            addResult.postValue(hasAdd ? R.string.delete_success : R.string.add_success);
                            // The toggle happens only on success, so a failed request leaves the
                            // cached add state unchanged.
                            onAddStockSuccess(item);
                        } else if (result.code == -125) {
                            addResult.postValue(0);
                        } else {
                            addResult.postValue(hasAdd ? R.string.delete_fail : R.string.add_fail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        addResult.postValue(hasAdd ? R.string.delete_fail : R.string.add_fail);
                    }
                });
    }

    /**
     * In each cached list, only the first item whose stockCode matches is flipped. The item is
     * changed in place and the same list reference is reposted, which is enough to make LiveData
     * notify observers again. A list that was never loaded is skipped.
     */
    private void onAddStockSuccess(PraiseSharesSearch stock) {
        List<PraiseSharesSearch> search = searchResult.getValue();
        if (search != null) {
            for (PraiseSharesSearch item : search) {
                if (TextUtils.equals(item.stockCode, stock.stockCode)) {
                    item.hasAdd = !item.hasAdd;
                    break;
                }
            }

            // 更新添加状态
            searchResult.postValue(search);
        }

        // The trending list gets the same toggle and repost, so a stock added from the results
        // also shows as added in the suggestions, and the reverse.
        List<PraiseSharesSearch> trending = trendingSearchResult.getValue();
        if (trending != null) {
            for (PraiseSharesSearch item : trending) {
                if (TextUtils.equals(item.stockCode, stock.stockCode)) {
                    item.hasAdd = !item.hasAdd;
                    break;
                }
            }

            // 更新添加状态
            trendingSearchResult.postValue(trending);
        }
    }

}
