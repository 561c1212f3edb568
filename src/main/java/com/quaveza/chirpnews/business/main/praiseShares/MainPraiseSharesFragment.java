/*
 * Hosts the praise/shares screen, with a ViewPager2 of child fragments and a MagicIndicator tab
 * strip driven by the same PraiseSharesChildDataFactory data. Tab clicks move the pager, and the
 * pager's scroll callbacks are forwarded to the indicator, keeping the two in step in both
 * directions. Edit and search buttons navigate through ARouter and log tracker clicks. Top and
 * delete outcomes from PraiseShareViewModel appear as toasts. Show and hide transitions drive
 * analytics page events and re-apply window insets.
 */
package com.quaveza.chirpnews.business.main.praiseShares;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gardavex.base.BaseFragment;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.main.praiseShares.viewmodel.PraiseShareViewModel;
import com.quaveza.chirpnews.business.tracker.CommonTracker;
import com.quaveza.chirpnews.business.tracker.HomeStockTracker;
import com.quaveza.chirpnews.store.URLStore;
import com.quaveza.chirpnews.util.LoginUtil;
import com.quaveza.chirpnews.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MainPraiseSharesFragment extends BaseFragment {

    private ViewPager2 mViewPager;
    private MagicIndicator mIndicator;
    private PraiseShareViewModel mViewModel;

    public static MainPraiseSharesFragment newInstance() {

        Bundle args = new Bundle();

        MainPraiseSharesFragment fragment = new MainPraiseSharesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MainPraiseSharesFragment() {
        super(R.layout.main_praise_shares_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment's own ViewModelStore, so it survives view
        // recreation and is shared by whatever else resolves it from this store.
        mViewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory()).get(PraiseShareViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewPager = view.findViewById(R.id.main_praise_content_view_pager);
        mIndicator = view.findViewById(R.id.main_praise_indicator);

        view.findViewById(R.id.main_share_edit).setOnClickListener(v -> {
            // Navigation to the edit web page goes through LoginUtil.actionIfLogin. The tracker
            // call after it sits outside that callback, so the click is logged either way.
            LoginUtil.actionIfLogin(getActivity(), () -> {
                ARouter.getInstance().build("/common/webview")
                        .withString("url", URLStore.getEditStockUrl())
                        .navigation(getActivity());
            });
            HomeStockTracker.pageBtnClick("edit");
        });
        view.findViewById(R.id.main_share_search).setOnClickListener(v -> {
            ARouter.getInstance().build("/search/result").navigation(getActivity());
            HomeStockTracker.searchBoxClick();
        });

        // Fragments and titles both come from PraiseSharesChildDataFactory. Tab index N is passed
        // straight to setCurrentItem(N), so the two lists must have the same order and count.
        mViewPager.setAdapter(new PraiseSharesFragmentAdapter(MainPraiseSharesFragment.this, PraiseSharesChildDataFactory.getChildFragmentData()));

        CommonNavigator mCommonNavigator = new CommonNavigator(getContext());
        PraiseShareIndicatorNavigatorAdapter adapter = new PraiseShareIndicatorNavigatorAdapter(
                PraiseSharesChildDataFactory.getTitleData(view.getContext()), position -> mViewPager.setCurrentItem(position));
        mCommonNavigator.setAdapter(adapter);
        mIndicator.setNavigator(mCommonNavigator);

        // MagicIndicator is not attached to ViewPager2 directly, so each pager callback is relayed
        // by hand to keep the tab highlight following the swipe.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
            }
        });

        // The observers use the view lifecycle owner, so they are dropped when the view is
        // destroyed and added again on the next onViewCreated.
        mViewModel.topResult.observe(getViewLifecycleOwner(), result -> {
            ToastUtil.toast(getContext(), getString(result ? R.string.top_success : R.string.top_fail));
        });

        mViewModel.deleteResult.observe(getViewLifecycleOwner(), result -> {
            ToastUtil.toast(getContext(), getString(result ? R.string.delete_success : R.string.delete_fail));
        });
    }

    /**
     * Runs on fragment show and hide, not on creation. The null check covers calls that arrive
     * while no view exists.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (null == getView()) {
            return;
        }
        if (hidden) {
            MobclickAgent.onPageEnd("main_praise_share");
            // Insets are only consumed while the page is visible. Showing it again sets
            // fitsSystemWindows and requests a fresh inset pass so the padding is re-applied.
            getView().setFitsSystemWindows(false);
            CommonTracker.pageLeave(CommonTracker.PageName.HOME_STOCK.getPageName());
        } else {
            MobclickAgent.onPageStart("main_praise_share");
            getView().setFitsSystemWindows(true);
            ViewCompat.requestApplyInsets(getView());
            CommonTracker.viewPage(CommonTracker.PageName.HOME_STOCK.getPageName());
            CommonTracker.pageEnter(CommonTracker.PageName.HOME_STOCK.getPageName());
        }
    }
}
