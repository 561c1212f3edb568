/*
 * Base for each watchlist tab: lists the user's saved shares of one type with a footer row, and
 * shows an empty view until the sub view model reports content. Two view models work together. The
 * per-tab PraiseSharesSubViewModel supplies share data, page state and a polling loop.
 * PraiseShareViewModel comes from the parent fragment's store, so all tabs share it; it runs pin
 * and delete, and a successful result restarts this tab's loop. Polling starts on resume or when
 * shown, and is suspended on pause, hide and view destruction. Subclasses mainly override
 * getStockType, which sets the type sent to the view model.
 */
package com.quaveza.chirpnews.business.main.praiseShares;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.login.UserModelWrapper;
import com.quaveza.chirpnews.business.main.mine.CommonConfirmDialog;
import com.quaveza.chirpnews.business.main.praiseShares.adapter.PraiseSharesAdapterFactory;
import com.quaveza.chirpnews.business.main.praiseShares.viewmodel.PraiseShareViewModel;
import com.quaveza.chirpnews.business.main.praiseShares.viewmodel.PraiseSharesSubViewModel;
import com.quaveza.chirpnews.business.tracker.HomeStockTracker;
import com.quaveza.chirpnews.commonui.EmptyView;
import com.quaveza.chirpnews.commonui.MultiItemPopupMenu;
import com.quaveza.chirpnews.commonui.PageState;
import com.quaveza.chirpnews.commonui.adapter.CommonBean;
import com.quaveza.chirpnews.commonui.adapter.JMultiTypeFAdapter;
import com.quaveza.chirpnews.entity.PraiseSharesSelect;
import com.quaveza.chirpnews.entity.Stock;
import com.quaveza.chirpnews.store.URLStore;
import com.quaveza.chirpnews.util.LoginUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股各大类下基类Fragment
 */
public class PraiseSharesSubBaseFragment extends Fragment implements EmptyView.IEmptyBtnClickListener {

    protected EmptyView mEmptyView;
    private TextView mMenuEdit;
    protected RecyclerView mRecyclerView;
    /**
     * Share rows plus one footer row whose button opens search.
     */
    protected JMultiTypeFAdapter<PraiseSharesSelect, CommonBean> mSharesAdapter;
    /**
     * Scoped to this fragment; a subclass may replace it in onCreate, before any observer is
     * attached in onViewCreated.
     */
    protected PraiseSharesSubViewModel mSubViewModel;
    /**
     * Lives in the parent fragment's store, so pin and delete results reach the observers of every
     * tab under that parent.
     */
    protected PraiseShareViewModel mMainViewModel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main view model needs a parent fragment's store; without a parent this field stays
        // null.
        if (getParentFragment() != null) {
            mMainViewModel = new ViewModelProvider(requireParentFragment().getViewModelStore(), requireParentFragment().getDefaultViewModelProviderFactory()).get(PraiseShareViewModel.class);
        }
        // Each tab fragment has its own store, so each tab gets its own instance.
        mSubViewModel = new ViewModelProvider(this.getViewModelStore(), this.getDefaultViewModelProviderFactory()).get(PraiseSharesSubViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_praise_shares_item_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMenuEdit = view.findViewById(R.id.praise_share_menu_edit);
        mRecyclerView = view.findViewById(R.id.praise_share_list);
        mEmptyView = view.findViewById(R.id.common_empty_view);
        // The empty view's button calls back onClickEmptyBtn on this fragment.
        mEmptyView.showEmptyBtn(R.drawable.img_praise_share_empty2, getString(R.string.add_stock), getString(R.string.add_stock_tip), this);
        mMenuEdit.setOnClickListener(v -> {
            // The edit menu opens the web view route with the edit-stock URL as its "url" extra.
            ARouter.getInstance().build("/common/webview").withString("url", URLStore.getEditStockUrl()).navigation(getActivity());
        });
        // Per row: the warning button opens that stock's warning page, and a long press opens the
        // delete, pin and edit menu.
        mSharesAdapter = new JMultiTypeFAdapter<>(new PraiseSharesAdapterFactory(), (holder, data, position) -> {
            holder.itemView.setOnClickListener(v -> {
                List<PraiseSharesSelect> shares = mSubViewModel.mShareData.getValue();
                List<Stock> list = new ArrayList<>();
                if (shares != null) {
                    for (PraiseSharesSelect select : shares) {
                        list.add(new Stock(select.stockCode, select.stockName, select.stockType));
                    }
                }
            });
            holder.itemView.findViewById(R.id.btnStockWarning).setOnClickListener(v -> {
                // The warning page opens only through actionIfLogin, while the tracker call below
                // records the click either way.
                LoginUtil.actionIfLogin(getActivity(), () -> {
                    ARouter.getInstance().build("/common/webview").withString("url", URLStore.getStockWarningUrl(data.stockCode)).navigation(getActivity());
                });
                HomeStockTracker.pageBtnClick("stock_warning");
            });
            holder.itemView.setOnLongClickListener(v -> {
                showPopupMenu(v, data);
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            });
        }, (viewHolder, footerData, position) -> {
            // The footer's add link opens search and records the click.
            viewHolder.itemView.findViewById(R.id.tvAddStock).setOnClickListener(v -> {
                ARouter.getInstance().build("/search/result").navigation(getActivity());
                HomeStockTracker.pageBtnClick("goto_add_shares");
            });
        }).addFooter(new CommonBean());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mSharesAdapter);
        // Each emission replaces the rows through addRefreshData.
        mSubViewModel.mShareData.observe(getViewLifecycleOwner(), datas -> mSharesAdapter.addRefreshData(datas));
        // Only CONTENT and EMPTY change the empty view; any other state leaves it as it was.
        mSubViewModel.mPageState.observe(getViewLifecycleOwner(), result -> {
            if (result == PageState.CONTENT) {
                showContent();
            } else if (result == PageState.EMPTY) {
                showEmpty();
            }
        });
        // A successful pin or delete from the shared view model restarts this tab's loop so it
        // reloads its data.
        mMainViewModel.topResult.observe(getViewLifecycleOwner(), result -> {
            if (result) {
                mSubViewModel.startLoop();
            }
        });
        mMainViewModel.deleteResult.observe(getViewLifecycleOwner(), result -> {
            if (result) {
                mSubViewModel.startLoop();
            }
        });
        // The empty view starts visible until the first CONTENT state hides it.
        showEmpty();
        // Once user data with a non-null user is present, the sub view model gets this tab's stock
        // type.
        UserModelWrapper.get().mWxUserData.observe(getViewLifecycleOwner(), data -> {
            if (data != null && data.user != null) {
                mSubViewModel.updateSelectStockType(getStockType());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Delegates to doOnResume so subclasses can change what happens on resume without
        // overriding onResume.
        doOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the fragment is not in the foreground.
        mSubViewModel.suspend();
    }

    /**
     * Default hook: starts polling unless the fragment is hidden, because onHiddenChanged starts
     * it when the fragment is shown.
     */
    protected void doOnResume() {
        if (!isHidden()) {
            mSubViewModel.startLoop();
        }
    }

    @Override
    public void onClickEmptyBtn() {
        //无数据跳转到sug页
        ARouter.getInstance().build("/search/result").navigation(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide or show change can arrive while there is no view; the loop is then left
        // untouched.
        if (getView() == null) {
            return;
        }
        if (hidden) {
            mSubViewModel.suspend();
        } else {
            mSubViewModel.startLoop();
        }
    }


    /**
     * Builds three menu items. Delete asks for confirmation first, pin calls topStock, and edit
     * opens the stock's warning page. Each runs only after a login check and records its click.
     */
    private void showPopupMenu(View v, PraiseSharesSelect data) {
        List<Pair<String, View.OnClickListener>> menuItems = new ArrayList<>();
        menuItems.add(new Pair<>("删除", o -> {
            LoginUtil.actionIfLogin(getActivity(), () -> deleteConform(data));
            HomeStockTracker.pageBtnClick("delete");
        }));
        menuItems.add(new Pair<>("置顶", o -> {
            LoginUtil.actionIfLogin(getActivity(), () -> mMainViewModel.topStock(data.stockCode));
            HomeStockTracker.pageBtnClick("top");
        }));
        menuItems.add(new Pair<>("编辑", o -> {
            LoginUtil.actionIfLogin(getActivity(), () -> {
                ARouter.getInstance().build("/common/webview").withString("url", URLStore.getStockWarningUrl(data.stockCode)).navigation(getActivity());
            });
            HomeStockTracker.pageBtnClick("warning");
        }));
        MultiItemPopupMenu multiItemPopupMenu = new MultiItemPopupMenu(getContext(), menuItems);
        // The horizontal offset is half the row's measured width, so a 1080-pixel row places the
        // menu 540 pixels in.
        multiItemPopupMenu.showAsDropDown(v, v.getMeasuredWidth() / 2, 0, Gravity.CENTER);
    }

    /**
     * Deletion runs only on confirm, and cancel does nothing. The result comes back on
     * deleteResult, which restarts polling.
     */
    private void deleteConform(PraiseSharesSelect data) {
        CommonConfirmDialog.showConfirmDialog(getContext(), getString(R.string.delete_conform_tip), getString(R.string.cancel), getString(R.string.confirm), new CommonConfirmDialog.IConfirmDialogListener() {
            @Override
            public void onClickConfirm() {
                mMainViewModel.deleteStock(data.stockCode);
            }

            @Override
            public void onClickCancel() {
            }
        });
    }


    private void showEmpty() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Defaults to ALL; the HK, A and US tabs override it with their own StockType constant.
     */
    protected String getStockType() {
        return StockType.ALL;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment-scoped view model outlives the view, so the loop is suspended here too.
        mSubViewModel.suspend();
    }
}
