/*
 * Hosts the two praise-person tabs, subscriptions and recommendations, in a ViewPager2 with a
 * MagicIndicator tab strip. The pager and indicator are kept in step by hand. The page-change
 * callback passes scroll and selection to the indicator, and a tab click sets the pager's current
 * item. The selected page index is written to UserModelWrapper.mIndex, where other screens read it
 * to tell which tab is active. When the user data changes, both adapters are rebuilt, and the
 * pager moves to recommendations if no one is logged in.
 */
package com.quaveza.chirpnews.business.main.praisePerson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.norvarel.platform.datatracker.DataTracker;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.business.login.UserModelWrapper;
import com.quaveza.chirpnews.business.tracker.CommonTracker;
import com.quaveza.chirpnews.business.tracker.HomePersonTracker;
import com.quaveza.chirpnews.entity.User;
import com.quaveza.chirpnews.event.Event;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MainPraisePersonFragment extends Fragment {
    private ViewPager2 mViewPager;
    private MagicIndicator mIndicator;
    private CommonNavigator mCommonNavigator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_praise_person_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager = view.findViewById(R.id.main_praise_content_view_pager);
        mIndicator = view.findViewById(R.id.main_praise_indicator);
        // The search box opens the search result route and records the click.
        view.findViewById(R.id.main_praise_search).setOnClickListener(v -> {
            ARouter.getInstance().build("/search/result")
                    .navigation();
            HomePersonTracker.searchBoxClick();
        });
        // Page order comes from PraisePersonChildDataFactory and must stay aligned with its title
        // list, because the indicator and the pager share indices.
        mViewPager.setAdapter(new PraisePersonFragmentAdapter(this, PraisePersonChildDataFactory.getChildFragmentData()));
        mCommonNavigator = new CommonNavigator(getContext());
        // Tab clicks go to the pager only. The indicator itself is moved by the page callback
        // below.
        mCommonNavigator.setAdapter(new PraisePersonIndicatorNavigatorAdapter(PraisePersonChildDataFactory.getTitleData(view.getContext()), position -> mViewPager.setCurrentItem(position)));
        mIndicator.setNavigator(mCommonNavigator);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
                // Publishes the selected index to shared state. ChildRecommendFragment acts on
                // refresh events only while this value is 1.
                UserModelWrapper.get().mIndex.setValue(position);

                Map<String, String> extendMap = new HashMap<>();
                // Position 0 is tracked as the subscription tab and position 1 as the recommend
                // tab. Any other position is tracked with an empty extend map.
                if (position == 0) {
                    extendMap.clear();
                    extendMap.put("type", "dingyue-我的订阅");
                } else if (position == 1) {
                    extendMap.clear();
                    extendMap.put("type", "tuijian-推荐");
                }

                DataTracker.newInnoEvent()
                        .event("top_tab_click")
                        .platform("android")
                        .page("niurenshuo")
                        .action("click")
                        .extendInfo(extendMap)
                        .track();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
            }
        });
        UserModelWrapper.get().mWxUserData.observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public void onChanged(User user) {
                // Setting a new adapter creates new child fragments, so the pages load again for
                // the new user. The navigator also gets a fresh adapter so the titles stay in
                // step.
                mViewPager.setAdapter(new PraisePersonFragmentAdapter(MainPraisePersonFragment.this, PraisePersonChildDataFactory.getChildFragmentData()));
                mCommonNavigator.setAdapter(new PraisePersonIndicatorNavigatorAdapter(PraisePersonChildDataFactory.getTitleData(view.getContext()), position -> mViewPager.setCurrentItem(position)));
                mIndicator.setNavigator(mCommonNavigator);
                // A logged-in user triggers a status fetch. Otherwise the pager jumps to
                // recommendations without animation.
                if (UserInfoManager.hasLogin()) {
                    UserModelWrapper.get().getUserStatus();
                } else {
                    mViewPager.setCurrentItem(1, false);
                }
            }
        });
    }

    /**
     * Switches tabs by event id: 1 shows recommendations, while 2, 3 and 4 show subscriptions.
     * Each switch has no animation, and any other id is ignored.
     */
    public void onEvent(Event event) {
        if (event.id == 1) {
            mViewPager.setCurrentItem(1, false);
        } else if (event.id == 2) {
            mViewPager.setCurrentItem(0, false);
        } else if (event.id == 3 || event.id == 4) {
            mViewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show can happen while the fragment has no view, before onCreateView or after
        // onDestroyView. Nothing is done then.
        if (getView() == null) {
            return;
        }
        if (hidden) {
            // Umeng page timing and CommonTracker calls come in pairs: end and leave on hide;
            // start, enter and view on show.
            MobclickAgent.onPageEnd("main_praise_person");
            // While hidden the view stops fitting system windows. When shown it fits again, and
            // requestApplyInsets makes it take the window insets anew.
            getView().setFitsSystemWindows(false);
            CommonTracker.pageLeave(CommonTracker.PageName.HOME_PERSON.getPageName());
        } else {
            MobclickAgent.onPageStart("main_praise_person");
            getView().setFitsSystemWindows(true);
            ViewCompat.requestApplyInsets(getView());
            CommonTracker.pageEnter(CommonTracker.PageName.HOME_PERSON.getPageName());
            CommonTracker.viewPage(CommonTracker.PageName.HOME_PERSON.getPageName());
        }
    }
}
