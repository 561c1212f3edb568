/*
 * Loads the subscription push list for the selected read filter in two phases. Today's pages come
 * first, counted by pageIndex; then history pages follow, counted by historyPageIndex, with
 * isHistory marking the switch. Both counters live on mFeedLiveData, which also carries the list
 * and the refresh and load-more states the screen observes. refresh resets the counters and must
 * come before loadMore, because loadMore continues from whatever list and counters are current.
 * Every response checks that its filter is still selected, so a late reply for an old filter
 * cannot overwrite the new list.
 */
package com.quaveza.chirpnews.business.main.praisePerson.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quaveza.chirpnews.api.SubscriptionService;
import com.quaveza.chirpnews.commonui.PagedLiveDataWrapper;
import com.quaveza.chirpnews.commonui.RefreshState;
import com.quaveza.chirpnews.entity.FeedItem;
import com.quaveza.chirpnews.entity.ReadCount;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.RetrofitStore;
import com.quaveza.chirpnews.util.CollectionUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订阅: 订阅牛人的推送消息 (app/push-list)，按 全部 / 未读 / 已读 过滤，今日消息在前，
 * 今日消息翻完后接着翻历史消息 (is_history=1)，第一条历史消息上显示分割线 (isFirstYestoday)。
 * 今日的 全部/未读/已读 条数来自 app/push-count，"全部已读" 调 app/msg-read-all。
 */
public class PushFeedViewModel extends AndroidViewModel {
    /**
     * read_status sent with app/push-list.
     */
    public static final int READ_STATUS_ALL = 0;
    /**
     * These values are sent as the request's first argument and are also held in mReadStatus.
     */
    public static final int READ_STATUS_UNREAD = 1;
    public static final int READ_STATUS_READ = 2;

    /**
     * This is the page size; a today page shorter than this means today's messages have run out.
     */
    private static final int LIMIT = 10;

    public final PagedLiveDataWrapper<FeedItem> mFeedLiveData = new PagedLiveDataWrapper<>();
    public final MutableLiveData<ReadCount> mReadCount = new MutableLiveData<>();
    /**
     * Starts at READ_STATUS_ALL, so the first refresh shows every message.
     */
    public final MutableLiveData<Integer> mReadStatus = new MutableLiveData<>(READ_STATUS_ALL);

    public PushFeedViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds the API service from the default Retrofit instance on each call.
     */
    private SubscriptionService service() {
        return RetrofitStore.getDefault().create(SubscriptionService.class);
    }

    /**
     * Falls back to READ_STATUS_ALL if the LiveData holds null.
     */
    private int readStatus() {
        Integer status = mReadStatus.getValue();
        return status == null ? READ_STATUS_ALL : status;
    }

    /**
     * Shows another filter: its list is loaded from the first page.
     */
    public void selectReadStatus(int readStatus) {
        // Selecting the current filter again does nothing, so no request is repeated.
        if (readStatus == readStatus()) {
            return;
        }
        mReadStatus.setValue(readStatus);
        refresh();
    }

    /**
     * Today's first page; when today has less than a page, the first history page follows.
     */
    public void refresh() {
        mFeedLiveData.mRefreshLiveData.setValue(RefreshState.REFRESHING);
        // Paging is disabled while the first page loads, so a scroll cannot start loadMore against
        // a list that is being replaced.
        mFeedLiveData.mLoadMoreState.setValue(PagedLiveDataWrapper.LoadMoreState.DISABLE);
        final int status = readStatus();
        // The second argument 0 requests today's messages, where loadHistory passes 1 for history,
        // and the third argument is the 1-based page.
        service().getPushFeed(status, 0, 1, LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<List<FeedItem>>>() {
                    @Override
                    public void onNext(Result<List<FeedItem>> result) {
                        super.onNext(result);
                        // Drops the reply if the user switched filters meanwhile; for example, an
                        // ALL reply arriving after UNREAD was chosen is ignored, and UNREAD's own
                        // refresh fills the list.
                        if (status != readStatus()) {
                            return;
                        }
                        if (!result.isSuccess()) {
                            mFeedLiveData.mRefreshLiveData.setValue(RefreshState.ERROR);
                            mFeedLiveData.mLoadMoreState.setValue(PagedLiveDataWrapper.LoadMoreState.NONE);
                            return;
                        }
                        List<FeedItem> today = result.data == null ? new ArrayList<>() : result.data;
                        // These lines reset paging for the new list. For example, 7 items is fewer
                        // than 10, so isHistory becomes 1 and the first history page is fetched at
                        // once; 10 items keeps paging within today.
                        mFeedLiveData.historyPageIndex = 0;
                        mFeedLiveData.isHistory = today.size() < LIMIT ? 1 : 0;
                        mFeedLiveData.pageIndex = 1;
                        // Today's page is shown immediately, and any history page arrives in a
                        // second update.
                        mFeedLiveData.mAllLiveData.setValue(today);
                        if (mFeedLiveData.isHistory == 1) {
                            loadHistory(status, today, true);
                        } else {
                            finishRefresh(today);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mFeedLiveData.mRefreshLiveData.setValue(RefreshState.ERROR);
                        mFeedLiveData.mLoadMoreState.setValue(PagedLiveDataWrapper.LoadMoreState.NONE);
                    }
                });
        // Counts are fetched alongside the list and do not wait for it.
        getReadCount();
    }

    /**
     * The next page: of today's messages, then of the history.
     */
    public void loadMore() {
        mFeedLiveData.mLoadMoreState.setValue(PagedLiveDataWrapper.LoadMoreState.LOADING);
        final int status = readStatus();
        // A snapshot of the shown list, which is the base that the next page is appended to.
        List<FeedItem> shown = mFeedLiveData.mAllLiveData.getValue();
        final List<FeedItem> current = shown == null ? new ArrayList<>() : shown;
        // Once in history, today's pages are no longer requested.
        if (mFeedLiveData.isHistory == 1) {
            loadHistory(status, current, false);
            return;
        }
        service().getPushFeed(status, 0, mFeedLiveData.pageIndex + 1, LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<List<FeedItem>>>() {
                    @Override
                    public void onNext(Result<List<FeedItem>> result) {
                        super.onNext(result);
                        if (status != readStatus()) {
                            return;
                        }
                        if (!result.isSuccess()) {
                            mFeedLiveData.mLoadMoreState.setValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                            return;
                        }
                        List<FeedItem> page = result.data == null ? new ArrayList<>() : result.data;
                        // Builds a new list instead of changing the published one, so observers
                        // receive a new instance.
                        List<FeedItem> all = new ArrayList<>(current);
                        all.addAll(page);
                        // The counter advances only on a non-empty page, so a failed or empty page
                        // does not skip a page number.
                        if (!page.isEmpty()) {
                            mFeedLiveData.pageIndex++;
                        }
                        // For example, a page of 4 items: the list becomes current plus 4, and the
                        // first history page is appended before anything is published, so both
                        // appear in one update.
                        if (page.size() < LIMIT) {
                            // Today's messages are all shown: history next.
                            mFeedLiveData.isHistory = 1;
                            loadHistory(status, all, false);
                        } else {
                            mFeedLiveData.mAllLiveData.setValue(all);
                            mFeedLiveData.mLoadMoreState.setValue(PagedLiveDataWrapper.LoadMoreState.FINISH);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mFeedLiveData.mLoadMoreState.setValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                    }
                });
    }

    /**
     * Appends the next history page to {@code before}; the first history message carries the
     * divider. An empty page ends the list.
     */
    private void loadHistory(final int status, final List<FeedItem> before, final boolean fromRefresh) {
        // Requests the next history page, with 1 as the history flag and historyPageIndex plus 1
        // as the page.
        service().getPushFeed(status, 1, mFeedLiveData.historyPageIndex + 1, LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<List<FeedItem>>>() {
                    @Override
                    public void onNext(Result<List<FeedItem>> result) {
                        super.onNext(result);
                        if (status != readStatus()) {
                            return;
                        }
                        List<FeedItem> all = new ArrayList<>(before);
                        // On failure the items gathered so far, including a today page passed in
                        // by loadMore, are still published, so they are not lost.
                        if (!result.isSuccess()) {
                            mFeedLiveData.mAllLiveData.setValue(all);
                            if (fromRefresh) {
                                finishRefresh(all);
                            } else {
                                mFeedLiveData.mLoadMoreState.setValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                            }
                            return;
                        }
                        List<FeedItem> page = result.data == null ? new ArrayList<>() : result.data;
                        // Only the first item of the first history page gets the divider flag; the
                        // counter is checked before it is incremented below.
                        if (!page.isEmpty() && mFeedLiveData.historyPageIndex == 0) {
                            page.get(0).isFirstYestoday = 1;
                        }
                        // The counter is advanced only when items arrived, so the next call asks
                        // for the page after the last non-empty one.
                        if (!page.isEmpty()) {
                            mFeedLiveData.historyPageIndex++;
                        }
                        all.addAll(page);
                        mFeedLiveData.mAllLiveData.setValue(all);
                        if (fromRefresh) {
                            finishRefresh(all);
                        } else {
                            // Only an empty page ends paging. A short page, such as 3 items, still
                            // reports FINISH, and the following call decides.
                            mFeedLiveData.mLoadMoreState.setValue(page.isEmpty()
                                    ? PagedLiveDataWrapper.LoadMoreState.NO_MORE
                                    : PagedLiveDataWrapper.LoadMoreState.FINISH);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Publishes the base list again, the same as a failed result.
                        mFeedLiveData.mAllLiveData.setValue(new ArrayList<>(before));
                        if (fromRefresh) {
                            finishRefresh(before);
                        } else {
                            mFeedLiveData.mLoadMoreState.setValue(PagedLiveDataWrapper.LoadMoreState.LOAD_ERROR);
                        }
                    }
                });
    }

    private void finishRefresh(List<FeedItem> shown) {
        // EMPTY when nothing is shown after the refresh, otherwise SUCCESS. Load-more then leaves
        // the DISABLE state set at the start of refresh.
        mFeedLiveData.mRefreshLiveData.setValue(CollectionUtil.isEmpty(shown) ? RefreshState.EMPTY : RefreshState.SUCCESS);
        mFeedLiveData.mLoadMoreState.setValue(PagedLiveDataWrapper.LoadMoreState.NONE);
    }

    /**
     * Today's counts (all / unread / read) and whether the user subscribes to anyone.
     */
    public void getReadCount() {
        service().getReadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<ReadCount>>() {
                    @Override
                    public void onNext(Result<ReadCount> result) {
                        super.onNext(result);
                        // A failed reply or one with null data keeps the last counts.
                        if (result.isSuccess() && result.data != null) {
                            mReadCount.setValue(result.data);
                        }
                    }
                });
    }

    /**
     * 全部已读: the server marks every message read; the list and the counts are loaded again.
     */
    public void readAll() {
        service().readAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Result<Object>>() {
                    @Override
                    public void onNext(Result<Object> result) {
                        super.onNext(result);
                        // After the server confirms, the list and counts are reloaded by refresh
                        // under the current filter.
                        if (result.isSuccess()) {
                            refresh();
                        }
                    }
                });
    }
}
