/*
 * Loads two paged lists into one shared PagedLiveDataWrapper, either the recommended feed or the
 * feed tied to a given author, and keeps the subscribe flag of the loaded items in step with
 * subscribe outcomes. Each load starts by posting refresh and load-more states that lock the other
 * gesture. It then builds a FeedService from RetrofitStore and runs the request on the io
 * scheduler, with results observed on the main thread. The response is mapped onto
 * SUCCESS/EMPTY/ERROR or FINISH/NO_MORE/LOAD_ERROR states, and the terminal callback unlocks the
 * other gesture. refresh pairs with history, doFeed pairs with loadMoreFeed, and all four write
 * the same wrapper, so the last list loaded is the one observers see.
 */
package com.quaveza.chirpnews.business.main.praisePerson.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;

import com.quaveza.chirpnews.api.FeedService;
import com.quaveza.chirpnews.api.provider.CommonParamsProvider;
import com.quaveza.chirpnews.commonui.PagedLiveDataWrapper;
import com.quaveza.chirpnews.commonui.RefreshState;
import com.quaveza.chirpnews.entity.FeedItem;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.RetrofitStore;
import com.quaveza.chirpnews.util.CollectionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecommendViewModel extends AndroidViewModel {

    /**
     * Holds the loaded list, the page index used by history, and the refresh and load-more state
     * LiveData that every method here writes.
     */
    public final PagedLiveDataWrapper<FeedItem> mFeedLiveData;
    /**
     * Page counter for doFeed/loadMoreFeed only. It starts at 1, doFeed resets it, and
     * loadMoreFeed advances it before sending the request and steps it back when that page fails.
     */
    public int feedPage;

    public RecommendViewModel(Application application) {
        super(application);
        mFeedLiveData = new PagedLiveDataWrapper<>();
        feedPage = 1;
    }

    /**
     * Fetches page 1 with 20 items and replaces the list through refreshData. Load-more is DISABLE
     * while this runs, and it returns to NONE from onError or onComplete, whichever ends the
     * stream.
     */
    public void refresh() {
        mFeedLiveData.mRefreshLiveData.postValue(RefreshState.REFRESHING);
        mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.DISABLE);

        FeedService mFeedService = RetrofitStore.getDefault().create(FeedService.class);

        // The user id and temporary user id are read from CommonParamsProvider at call time, not
        // when the view model is created.
        mFeedService.getRecommendFeed(1,
                20, CommonParamsProvider.get().getUserId(),CommonParamsProvider.get().getTempUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Result<List<FeedItem>>>() {
            @Override
            public void onNext(Result<List<FeedItem>> listResult) {
                super.onNext(listResult);
                if (listResult.isSuccess()) {
                    // A successful result with a null or empty list counts as EMPTY, and the
                    // current list is left untouched.
                    if (listResult.data != null && !listResult.data.isEmpty()) {
                        mFeedLiveData.refreshData(listResult.data);
                        mFeedLiveData.mRefreshLiveData.postValue(RefreshState.SUCCESS);
                    } else {
                        mFeedLiveData.mRefreshLiveData.postValue(RefreshState.EMPTY);
                    }
                } else {
                    mFeedLiveData.mRefreshLiveData.postValue(RefreshState.ERROR);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mFeedLiveData.mRefreshLiveData.postValue(RefreshState.ERROR);
                mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NONE);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NONE);
            }
        });
    }

    /**
     * Appends the next recommended page after the wrapper's pageIndex. For example, with pageIndex
     * 2 it requests page 3 and stores it with updateData(3, ...). It uses setValue, so it must be
     * called on the main thread.
     */
    public void history() {
        mFeedLiveData.mRefreshLiveData.setValue(RefreshState.DISABLE);
        mFeedLiveData.mLoadMoreState.setValue(PagedLiveDataWrapper.LoadMoreState.LOADING);

        FeedService mFeedService = RetrofitStore.getDefault().create(FeedService.class);

        mFeedService.getRecommendFeed(mFeedLiveData.pageIndex + 1,
                20, CommonParamsProvider.get().getUserId(),CommonParamsProvider.get().getTempUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Result<List<FeedItem>>>() {
            @Override
            public void onNext(Result<List<FeedItem>> listResult) {
                super.onNext(listResult);
                if (listResult.isSuccess()) {
                    if (listResult.data != null && !listResult.data.isEmpty()) {
                        // pageIndex is read again here, when the response arrives, rather than
                        // captured when the request was sent.
                        mFeedLiveData.updateData(mFeedLiveData.pageIndex + 1, listResult.data);
                        mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.FINISH);
                    } else {
                        mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NO_MORE);
                    }
                } else {
                    mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                // Pull-to-refresh was set to DISABLE at the start, so both terminal callbacks put
                // it back to NONE.
                mFeedLiveData.mRefreshLiveData.setValue(RefreshState.NONE);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mFeedLiveData.mRefreshLiveData.setValue(RefreshState.NONE);
            }
        });
    }

    /**
     * The four wrappers map subscribe outcomes onto the flag. A successful subscribe or a failed
     * unsubscribe gives 1, and a successful unsubscribe or a failed subscribe gives 0.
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

    public void unSubscribeFailed(String authorId){
        subscribeResult(authorId, 1);
    }

    /**
     * Sets isSub on every loaded item whose authorId matches, because one author can appear in
     * several items. TextUtils.equals treats two nulls as equal.
     */
    public void subscribeResult(String authorId, int isSub) {
        List<FeedItem> data = mFeedLiveData.mAllLiveData.getValue();
        // Nothing happens when no list is loaded yet or the list is empty.
        if (!CollectionUtil.isEmpty(data)) {
            boolean refresh = false;
            for (FeedItem item : data) {
                if (TextUtils.equals(authorId, item.authorId)) {
                    if (item.isSub != isSub) {
                        item.isSub = isSub;
                        refresh = true;
                    }
                }
            }
            // Only posts when at least one item actually changed. The new ArrayList hands
            // observers a different list object that holds the same, already updated items.
            if (refresh) {
                List<FeedItem> allFeedList = new ArrayList<>(data);
                mFeedLiveData.mAllLiveData.postValue(allFeedList);
            }
        }
    }

    /**
     * Restarts the author feed at page 1, asking for 10 items per page, and replaces the list
     * through refreshData. feedPage is reset first, so a later loadMoreFeed continues from page 2.
     */
    public void doFeed(String authorId) {
        feedPage = 1;
        mFeedLiveData.mRefreshLiveData.postValue(RefreshState.REFRESHING);
        mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.DISABLE);

        FeedService mFeedService = RetrofitStore.getDefault().create(FeedService.class);

        mFeedService.doFeed(feedPage,
                10, 1, authorId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Result<List<FeedItem>>>() {
            @Override
            public void onNext(Result<List<FeedItem>> listResult) {
                super.onNext(listResult);
                if (listResult.isSuccess()) {
                    if (listResult.data != null && !listResult.data.isEmpty()) {
                        mFeedLiveData.refreshData(listResult.data);
                        mFeedLiveData.mRefreshLiveData.postValue(RefreshState.SUCCESS);
                    } else {
                        mFeedLiveData.mRefreshLiveData.postValue(RefreshState.EMPTY);
                    }
                } else {
                    mFeedLiveData.mRefreshLiveData.postValue(RefreshState.ERROR);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mFeedLiveData.mRefreshLiveData.postValue(RefreshState.ERROR);
                mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NONE);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NONE);
            }
        });
    }

    /**
     * Advances feedPage before the request, so the page sent is the next one. The appended data is
     * stored under the wrapper's pageIndex + 1, not under feedPage.
     */
    public void loadMoreFeed(String authorId) {
        feedPage = feedPage + 1;
        mFeedLiveData.mRefreshLiveData.setValue(RefreshState.DISABLE);
        mFeedLiveData.mLoadMoreState.setValue(PagedLiveDataWrapper.LoadMoreState.LOADING);

        FeedService mFeedService = RetrofitStore.getDefault().create(FeedService.class);

        mFeedService.doFeed(feedPage,
                10, 1, authorId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Result<List<FeedItem>>>() {
            @Override
            public void onNext(Result<List<FeedItem>> listResult) {
                super.onNext(listResult);
                if (listResult.isSuccess()) {
                    if (listResult.data != null && !listResult.data.isEmpty()) {
                        mFeedLiveData.updateData(mFeedLiveData.pageIndex + 1, listResult.data);
                        mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.FINISH);
                    } else {
                        mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.NO_MORE);
                    }
                } else {
                    // A failed page steps feedPage back, so the next loadMoreFeed asks for the
                    // same page again. For example, 3 becomes 2 and the retry sends 3. An empty
                    // page keeps the advanced value.
                    feedPage--;
                    mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                feedPage--;
                mFeedLiveData.mLoadMoreState.postValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                mFeedLiveData.mRefreshLiveData.setValue(RefreshState.NONE);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mFeedLiveData.mRefreshLiveData.setValue(RefreshState.NONE);
            }
        });
    }

}
