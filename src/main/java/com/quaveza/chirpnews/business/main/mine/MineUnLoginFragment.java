/*
 * The logged-out version of the user area in the mine tab. The avatar, login tip, favorites and
 * stock comparison entries all start WeChat login. Feedback, settings and update check work
 * without an account, and each reports a menu click to PersonCenterTracker. A red dot follows the
 * shared red-dot LiveData.
 */
package com.quaveza.chirpnews.business.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvarel.qu.open.QWebViewActivity;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.login.UserModelWrapper;
import com.quaveza.chirpnews.business.tracker.PersonCenterTracker;
import com.quaveza.chirpnews.store.URLStore;

public class MineUnLoginFragment extends Fragment {
    private View mRedDotView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_unlogin_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set at creation because the parent fragment only changes this flag when its own hidden
        // state changes.
        view.findViewById(R.id.login_fit_system_window_view).setFitsSystemWindows(true);

        view.findViewById(R.id.main_avatar).setOnClickListener(v -> toLogin());

        view.findViewById(R.id.login_tip).setOnClickListener(v -> toLogin());

        //我的收藏
        view.findViewById(R.id.clMineFavorite).setOnClickListener(v-> toLogin());

        //牛股横评
        view.findViewById(R.id.clNiuStock).setOnClickListener(v-> toLogin());

        // Opens the bug report URL in QWebViewActivity and then records the "feedback" menu click.
        view.findViewById(R.id.bug_report).setOnClickListener(v -> {
            QWebViewActivity.start(requireActivity(), URLStore.getBugReportUrl());
            PersonCenterTracker.menuClick("feedback");
        });

        view.findViewById(R.id.setting).setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/mine/settings")
                    .navigation(getActivity());

            PersonCenterTracker.menuClick("setup");
        });

        view.findViewById(R.id.check_update).setOnClickListener(v -> {
            UserModelWrapper.get().checkUpgrade(getActivity(), true);
            PersonCenterTracker.menuClick("checkupdate");
        });

        mRedDotView = view.findViewById(R.id.read_dot);

        // Observing with the view lifecycle removes the observer when this view is destroyed. A
        // null event counts as "do not show".
        UserModelWrapper.get().mReadDotLiveData.observe(getViewLifecycleOwner(), redDotEvent -> {
            if (redDotEvent != null && redDotEvent.isShow()) {
                mRedDotView.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the hidden dot takes up no space.
                mRedDotView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Every entry that needs an account routes here, so changing the login flow only means
     * changing this method.
     */
    private void toLogin() {
        UserModelWrapper.get().loginByWechat(getActivity());
    }
}
