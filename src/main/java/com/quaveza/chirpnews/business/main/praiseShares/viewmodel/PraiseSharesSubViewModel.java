/*
 * Polls a stock list every 3 seconds for the selected stock type and posts the rows and page state
 * through LiveData. A Handler message drives each poll. StockHandler calls updatePraiseShare, and
 * a successful non-empty response or a network error queues the next message through
 * scheduleNextPoll while mRunning is set. startLoop and suspend switch the loop on and off, and
 * updateSelectStockType changes the type and fetches at once. Responses whose type no longer
 * matches mStockType are dropped.
 */
package com.quaveza.chirpnews.business.main.praiseShares.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norvarel.platform.log.LogUtils;
import com.quaveza.chirpnews.api.PraiseSharesService;
import com.quaveza.chirpnews.commonui.PageState;
import com.quaveza.chirpnews.entity.PraiseSharesSelect;
import com.quaveza.chirpnews.entity.Result;
import com.quaveza.chirpnews.observer.EmptyObserver;
import com.quaveza.chirpnews.store.RetrofitStore;

import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

public class PraiseSharesSubViewModel extends AndroidViewModel {

    public MutableLiveData<List<PraiseSharesSelect>> mShareData = new MutableLiveData<>();

    public MutableLiveData<PageState> mPageState = new MutableLiveData<>();

    /**
     * Volatile because it is written by the caller and read in io-thread callbacks and in
     * handleMessage.
     */
    private volatile String mStockType;

    public final StockHandler mHandler;

    /** Set by startLoop, cleared by suspend: completed requests schedule the next poll only while set. */
    private volatile boolean mRunning;

    public PraiseSharesSubViewModel(Application application) {
        super(application);
        mHandler = new StockHandler(this);
    }

    /**
     * Holds the view model through a WeakReference, so a queued message does not keep it alive.
     */
    static class StockHandler extends Handler {
        public static final int WHAT_UPDATE = 1;
        private final WeakReference<PraiseSharesSubViewModel> mViewModelRef;

        StockHandler(PraiseSharesSubViewModel viewModel) {
            mViewModelRef = new WeakReference<>(viewModel);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            PraiseSharesSubViewModel viewModel = mViewModelRef.get();
            // A cleared reference or any other message code is ignored. A poll reads mStockType
            // when the message is delivered and passes ignoreHttpError true.
            if (viewModel != null && what == WHAT_UPDATE) {
                viewModel.updatePraiseShare(viewModel.mStockType, true);
            }
        }
    }

    /**
     * Sets mStockType before the request so the stale check in the callbacks accepts this
     * response. Removing the queued poll stops a poll of the old type. mRunning is not set here,
     * so after suspend the new type is fetched once without polling.
     */
    public void updateSelectStockType(String stockType) {
        mStockType = stockType;
        mHandler.removeMessages(StockHandler.WHAT_UPDATE);
        updatePraiseShare(stockType, false);
    }

    public void updatePraiseShare(final String stockType, final boolean ignoreHttpError) {
        RetrofitStore.getDefault().create(PraiseSharesService.class).praiseSharesList(stockType)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new EmptyObserver<Result<List<PraiseSharesSelect>>>() {
                    @Override
                    public void onNext(Result<List<PraiseSharesSelect>> responseBeanList) {
                        super.onNext(responseBeanList);
                        // For example, after switching from "hk" to "us" while the "hk" request is
                        // in flight, the "hk" response ends here: it posts nothing and schedules
                        // nothing.
                        if (!TextUtils.equals(stockType, mStockType)) {
                            return;
                        }
                        if (responseBeanList.code == 0) {
                            List<PraiseSharesSelect> shares = responseBeanList.data;
                            if (shares == null || shares.isEmpty()) {
                                mShareData.postValue(null);
                                mPageState.postValue(PageState.EMPTY);
                                // An empty list stops polling until startLoop or
                                // updateSelectStockType.
                                suspend();
                                return;
                            } else {
                                mShareData.postValue(responseBeanList.data);
                                mPageState.postValue(PageState.CONTENT);
                            }
                            scheduleNextPoll();
                        } else {
                            // A nonzero code schedules no next poll, so the loop halts with
                            // mRunning still set.
                            mShareData.postValue(null);
                            mPageState.postValue(PageState.EMPTY);
                            LogUtils.d("PraiseSharesViewModel", "updatePraiseShare error, code = " + responseBeanList.code + " , message = " + responseBeanList.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!TextUtils.equals(stockType, mStockType)) {
                            return;
                        }
                        // 轮询时，不更新UI
                        if (!ignoreHttpError) {
                            mShareData.postValue(null);
                            mPageState.postValue(PageState.EMPTY);
                        }
                        // Network errors reschedule the next poll in 3 seconds while the loop runs,
                        // whether or not the UI was updated.
                        scheduleNextPoll();
                    }
                });
    }

    /**
     * 获取热门股票列表
     */
    public void getTrendingShares() {
    }

    /**
     * Sets the flag before sending, so the response to this immediate poll can schedule the next
     * one. Removing first keeps only one message queued.
     */
    public void startLoop() {
        mRunning = true;
        mHandler.removeMessages(StockHandler.WHAT_UPDATE);
        mHandler.sendEmptyMessage(StockHandler.WHAT_UPDATE);
    }

    /**
     * Drops the queued poll message and stops the loop, so a request already in flight schedules
     * no next poll when it completes.
     */
    public void suspend() {
        mRunning = false;
        mHandler.removeMessages(StockHandler.WHAT_UPDATE);
    }

    /** The next poll in 3 seconds, only while the loop runs; it replaces any poll already queued. */
    protected void scheduleNextPoll() {
        // Removing before sending keeps at most one pending poll, even when two responses complete
        // close together.
        if (mRunning) {
            mHandler.removeMessages(StockHandler.WHAT_UPDATE);
            mHandler.sendEmptyMessageDelayed(StockHandler.WHAT_UPDATE, 3000);
        }
    }

}
