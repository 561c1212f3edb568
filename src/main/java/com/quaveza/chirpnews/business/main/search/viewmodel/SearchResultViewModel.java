/*
 * ViewModel for a search results screen that queries authors, feed items, stocks and cubes through
 * Retrofit services and publishes each result set through its own LiveData field for the UI to
 * observe. The author, feed and stock searches read the shared mSearchText when their 300 ms
 * delayed task runs, so the UI sets that value first and then calls the search method. Feed paging
 * is split: searchFeed loads page 1 and replaces the list, while historySearchFeed fetches the
 * page after mFeedLiveData.pageIndex and appends it. Add, delete and subscribe outcomes are
 * written back into the cached stock, author and feed lists, so open screens update without a new
 * query.
 */
package com.quaveza.chirpnews.business.main.search.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norvarel.open.qbase.account.UserInfoManager;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.api.BaseObserver;
import com.quaveza.chirpnews.api.CubeService;
import com.quaveza.chirpnews.api.FeedService;
import com.quaveza.chirpnews.api.PraiseSharesService;
import com.quaveza.chirpnews.api.SearchService;
import com.quaveza.chirpnews.api.provider.CommonParamsProvider;
import com.quaveza.chirpnews.commonui.AllDataLiveDataWrapper;
import com.quaveza.chirpnews.commonui.PagedLiveDataWrapper;
import com.quaveza.chirpnews.entity.Author;
import com.quaveza.chirpnews.entity.CubeEntity;
import com.quaveza.chirpnews.entity.CubeListType;
import com.quaveza.chirpnews.entity.CubePeriod;
import com.quaveza.chirpnews.entity.FeedItem;
import com.quaveza.chirpnews.entity.Page;
import com.quaveza.chirpnews.entity.PraiseSharesAdd;
import com.quaveza.chirpnews.entity.PraiseSharesSearch;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.entity.SearchFeedItems;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.RetrofitStore;
import com.quaveza.chirpnews.util.CollectionUtil;
import com.quaveza.chirpnews.util.ParseUtil;
import com.quaveza.chirpnews.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchResultViewModel extends AndroidViewModel {

    /**
     * Author results keyed by the query text they were fetched for, so an observer can match a
     * result to its query.
     */
    public final AllDataLiveDataWrapper<String, Author> mCurrentPagedAuthor = new AllDataLiveDataWrapper<>();
    public final MutableLiveData<String> mSearchText = new MutableLiveData<>();
    /**
     * Outcome of the last add or delete: the stock code paired with the string resource id that
     * was also toasted.
     */
    public final MutableLiveData<Pair<String, Integer>> addResult = new MutableLiveData<Pair<String, Integer>>();
    /**
     * Set only by doCubeSearch; may hold null when the response carries no data.
     */
    public final MutableLiveData<List<CubeEntity>> cubeResult = new MutableLiveData<List<CubeEntity>>();
    /**
     * Set by doCubeSearchDefaut; set to null when the page is empty or the request fails.
     */
    public final MutableLiveData<List<CubeEntity>> cubeResultDefault = new MutableLiveData<List<CubeEntity>>();
    /**
     * Feed results: refreshData replaces the list for a new query, updateData adds a page, and
     * mLoadMoreState drives the load-more footer (doCubeSearchDefaut writes to it as well).
     */
    public final PagedLiveDataWrapper<FeedItem> mFeedLiveData = new PagedLiveDataWrapper<>();
    /**
     * Stock search results; null after a failed search, and changed in place by onAddStockSuccess.
     */
    public final MutableLiveData<List<PraiseSharesSearch>> searchResult = new MutableLiveData<List<PraiseSharesSearch>>();
    /**
     * Handle for the pending delayed author search. Disposing it stops a task that has not started
     * yet; a request that has already been sent still completes and posts its result.
     */
    private Disposable mSearchPersonDispose;

    private Disposable mSearchFeedDispose;
    private Disposable mSearchStockDispose;


    /**
     * Picks the endpoint for both doSearchFeed and historySearchFeed, so it must be set before
     * either is called and stay the same across pages of one query.
     */
    public FeedServiceSource feedServiceSource = FeedServiceSource.SEARCH_FEED;

    public SearchResultViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The pending search is cancelled before the empty check, so clearing the text also drops a
     * search that was still waiting to run.
     */
    public void onSearchPraisePerson() {
        if (mSearchPersonDispose != null) {
            mSearchPersonDispose.dispose();
        }
        if (TextUtils.isEmpty(mSearchText.getValue())) {
            return;
        }
        // debounce: a newer search within 300 ms cancels the pending one
        mSearchPersonDispose = Schedulers.io().scheduleDirect(() -> doSearchPraisePerson(mSearchText.getValue()), 300, TimeUnit.MILLISECONDS);
    }


    /**
     * Posts an empty list both for a missing or empty payload and for an error, so observers
     * always get a result for the query and can leave their loading state.
     */
    private void doSearchPraisePerson(String text) {
        RetrofitStore.getDefault().create(SearchService.class)
                .getSearchPraisePersonBySources(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<List<Author>>>() {
                    @Override
                    public void onNext(Result<List<Author>> result) {
                        super.onNext(result);
                        if (result.data == null || result.data.isEmpty()) {
                            mCurrentPagedAuthor.post(text, new ArrayList<>());
                        } else {
                            mCurrentPagedAuthor.post(text, result.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mCurrentPagedAuthor.post(text, new ArrayList<>());
                    }
                });
    }

    /**
     * Same debounce pattern as onSearchPraisePerson; the delayed task reads the latest mSearchText
     * when it fires.
     */
    public void searchFeed() {
        if (mSearchFeedDispose != null) {
            mSearchFeedDispose.dispose();
        }
        if (TextUtils.isEmpty(mSearchText.getValue())) {
            return;
        }
        mSearchFeedDispose = Schedulers.io().scheduleDirect(() -> doSearchFeed(mSearchText.getValue()), 300, TimeUnit.MILLISECONDS);
    }

    /**
     * Always requests page 1 with a page size of 20; the default branch sends any value other than
     * STOCK_KLINE_FEED to the general search endpoint.
     */
    private void doSearchFeed(String text) {
        Observable<Result<SearchFeedItems>> source;
        switch (feedServiceSource) {
            case STOCK_KLINE_FEED:
                source = RetrofitStore.getDefault().create(FeedService.class)
                        .stockKLineFeed(text, 1, 20);
                break;
            case SEARCH_FEED:
            default:
                source = RetrofitStore.getDefault().create(FeedService.class)
                        .searchFeed(text, 1, 20);
                break;
        }
        source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<SearchFeedItems>>() {
                    @Override
                    public void onNext(Result<SearchFeedItems> result) {
                        super.onNext(result);
                        // A non-success result leaves the previous list in place and only reports
                        // LOAD_ERROR; a thrown error (onError) clears the list as well.
                        if (result.isSuccess()) {
                            if (result.data == null || CollectionUtil.isEmpty(result.data.list)) {
                                mFeedLiveData.refreshData(new ArrayList<>());
                                mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NO_MORE);
                            } else {
                                mFeedLiveData.refreshData(result.data.list);
                                // A short page means the server has nothing more: 13 items gives
                                // NO_MORE, while exactly 20 gives FINISH, so the footer still
                                // offers another page.
                                if (CollectionUtil.getCount(result.data.list) < 20) {
                                    mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NO_MORE);
                                } else {
                                    mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.FINISH);
                                }
                            }

                        } else {
                            mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mFeedLiveData.refreshData(new ArrayList<>());
                        mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                    }
                });
    }

    /**
     * Loads the next page straight away, with no debounce and no cancellation, so the caller must
     * avoid overlapping calls. With an empty query it reports NO_MORE so the footer stops loading.
     */
    public void historySearchFeed() {
        if (TextUtils.isEmpty(mSearchText.getValue())) {
            mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NO_MORE);
            return;
        }
        Observable<Result<SearchFeedItems>> source;
        switch (feedServiceSource) {
            case STOCK_KLINE_FEED:
                source = RetrofitStore.getDefault().create(FeedService.class)
                        .stockKLineFeed(mSearchText.getValue(), mFeedLiveData.pageIndex + 1, 20);
                break;
            case SEARCH_FEED:
            default:
                source = RetrofitStore.getDefault().create(FeedService.class)
                        .searchFeed(mSearchText.getValue(), mFeedLiveData.pageIndex + 1, 20);
                break;
        }
        source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<SearchFeedItems>>() {
                    @Override
                    public void onNext(Result<SearchFeedItems> result) {
                        super.onNext(result);
                        if (result.isSuccess()) {
                            // An empty later page keeps the items already shown and only marks the
                            // end of the list.
                            if (result.data == null || CollectionUtil.isEmpty(result.data.list)) {
                                mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NO_MORE);
                            } else {
                                // pageIndex + 1 is evaluated again here, so it matches the
                                // requested page only if pageIndex has not changed while the
                                // request was in flight.
                                mFeedLiveData.updateData(mFeedLiveData.pageIndex + 1, result.data.list);
                                if (CollectionUtil.getCount(result.data.list) < 20) {
                                    mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NO_MORE);
                                } else {
                                    mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.FINISH);
                                }
                            }

                        } else {
                            mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                    }
                });
    }

    /**
     * Same debounce pattern as the other searches, for the stock list.
     */
    public void searchStock() {
        if (mSearchStockDispose != null) {
            mSearchStockDispose.dispose();
        }
        if (TextUtils.isEmpty(mSearchText.getValue())) {
            return;
        }
        mSearchStockDispose = Schedulers.io().scheduleDirect(() -> doSearchStock(mSearchText.getValue()), 300, TimeUnit.MILLISECONDS);
    }

    /**
     * Posts result.data as it is, including null, without checking isSuccess, and posts null on
     * error, so observers must treat null as no results.
     */
    private void doSearchStock(String text) {
        RetrofitStore.getDefault().create(PraiseSharesService.class)
                .searchStock(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<List<PraiseSharesSearch>>>() {
                    @Override
                    public void onNext(Result<List<PraiseSharesSearch>> result) {
                        searchResult.postValue(result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        searchResult.postValue(null);
                    }
                });
    }

    /**
     * Copies code, name and type from the chosen search row and adds the user id parsed from the
     * common request parameters. A non-success result posts nothing to addResult.
     */
    public void addStock(@NonNull PraiseSharesSearch search) {
        PraiseSharesAdd add = new PraiseSharesAdd();
        add.stockCode = search.stockCode;
        add.stockName = search.stockName;
        add.stockType = search.stockType;
        add.userId = ParseUtil.safeParseInt(CommonParamsProvider.get().getUserId());
        RetrofitStore.getDefault().create(PraiseSharesService.class)
                .addStock(add)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);
                        if (result.isSuccess()) {
                            ToastUtil.toast(R.string.add_success);
                            addResult.postValue(Pair.create(search.stockCode, R.string.add_success));
                            // Flips hasAdd on the matching row in searchResult so its add button
                            // updates without searching again.
                            onAddStockSuccess(search.stockCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.toast(R.string.add_fail);
                        addResult.postValue(Pair.create(search.stockCode, R.string.add_fail));
                    }
                });
    }


    /**
     * Deletes by member id and stock code. On success it uses the same toggle as addStock, so the
     * row's hasAdd flips back.
     */
    public void deleteStock(String stockCode) {
        PraiseSharesSearch search = new PraiseSharesSearch();
        search.stockCode = stockCode;

        RetrofitStore.getDefault().create(PraiseSharesService.class)
                .deleteStock(UserInfoManager.getMemberId(), stockCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);
                        if (result.isSuccess()) {
                            ToastUtil.toast(R.string.delete_success);
                            addResult.postValue(Pair.create(stockCode, R.string.delete_success));
                            // Shared with addStock: a successful add turns hasAdd from false to
                            // true, and a successful delete turns it back to false.
                            onAddStockSuccess(stockCode);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.toast(R.string.delete_fail);
                        addResult.postValue(Pair.create(stockCode, R.string.delete_fail));
                    }
                });
    }

    // toggles the added state of the matching stock, used after both add and delete
    private void onAddStockSuccess(String stockCode) {
        // Changes only the first row with a matching code and reposts the same list instance, so
        // observers get a reference they may already hold; nothing happens while searchResult is
        // null.
        List<PraiseSharesSearch> list = searchResult.getValue();
        if (list != null) {
            for (PraiseSharesSearch search : list) {
                if (TextUtils.equals(search.stockCode, stockCode)) {
                    search.hasAdd = !search.hasAdd;
                    break;
                }
            }
            searchResult.postValue(list);
        }
    }

    /**
     * These four methods turn a subscribe attempt into the state to show: success keeps the
     * intended value (1 for subscribe, 0 for unsubscribe), and failure restores the previous one.
     */
    public void subscribeSuccess(String authorId) {
        subscribeResult(authorId, 1);
    }

    public void ubSubscribeSuccess(String authorId) {
        subscribeResult(authorId, 0);
    }

    public void subscribeFailed(String authorId) {
        subscribeResult(authorId, 0);
    }

    public void unSubscribeFailed(String authorId) {
        subscribeResult(authorId, 1);
    }

    /**
     * Updates every author and feed item with this authorId whose isSub differs, then posts a new
     * copy of each list that changed. For example, an author with isSub 0 and isSub 1 passed in is
     * set to 1 and the author list is reposted; a second call with 1 changes nothing and posts
     * nothing.
     */
    public void subscribeResult(String authorId, int isSub) {
        List<Author> list = mCurrentPagedAuthor.mLiveData.getValue();
        boolean dataChanged = false;
        if (!CollectionUtil.isEmpty(list)) {
            for (Author author : list) {
                if (TextUtils.equals(authorId, author.authorId) &&
                        author.isSub != isSub) {
                    author.isSub = isSub;
                    dataChanged = true;
                }
            }
            if (dataChanged) {
                List<Author> newList = new ArrayList<>(list);
                mCurrentPagedAuthor.mLiveData.postValue(newList);
            }
        }

        List<FeedItem> list2 = mFeedLiveData.mAllLiveData.getValue();
        // Reset so the feed list is reposted only when a feed item itself changed, not because an
        // author did.
        dataChanged = false;
        if (!CollectionUtil.isEmpty(list2)) {
            for (FeedItem item : list2) {
                if (TextUtils.equals(authorId, item.authorId) &&
                        item.isSub != isSub) {
                    item.isSub = isSub;
                    dataChanged = true;
                }
            }
            if (dataChanged) {
                List<FeedItem> newList2 = new ArrayList<>(list2);
                mFeedLiveData.mAllLiveData.postValue(newList2);
            }
        }
    }

    /**
     * Loads the cube ranking by total-period income. setValue is allowed here because observeOn
     * delivers on the main thread. The load-more state is written into mFeedLiveData's shared
     * mLoadMoreState.
     */
    public void doCubeSearchDefaut(int pageNo, int pageSize) {
        RetrofitStore.getDefault().create(CubeService.class)
                .cubeIncomeList(pageNo, pageSize, CubePeriod.TOTAL.getPeriodName(), CubeListType.INCOME.getTypeName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<Page<CubeEntity>>>() {
                    @Override
                    public void onNext(Result<Page<CubeEntity>> result) {
                        super.onNext(result);
                        if (result.isSuccess()) {
                            if (result.data == null || CollectionUtil.isEmpty(result.data.getList())) {
                                cubeResultDefault.setValue(null);
                                mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NO_MORE);
                            } else {
                                cubeResultDefault.setValue(result.data.getList());
                                // The end of the list is found by comparing with the requested
                                // pageSize: with pageSize 20, a 20-item page gives FINISH and a
                                // 7-item page gives NO_MORE.
                                if (result.data.getList().size() < pageSize) {
                                    mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NO_MORE);
                                } else {
                                    mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.FINISH);
                                }
                            }

                        } else {
                            mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error only the list is cleared; the load-more state keeps whatever
                        // value it had before.
                        cubeResultDefault.setValue(null);
                    }
                });
    }

    /**
     * Runs at once with the given text rather than mSearchText, with no debounce; onError is not
     * overridden, so after a failure cubeResult keeps its previous value.
     */
    public void doCubeSearch(String text) {
        RetrofitStore.getDefault().create(CubeService.class)
                .cubeSearch(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<List<CubeEntity>>>() {
                    @Override
                    public void onNext(Result<List<CubeEntity>> result) {
                        super.onNext(result);
                        // The payload is set without checking isSuccess, so a failed result with
                        // no data sets null.
                        cubeResult.setValue(result.data);
                    }
                });
    }

    /**
     * Feed endpoints that doSearchFeed and historySearchFeed choose between, based on
     * feedServiceSource.
     */
    public enum FeedServiceSource {
        SEARCH_FEED, STOCK_KLINE_FEED
    }
}
