/*
 * Shows the recommended feed as a pull-to-refresh, load-more list backed by RecommendViewModel.
 * onViewCreated does all the wiring. The adapter's bind callback attaches click handlers to each
 * row. The view model's feed, load-more and refresh LiveData drive the adapter and the
 * SmartRefreshLayout. Subscription results from the shared SubscriptionModel are passed back to
 * the view model. User gestures go the other way: pulling down, scrolling to the end and tapping
 * an error footer call refresh or history on the view model. Between onViewCreated and
 * onDestroyView the fragment also listens on EventBus for outside refresh requests, and acts on
 * them only when its tab is the current one.
 */
package com.quaveza.chirpnews.business.main.praisePerson;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.norvarel.qukan.ui.event.PullRefreshEvent;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.api.event.StartRefreshEvent;
import com.quaveza.chirpnews.api.event.StopRefreshEvent;
import com.quaveza.chirpnews.business.content.ContentDetailFragment;
import com.quaveza.chirpnews.business.login.UserModelWrapper;
import com.quaveza.chirpnews.business.main.praisePerson.adapter.FeedAdapterFactory;
import com.quaveza.chirpnews.business.main.praisePerson.adapter.holder.FeedViewHolder;
import com.quaveza.chirpnews.business.main.praisePerson.viewmodel.RecommendViewModel;
import com.quaveza.chirpnews.business.subscription.SubscriptionModel;
import com.quaveza.chirpnews.business.subscription.SubscriptionUtil;
import com.quaveza.chirpnews.business.tracker.HomePersonTracker;
import com.quaveza.chirpnews.commonui.adapter.ILoadMoreDelegate;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeLAdapter;
import com.quaveza.chirpnews.commonui.adapter.LoadMoreBean;
import com.quaveza.chirpnews.commonui.adapter.LoadMoreScrollListener;
import com.quaveza.chirpnews.entity.FeedItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildRecommendFragment extends Fragment {

    private RecommendViewModel mViewModel;
    RecyclerView mRecyclerView;
    private JMultiTypeLAdapter<FeedItem> mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment's own ViewModelStore, so the feed survives configuration changes
        // but is not shared with other fragments.
        mViewModel = new ViewModelProvider(
                getViewModelStore(),
                getDefaultViewModelProviderFactory())
                .get(RecommendViewModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recommend_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration follows the view lifecycle and is undone in onDestroyView. EventBus throws
        // if the same subscriber is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        mRecyclerView = view.findViewById(R.id.recommend_recycler);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.recommend_refresh_layout);
        // The scroll listener and the footer retry handler share this delegate. Both paths
        // therefore apply the same check and switch the adapter to loading before asking the view
        // model for the next page.
        ILoadMoreDelegate loadMoreDelegate = new ILoadMoreDelegate() {
            @Override
            public boolean canLoadMore() {
                // Reads mAdapter only when called. It is assigned just below, before any scroll or
                // click can reach this.
                return mAdapter.canLoadMore();
            }

            @Override
            public void onLoadMore() {
                mAdapter.onLoadMore();
                mViewModel.history();
            }
        };
        mAdapter = new JMultiTypeLAdapter<>(new FeedAdapterFactory(null),
                (holder, item, position) -> {
                    FeedViewHolder mHolder = (FeedViewHolder) holder;
                    // Opens the content detail screen through the generic titled container route,
                    // passing the whole feed item as a parcelable, then records the click.
                    mHolder.itemView.setOnClickListener(v -> {
                        ARouter.getInstance().build("/base/title")
                                .withString("title", "牛人说详情")
                                .withString("fragmentClass", ContentDetailFragment.class.getCanonicalName())
                                .withParcelable("CONTENT_FEED", item)
                                .navigation();
                        HomePersonTracker.contentClick(item.contentId);
                    });
                    mHolder.mFeedContent.setOnClickListener(v -> {

                        // Sends taps on the body, the forwarded block and the title through the
                        // row's own click handler. Setting pressed around performClick gives the
                        // row the same pressed feedback as a direct tap.
                        mHolder.itemView.setPressed(true);
                        mHolder.itemView.performClick();
                        mHolder.itemView.setPressed(false);

                    });

                    mHolder.forwardContent.setOnClickListener(v -> {

                        mHolder.itemView.setPressed(true);
                        mHolder.itemView.performClick();
                        mHolder.itemView.setPressed(false);

                    });

                    mHolder.tvContentTitle.setOnClickListener(v -> {

                        mHolder.itemView.setPressed(true);
                        mHolder.itemView.performClick();
                        mHolder.itemView.setPressed(false);

                    });


                    // The avatar, time and name each open the author's detail page by authorId.
                    mHolder.mAvatar.setOnClickListener(v -> {
                        ARouter.getInstance()
                                .build("/niuman/supermandetail")
                                .withString("authorId", item.authorId)
                                .navigation();
                    });
                    mHolder.mTime.setOnClickListener(v -> {
                        ARouter.getInstance()
                                .build("/niuman/supermandetail")
                                .withString("authorId", item.authorId)
                                .navigation();
                    });
                    mHolder.mName.setOnClickListener(v -> {
                        ARouter.getInstance()
                                .build("/niuman/supermandetail")
                                .withString("authorId", item.authorId)
                                .navigation();
                    });

                    mHolder.mSubscriptionBtn.setOnClickListener(v -> {
                        SubscriptionUtil.INSTANCE.subscribeFeedItem(item, requireActivity(), getChildFragmentManager(), null);
                        // follow reflects item.isSub() as read right after subscribeFeedItem
                        // returns: 1 if the item then reports subscribed, otherwise 0.
                        int follow;
                        if (item.isSub()) {
                            follow = 1;
                        } else {
                            follow = 0;
                        }
                        HomePersonTracker.pageSubscribeClick(item.type, item.authorId, follow, "home_recommendation");
                    });
                }, (holder, content) -> holder.itemView.setOnClickListener(v -> {
            if (content.getState() == LoadMoreBean.LoadingMoreState.LOADED_ERROR && loadMoreDelegate.canLoadMore()) {
                loadMoreDelegate.onLoadMore();
            }
        }));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener(loadMoreDelegate));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp gap below every row, including the last one.
                outRect.bottom = SizeUtils.dp2px(10);
            }
        });

        mViewModel.mFeedLiveData.mAllLiveData.observe(getViewLifecycleOwner(), feedItems -> {
            mAdapter.addRefreshData(feedItems);
        });

        mViewModel.mFeedLiveData.mLoadMoreState.observe(getViewLifecycleOwner(), loadMoreState -> {
            // Maps each load-more state from the view model onto the adapter's footer handling.
            // Values not listed fall to default and are ignored.
            switch (loadMoreState) {
                case NONE:
                    mAdapter.clearFinishFlag();
                    break;
                case LOADING:
                    mAdapter.onLoadMore();
                    break;
                case NO_MORE:
                    mAdapter.noMore();
                    break;
                case LOAD_ERROR:
                    mAdapter.loadError();
                    break;
                case FINISH:
                    mAdapter.finishLoadMore();
                    break;

                case DISABLE:
                    mAdapter.disableLoadMore();
                    break;
                default:
                    break;
            }
        });
        // A user pull calls the same refresh used for the first load and for the outside refresh
        // event.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> mViewModel.refresh());

        mViewModel.mFeedLiveData.mRefreshLiveData.observe(getViewLifecycleOwner(), refreshState -> {
            switch (refreshState) {

                case DISABLE:
                    refreshLayout.setEnableRefresh(false);
                    break;
                case REFRESHING:
                    refreshLayout.setEnableRefresh(true);
                    // Starts the header animation only when the refresh was not begun by a pull,
                    // such as the first load or an outside event. This avoids restarting a pull
                    // that is already showing.
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.autoRefreshAnimationOnly();
                    }
                    break;
                case EMPTY:
                // EMPTY falls through to SUCCESS. Both close the header as successful and post
                // StopRefreshEvent to say the refresh has ended.
                case SUCCESS:
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishRefresh(true);
                    EventBus.getDefault().post(new StopRefreshEvent());
                    break;
                // A failure closes the header with a failed result but still posts
                // StopRefreshEvent, so listeners learn the refresh is over either way.
                case ERROR:
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishRefresh(false);
                    EventBus.getDefault().post(new StopRefreshEvent());
                    break;
                case NONE:
                    refreshLayout.setEnableRefresh(true);
                    break;
                default:
                    break;
            }
        });
        // The first load runs only after every observer is attached. That way intermediate states
        // such as REFRESHING reach them, not just the latest value.
        mViewModel.refresh();

        // Subscription outcomes come from the shared SubscriptionModel, so changes made elsewhere,
        // including this list's own button, reach this view model. Null values are skipped, and
        // only data.second is passed on.
        SubscriptionModel.get().mSubscribeSuccessData.observe(getViewLifecycleOwner(), data -> {
            if (data == null) {
                return;
            }
            mViewModel.subscribeSuccess(data.second);
        });

        SubscriptionModel.get().mUnSubscribeSuccessData.observe(getViewLifecycleOwner(), data -> {
            if (data == null) {
                return;
            }
            mViewModel.ubSubscribeSuccess(data.second);
        });

        SubscriptionModel.get().mSubscribeFailedData.observe(getViewLifecycleOwner(), data -> {
            if (data == null) {
                return;
            }
            mViewModel.subscribeFailed(data.second);
        });

        SubscriptionModel.get().mUnSubscribeFailedData.observe(getViewLifecycleOwner(), data -> {
            if (data == null) {
                return;
            }
            mViewModel.unSubscribeFailed(data.second);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles an outside request to refresh, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PullRefreshEvent event) {
        // Acts only when this fragment is visible and the shared tab index is 1, which
        // MainPraisePersonFragment sets when the recommend page is selected. Comparing against a
        // boxed 1 also copes with a null index.
        if (isVisible() && Integer.valueOf(1).equals(UserModelWrapper.get().mIndex.getValue())) {
            // Scrolls to the top so the refreshed start of the list is shown. The guard skips
            // scrolling when the list is empty.
            if (mAdapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(0);
            }
            // Announces the start before triggering the refresh. It pairs with the
            // StopRefreshEvent posted when the refresh state ends.
            EventBus.getDefault().post(new StartRefreshEvent());
            mViewModel.refresh();
        }
    }
}
