/*
 * Keeps one fragment per bottom tab. Each is created on first visit, tagged with the tab's name,
 * and after that only shown or hidden; its lifecycle is capped so only the visible page is
 * resumed. The shown tab comes from saved state, the intent's extras or a tap on a tab view, and a
 * tap on the current tab posts a refresh instead. A fresh launch also starts UserModelWrapper's
 * user data, app-start request and upgrade check. EventBus events drive the upgrade dot and the
 * spinning praise-person icon.
 */
package com.quaveza.chirpnews.business.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvarel.qukan.ui.event.PullRefreshEvent;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.api.event.StartRefreshEvent;
import com.quaveza.chirpnews.api.event.StopRefreshEvent;
import com.quaveza.chirpnews.business.login.UserModelWrapper;
import com.quaveza.chirpnews.commonui.activity.BaseLightImmersiveActivity;
import com.quaveza.chirpnews.business.main.mine.MainMineFragment;
import com.quaveza.chirpnews.business.main.praisePerson.ChildFindPraisePersonFragment;
import com.quaveza.chirpnews.business.main.praisePerson.MainPraisePersonFragment;
import com.quaveza.chirpnews.business.main.praiseShares.MainPraiseSharesFragment;
import com.quaveza.chirpnews.databinding.MainLayoutBinding;
import com.quaveza.chirpnews.event.Event;
import com.quaveza.chirpnews.router.RouterConstant;
import com.quaveza.chirpnews.upgrade.UpgradeRedDotEvent;
import com.quaveza.chirpnews.util.UriUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen: four bottom tabs, each showing its page. Extras: "tab" (main_search,
 * praise_person, praise_shares, mine) selects the tab; "category_name" selects the search tab's
 * category (UserModelWrapper.tabCategory); the extras go to the selected page as arguments; "forwardUrl" (a deep link) opens that screen above the home.
 */
@Route(path = RouterConstant.ROUTER_PATH_MAIN_HOME)
public class MainActivity extends BaseLightImmersiveActivity {
    public static final String TAB_SEARCH = "main_search";
    public static final String TAB_PRAISE_PERSON = "praise_person";
    public static final String TAB_PRAISE_SHARES = "praise_shares";
    public static final String TAB_MINE = "mine";
    /**
     * TABS, PAGES and the tab views built in onCreate are parallel arrays: index i in each refers
     * to the same tab, so they must change together.
     */
    private static final String[] TABS = {TAB_SEARCH, TAB_PRAISE_PERSON, TAB_PRAISE_SHARES, TAB_MINE};
    /** The page of each tab, in the order of TABS. */
    private static final Class<?>[] PAGES = {ChildFindPraisePersonFragment.class,
            MainPraisePersonFragment.class, MainPraiseSharesFragment.class, MainMineFragment.class};
    private static final String KEY_TAB = "tab";

    private MainLayoutBinding mBinding;
    private View[] mTabViews;
    private String mCurrentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mTabViews = new View[]{mBinding.mainBottomTabSearch, mBinding.mainBottomTabPraisePerson,
                mBinding.mainBottomTabPraiseShares, mBinding.mainBottomTabMine};
        for (int i = 0; i < TABS.length; i++) {
            final String tab = TABS[i];
            // The tab name is copied into a final local so each lambda captures its own name
            // rather than the loop index.
            mTabViews[i].setOnClickListener(v -> onTabClick(tab));
        }
        // The praise-shares tab is hidden only when the start data carries a show flag that says
        // no. Missing show data keeps it visible.
        UserModelWrapper.get().mAppStartData.observe(this, data -> mBinding.mainBottomTabPraiseShares
                .setVisibility(data.show == null || data.show.isShow() ? View.VISIBLE : View.GONE));
        // After recreation, the fragment manager has restored the tab pages under their tags, and
        // selectTab only restores which one is shown. The start-up calls in the else branch run
        // once per fresh launch.
        if (savedInstanceState != null) {
            mCurrentTab = savedInstanceState.getString(KEY_TAB);
            selectTab(mCurrentTab, getIntent().getExtras());
        } else {
            UserModelWrapper.get().init();
            UserModelWrapper.get().appStart();
            UserModelWrapper.get().checkUpgrade(this, false);
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TAB, mCurrentTab);
    }

    private void handleIntent(Intent intent) {
        // With no tab extra, a new intent keeps the current tab; on first launch it falls back to
        // the search tab.
        String tab = intent.getStringExtra(KEY_TAB);
        if (tab == null) {
            tab = mCurrentTab != null ? mCurrentTab : TAB_SEARCH;
        }
        String categoryName = intent.getStringExtra("category_name");
        if (categoryName != null) {
            UserModelWrapper.get().tabCategory.setValue(categoryName);
        }
        // The intent's extras become the arguments only of a page created by this call. A page
        // that already exists keeps its first arguments.
        selectTab(tab, intent.getExtras());
        // Runs after selectTab, whose immediate commit has already added the praise-person page if
        // this intent created it.
        handOffEvent(intent);
        String forwardUrl = intent.getStringExtra("forwardUrl");
        if (!TextUtils.isEmpty(forwardUrl)) {
            Uri uri = Uri.parse(forwardUrl);
            // The query parameters, split into a Bundle by UriUtils, go along as the route's
            // extras.
            ARouter.getInstance().build(uri).with(UriUtils.splitQueryParameters(uri)).navigation(this);
        }
    }

    private void onTabClick(String tab) {
        if (tab.equals(mCurrentTab)) {
            // Tapping the shown tab again refreshes its list.
            EventBus.getDefault().post(new PullRefreshEvent());
            return;
        }
        // A tap passes no arguments, so a page first created by a tap has null arguments.
        selectTab(tab, null);
    }

    /** Shows the tab's page, built once and then kept; the other pages are hidden. */
    private void selectTab(String tab, Bundle arguments) {
        int index = indexOf(tab);
        // An unknown or null tab falls back to index 0. For example, a saved state without
        // KEY_TAB, or tab "news", shows main_search.
        if (index < 0) {
            index = 0;
        }
        mCurrentTab = TABS[index];
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            mTabViews[i].setSelected(i == index);
            Fragment page = fm.findFragmentByTag(TABS[i]);
            // A hidden page is paused (its pages stop polling) until it is shown again.
            if (i != index) {
                if (page != null) {
                    transaction.hide(page).setMaxLifecycle(page, Lifecycle.State.STARTED);
                }
            } else if (page != null) {
                transaction.show(page).setMaxLifecycle(page, Lifecycle.State.RESUMED);
            } else {
                // First visit: the page is created with the given arguments and tagged with its
                // tab name, which is how later calls find it.
                page = newPage(PAGES[i], arguments);
                transaction.add(R.id.main_content, page, TABS[i]);
            }
        }
        // Committing now means the page exists when this method returns, which handOffEvent relies
        // on. Allowing state loss lets an intent that arrives after onSaveInstanceState still
        // switch tabs, though that change is not saved.
        transaction.commitNowAllowingStateLoss();
    }

    private Fragment newPage(Class<?> pageClass, Bundle arguments) {
        // Built by class name through the FragmentFactory. With the default factory, each page
        // class needs a public no-argument constructor.
        Fragment page = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), pageClass.getName());
        page.setArguments(arguments);
        return page;
    }

    private static int indexOf(String tab) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].equals(tab)) {
                return i;
            }
        }
        // -1 means not found; selectTab maps it to the first tab.
        return -1;
    }

    /**
     * The "event" extra names the praise-person page to show (MainPraisePersonFragment.onEvent);
     * it is handed over once that tab's page and its views exist.
     */
    private void handOffEvent(Intent intent) {
        Event event = intent.getParcelableExtra("event");
        Fragment page = getSupportFragmentManager().findFragmentByTag(TAB_PRAISE_PERSON);
        if (event != null && page instanceof MainPraisePersonFragment) {
            // Posting to the root view defers the call until after the current message, once the
            // page's views are in place. An event for a praise-person page that was never created
            // is dropped.
            mBinding.getRoot().post(() -> ((MainPraisePersonFragment) page).onEvent(event));
        }
    }

    /** The upgrade red dot on the mine tab. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UpgradeRedDotEvent event) {
        // Because the subscription is sticky, a dot state posted before this activity subscribed
        // still shows.
        mBinding.tvDot.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
    }

    /** The praise-person tab's icon turns while its list refreshes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartRefreshEvent event) {
        // One full turn every 800 ms around the icon's centre, at constant speed and repeating
        // until StopRefreshEvent clears it.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        mBinding.ivNiu.startAnimation(rotate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StopRefreshEvent event) {
        mBinding.ivNiu.clearAnimation();
    }
}
