/*
 * Hosts the "mine" tab. A PersonalCenterViewModel scoped to this fragment is refreshed on resume
 * and whenever the tab becomes visible again. The user area is a child fragment, swapped between a
 * logged-in and a logged-out variant each time the WeChat user LiveData emits. Showing or hiding
 * the tab sends analytics page events and switches system-window fitting on the child's header
 * view.
 */
package com.quaveza.chirpnews.business.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.login.UserModelWrapper;
import com.quaveza.chirpnews.business.main.mine.viewmodel.PersonalCenterViewModel;
import com.quaveza.chirpnews.business.tracker.CommonTracker;
import com.umeng.analytics.MobclickAgent;

public class MainMineFragment extends Fragment {
    public static String pageName = "/personalcenter/index";
    private PersonalCenterViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Using this fragment's own ViewModelStore ties the model's lifetime to this fragment. It
        // survives configuration changes, but it is not the instance that other screens obtain
        // from their own stores.
        mViewModel = new ViewModelProvider(
                getViewModelStore(), getDefaultViewModelProviderFactory())
                .get(PersonalCenterViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The branch uses isLogin() rather than the emitted value. Every emission installs a fresh
        // child fragment, even when the login state has not changed.
        UserModelWrapper.get().mWxUserData.observe(getViewLifecycleOwner(), wxUserData -> {
            if (UserModelWrapper.get().isLogin()) {
                // commitNowAllowingStateLoss applies the replacement immediately and does not
                // throw if the fragment's state has already been saved.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.mine_user_container, new MineLoginFragment(), MineLoginFragment.class.getName())
                        .commitNowAllowingStateLoss();
            } else {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.mine_user_container, new MineUnLoginFragment(), MineUnLoginFragment.class.getName())
                        .commitNowAllowingStateLoss();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when a transaction shows or hides this fragment, as tab switching
        // does, and that path does not go through onResume.
        if (!hidden) {
            // 从其他 tab 切换到我的 tab
            updateData();
        }
        // The refresh above runs even without a view; the inset and analytics work below needs
        // one.
        if (getView() == null) {
            return;
        }
        // This id belongs to the child user fragment inflated into the container, so the lookup
        // may return null and is checked before use.
        View view = getView().findViewById(R.id.login_fit_system_window_view);
        if (hidden) {
            MobclickAgent.onPageEnd("main_mine");
            if (view != null) {
                view.setFitsSystemWindows(false);
            }
            CommonTracker.pageLeave(CommonTracker.PageName.HOME_MINE.getPageName());
        } else {
            MobclickAgent.onPageStart("main_mine");
            if (view != null) {
                view.setFitsSystemWindows(true);
            }
            // Requests a new insets pass so the changed fitsSystemWindows flag takes effect right
            // away.
            ViewCompat.requestApplyInsets(getView());
            CommonTracker.viewPage(CommonTracker.PageName.HOME_MINE.getPageName());
            CommonTracker.pageEnter(CommonTracker.PageName.HOME_MINE.getPageName());
        }
    }

    /**
     * Reloads both the personal center data and the income data; the results arrive through the
     * ViewModel's LiveData, not through return values.
     */
    public void updateData() {
        mViewModel.updatePersonalCenterData();
        mViewModel.refreshIncome();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }
}
