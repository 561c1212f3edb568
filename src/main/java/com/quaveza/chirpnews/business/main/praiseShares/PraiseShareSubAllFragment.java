/*
 * Shows the "all" watchlist tab and, when the view model reports trending shares, swaps in a
 * lazily inflated trending list where the user picks shares and adds them in one step. onCreate
 * points the base class's mSubViewModel at a PraiseShareAllViewModel, so base and subclass
 * observers read one instance. Trending data preselects every entry, inflates the list from the
 * ViewStub on first use and hides the empty view. The footer's add button calls oneKeyAdd, whose
 * result refreshes the watchlist and hides the trending list again, as does any later watchlist
 * data.
 */
package com.quaveza.chirpnews.business.main.praiseShares;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.main.praiseShares.adapter.TrendingSharesAdapterFactory;
import com.quaveza.chirpnews.business.main.praiseShares.adapter.TrendingSharesFooterViewHolder;
import com.quaveza.chirpnews.business.main.praiseShares.adapter.TrendingSharesViewHolder;
import com.quaveza.chirpnews.business.main.praiseShares.viewmodel.PraiseShareAllViewModel;
import com.quaveza.chirpnews.commonui.adapter.CommonBean;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeHFAdapter;
import com.quaveza.chirpnews.entity.PraiseShareBase;
import com.quaveza.chirpnews.entity.PraiseSharesSearch;
import com.quaveza.chirpnews.entity.PraiseSharesSelect;
import com.quaveza.chirpnews.util.CollectionUtil;
import com.quaveza.chirpnews.util.ToastUtil;

import java.util.List;

/**
 * 自选股--全部
 */
public class PraiseShareSubAllFragment extends PraiseSharesSubBaseFragment {

    /**
     * Placeholder for the trending list; initRecyclerView inflates it at most once and keeps the
     * result in mTrendingList.
     */
    private ViewStub mTrendingStub;
    /**
     * Stays null until non-empty trending data first arrives, which is why each use checks it
     * first.
     */
    private RecyclerView mTrendingList;
    private JMultiTypeHFAdapter<CommonBean, CommonBean, PraiseSharesSearch> mTrendingAdapter;
    private PraiseShareAllViewModel mAllViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before onViewCreated, so the base class's observers attach
        // to this PraiseShareAllViewModel; the cast on the next line holds because of the class
        // key passed here.
        mSubViewModel = new ViewModelProvider(this.getViewModelStore(), this.getDefaultViewModelProviderFactory()).get(PraiseShareAllViewModel.class);
        mAllViewModel = (PraiseShareAllViewModel) mSubViewModel;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTrendingStub = view.findViewById(R.id.praise_share_trending_list);
        // Null or empty trending results are ignored, leaving the current list and empty view as
        // they were.
        mAllViewModel.trendingSearchResult.observe(getViewLifecycleOwner(), trendingData -> {
            if (!CollectionUtil.isEmpty(trendingData)) {
                // Every entry starts checked: the earlier selection is cleared, then each share
                // gets hasAdd set and is passed to onSelectShares with true.
                mAllViewModel.clearSelectShares();
                for (PraiseSharesSearch data : trendingData) {
                    data.hasAdd = true;
                    mAllViewModel.onSelectShares(data, true);
                }
                // Must run before the visibility and adapter steps below, which would otherwise
                // find null fields on the first emission.
                initRecyclerView();
                if (mTrendingList != null) {
                    mTrendingList.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                }
                if (mTrendingAdapter != null) {
                    mTrendingAdapter.addRefreshData(trendingData);
                }
            }
        });
        // Reports the outcome of oneKeyAddShares. On success it refreshes this tab's type and
        // hides the trending list. A toast reports success or failure.
        mAllViewModel.addTrendResult.observe(getViewLifecycleOwner(), result -> {
            if (result) {
                mSubViewModel.updatePraiseShare(getStockType(), false);
                if (mTrendingList != null) {
                    mTrendingList.setVisibility(View.GONE);
                }
                ToastUtil.toast(getContext(), R.string.add_stock_success);
            } else {
                ToastUtil.toast(getContext(), R.string.add_fail);
            }
        });
        mSubViewModel.mShareData.observe(getViewLifecycleOwner(), this::onShareData);
    }


    @Override
    protected void doOnResume() {
        // Polling starts only while the fragment is visible; the base class's onHiddenChanged
        // handles later show and hide.
        if (!isHidden()) {
            mSubViewModel.startLoop();
        }
    }

    /**
     * Any emission, an empty list included, hides the trending list once it has been inflated.
     */
    private void onShareData(@NonNull List<PraiseSharesSelect> datas) {
        mSharesAdapter.addRefreshData(datas);
        if (mTrendingList != null) {
            mTrendingList.setVisibility(View.GONE);
        }
    }


    /**
     * Idempotent: the stub is inflated and the adapter built only on the first call, and later
     * calls reuse both.
     */
    private void initRecyclerView() {
        if (mTrendingList == null) {
            mTrendingList = (RecyclerView) mTrendingStub.inflate();
            mTrendingList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        if (mTrendingAdapter == null) {
            // Each row's checkbox passes its toggles and the row's share to onSelectShares; the
            // header binder does nothing, and the footer wires search and one-step add.
            mTrendingAdapter = new JMultiTypeHFAdapter<>(new TrendingSharesAdapterFactory(), (viewHolder, data, position) -> {
                TrendingSharesViewHolder holder = (TrendingSharesViewHolder) viewHolder;
                holder.mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    mAllViewModel.onSelectShares(data, isChecked);
                });
            }, (viewHolder, headerData, position) -> {
            }, (viewHolder, footerData, position) -> {
                TrendingSharesFooterViewHolder holder = (TrendingSharesFooterViewHolder) viewHolder;
                holder.mSearchBtn.setOnClickListener(v -> {
                    ARouter.getInstance().build("/search/result").navigation(getActivity());
                });
                holder.mAddBtn.setOnClickListener(v -> {
                    oneKeyAdd();
                });
            });
            // One empty footer bean and one empty header bean give the adapter a row for each, and
            // the footer row holds the search and add buttons.
            mTrendingAdapter.addFooter(new CommonBean());
            mTrendingAdapter.addHeader(new CommonBean());
            mTrendingList.setAdapter(mTrendingAdapter);
        }
    }

    /**
     * An empty selection only shows a toast; otherwise the selected shares go to the view model,
     * and the outcome arrives on addTrendResult.
     */
    private void oneKeyAdd() {
        List<PraiseShareBase> selectShares = mAllViewModel.getSelectShares();
        if (selectShares.isEmpty()) {
            ToastUtil.toast(getContext(), R.string.select_at_least);
        } else {
            mAllViewModel.oneKeyAddShares(selectShares);
        }
    }

    @Override
    protected String getStockType() {
        return StockType.ALL;
    }
}
