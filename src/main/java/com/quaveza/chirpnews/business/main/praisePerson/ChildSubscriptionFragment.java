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
import com.norvarel.open.qbase.account.UserInfoManager;
import com.norvarel.qukan.ui.event.PullRefreshEvent;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.content.ContentDetailFragment;
import com.quaveza.chirpnews.business.login.UserModelWrapper;
import com.quaveza.chirpnews.business.main.praisePerson.adapter.PushFeedAdapterFactory;
import com.quaveza.chirpnews.business.main.praisePerson.adapter.holder.FeedViewHolder;
import com.quaveza.chirpnews.business.main.praisePerson.viewmodel.PushFeedViewModel;
import com.quaveza.chirpnews.commonui.RefreshState;
import com.quaveza.chirpnews.commonui.adapter.ILoadMoreDelegate;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeLAdapter;
import com.quaveza.chirpnews.commonui.adapter.LoadMoreBean;
import com.quaveza.chirpnews.commonui.adapter.LoadMoreScrollListener;
import com.quaveza.chirpnews.databinding.ChildSubscriptionFragmentBinding;
import com.quaveza.chirpnews.entity.FeedItem;
import com.quaveza.chirpnews.entity.ReadCount;
import com.quaveza.chirpnews.router.RouterConstant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订阅 tab of the praise-person pager (position 0): the pushes of the subscribed authors,
 * filtered by 全部 / 未读 / 已读 with today's counts, and 全部已读. Logged out it asks to log in;
 * without subscriptions it leads to the authors to subscribe.
 */
public class ChildSubscriptionFragment extends Fragment {

    private ChildSubscriptionFragmentBinding mBinding;
    private PushFeedViewModel mViewModel;
    private JMultiTypeLAdapter<FeedItem> mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory())
                .get(PushFeedViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = ChildSubscriptionFragmentBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!UserInfoManager.hasLogin()) {
            showNoContent(true);
            mBinding.commonEmptyView.showEmptyBtn(0, getString(R.string.push_go_login), getString(R.string.push_need_login),
                    () -> UserModelWrapper.get().loginByWechat(requireActivity()));
            return;
        }
        EventBus.getDefault().register(this);

        ILoadMoreDelegate loadMoreDelegate = new ILoadMoreDelegate() {
            @Override
            public boolean canLoadMore() {
                return mAdapter.canLoadMore();
            }

            @Override
            public void onLoadMore() {
                mAdapter.onLoadMore();
                mViewModel.loadMore();
            }
        };
        mAdapter = new JMultiTypeLAdapter<>(new PushFeedAdapterFactory(),
                (holder, item, position) -> {
                    FeedViewHolder feedHolder = (FeedViewHolder) holder;
                    feedHolder.itemView.setOnClickListener(v -> ARouter.getInstance().build("/base/title")
                            .withString("title", "牛人说详情")
                            .withString("fragmentClass", ContentDetailFragment.class.getCanonicalName())
                            .withParcelable("CONTENT_FEED", item)
                            .navigation());
                    feedHolder.mAvatar.setOnClickListener(v -> ARouter.getInstance()
                            .build("/niuman/supermandetail")
                            .withString("authorId", item.authorId)
                            .navigation());
                },
                (holder, content) -> holder.itemView.setOnClickListener(v -> {
                    if (content.getState() == LoadMoreBean.LoadingMoreState.LOADED_ERROR && loadMoreDelegate.canLoadMore()) {
                        loadMoreDelegate.onLoadMore();
                    }
                }));
        RecyclerView recyclerView = mBinding.pushFeedRecycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(loadMoreDelegate));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = SizeUtils.dp2px(10);
            }
        });

        mBinding.allTab.setOnClickListener(v -> mViewModel.selectReadStatus(PushFeedViewModel.READ_STATUS_ALL));
        mBinding.unreadTab.setOnClickListener(v -> mViewModel.selectReadStatus(PushFeedViewModel.READ_STATUS_UNREAD));
        mBinding.readTab.setOnClickListener(v -> mViewModel.selectReadStatus(PushFeedViewModel.READ_STATUS_READ));
        mBinding.allReadActionBtn.setText(R.string.push_all_read);
        mBinding.allReadActionBtn.setOnClickListener(v -> mViewModel.readAll());
        mBinding.pushFeedRefreshLayout.setOnRefreshListener(layout -> mViewModel.refresh());
        mBinding.recyclerEmptyView.showEmptyBtn(0, getString(R.string.push_empty_list));

        mViewModel.mReadStatus.observe(getViewLifecycleOwner(), status -> {
            mBinding.allTab.setSelected(status == PushFeedViewModel.READ_STATUS_ALL);
            mBinding.unreadTab.setSelected(status == PushFeedViewModel.READ_STATUS_UNREAD);
            mBinding.readTab.setSelected(status == PushFeedViewModel.READ_STATUS_READ);
        });
        showCounts(null);
        mViewModel.mReadCount.observe(getViewLifecycleOwner(), readCount -> {
            showCounts(readCount);
            boolean noSubscription = readCount.hasSub == 0;
            showNoContent(noSubscription);
            if (noSubscription) {
                // Leads to the authors' list of the search tab, where they can be subscribed.
                mBinding.commonEmptyView.showEmptyBtn(0, getString(R.string.push_go_subscribe), getString(R.string.push_no_subscription),
                        () -> ARouter.getInstance().build(RouterConstant.ROUTER_PATH_MAIN_HOME)
                                .withString("tab", "main_search")
                                .withString("category_name", getString(R.string.recommend))
                                .navigation(requireActivity()));
            }
        });
        mViewModel.mFeedLiveData.mAllLiveData.observe(getViewLifecycleOwner(), feedItems -> mAdapter.addRefreshData(feedItems));
        mViewModel.mFeedLiveData.mLoadMoreState.observe(getViewLifecycleOwner(), loadMoreState -> {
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
        mViewModel.mFeedLiveData.mRefreshLiveData.observe(getViewLifecycleOwner(), refreshState -> {
            mBinding.recyclerEmptyView.setVisibility(refreshState == RefreshState.EMPTY ? View.VISIBLE : View.GONE);
            switch (refreshState) {
                case REFRESHING:
                    if (!mBinding.pushFeedRefreshLayout.isRefreshing()) {
                        mBinding.pushFeedRefreshLayout.autoRefreshAnimationOnly();
                    }
                    break;
                case EMPTY:
                case SUCCESS:
                    mBinding.pushFeedRefreshLayout.finishRefresh(true);
                    break;
                case ERROR:
                    mBinding.pushFeedRefreshLayout.finishRefresh(false);
                    break;
                default:
                    break;
            }
        });
        mViewModel.refresh();
    }

    /**
     * The tabs' texts with today's counts (0 until they come).
     */
    private void showCounts(@Nullable ReadCount readCount) {
        int all = readCount == null ? 0 : readCount.todayPushAllNum;
        int unread = readCount == null ? 0 : readCount.todayPushUnReadNum;
        int read = readCount == null ? 0 : readCount.todayPushReadNum;
        mBinding.allTab.setText(getString(R.string.push_all_format, all));
        mBinding.unreadTab.setText(getString(R.string.push_unread_format, unread));
        mBinding.readTab.setText(getString(R.string.push_read_format, read));
        mBinding.allReadActionBtn.setEnabled(unread > 0);
    }

    /**
     * The page-wide empty view (logged out, no subscription) in place of the tabs and the list.
     */
    private void showNoContent(boolean show) {
        int content = show ? View.GONE : View.VISIBLE;
        mBinding.commonEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        mBinding.allTab.setVisibility(content);
        mBinding.unreadTab.setVisibility(content);
        mBinding.readTab.setVisibility(content);
        mBinding.readStateContainer.setVisibility(content);
        mBinding.pushFeedRefreshLayout.setVisibility(content);
        mBinding.allReadActionBtn.setVisibility(content);
        if (show) {
            mBinding.recyclerEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A tap on the shown praise-person tab refreshes this page while it is the selected one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PullRefreshEvent event) {
        if (isVisible() && Integer.valueOf(0).equals(UserModelWrapper.get().mIndex.getValue())) {
            mBinding.pushFeedRecycler.scrollToPosition(0);
            mViewModel.refresh();
        }
    }
}
