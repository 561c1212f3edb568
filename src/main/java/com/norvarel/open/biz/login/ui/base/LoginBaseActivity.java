/*
 * Base activity for login screens that runs a fixed creation order: restore hook, visible flag,
 * Slidr swipe-back attachment, pre-init hook, content view, ButterKnife binding, widgets,
 * listeners and post-init hook. It keeps a visible flag and a user-leave flag in step with resume
 * and pause, and records elapsedRealtime on each resume. Every for-result launch, and a fragment
 * launch, passes a non-null intent through the onStartActivity hook first.
 */
package com.norvarel.open.biz.login.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.open.biz.login.ui.R;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrListener;
import com.r0adkll.slidr.model.SlidrPosition;

import org.greenrobot.eventbus.EventBus;

public abstract class LoginBaseActivity extends AppCompatActivity {
    /**
     * Set by onUserLeaveHint and cleared in every onResume.
     */
    private boolean isUserLeave;

    public long serverResumeTime;
    public long cpuResumeTime;                                               // Activity 激活时的开机时长 (elapsedRealtime)

    public boolean isShow;
    protected String memberId;

    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        isUserLeave = true;
    }

    public boolean isUserLeave() {
        return isUserLeave;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initSavedInstanceState runs before initSlide, so it is the last hook in which
        // setSlidrListener still reaches the Slidr config.
        initSavedInstanceState(savedInstanceState);
        setActivityShow(true);
        initSlide();
        doBeforeInit();
        initContentView();
        isCreateView = true;
        // Binding follows initContentView so the views exist. The unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
        initWidgets();
        setListener();
        doAfterInit();
    }

    protected void setSlidrListener(SlidrListener listener){
        // The config built in initSlide captures the listener once, so a call after initSlide,
        // including from doBeforeInit, has no effect on swipe handling.
        this.mSlidrListener = listener;
    }

    private boolean isCreateView;
    private Unbinder mUnbinder;
    protected SlidrListener mSlidrListener;

    public void initSavedInstanceState(Bundle savedInstanceState) {
    }

    protected void initContentView() {
        // A layout id of 0 or less skips setContentView, and ButterKnife then binds against
        // whatever content the subclass set itself.
        if (getLayoutView() > 0) {
            setContentView(getLayoutView());
        }
    }

    /**
     * 是否有网络请求
     *
     * @return
     */
    protected boolean hasNetworkRequest() {
        return false;
    }

    protected void initSlide() {
        int primaryColor = getResources().getColor(R.color.primary);
        int secondaryColor = getResources().getColor(R.color.primary_dark);
        // Swipe-back starts from the left edge only, and the black scrim fades from 0.8 alpha to
        // fully clear as the screen is dragged.
        SlidrConfig config = new SlidrConfig.Builder()
                .primaryColor(primaryColor)
                .secondaryColor(secondaryColor)
                .scrimColor(Color.BLACK)
                .position(SlidrPosition.LEFT)
                .scrimStartAlpha(0.8f)
                .scrimEndAlpha(0.0f)
                .velocityThreshold(5f)
                .distanceThreshold(.35f)
                .edge(true)
                .listener(mSlidrListener)
                .build();

        Slidr.attach(this, config);
    }

    public abstract int getLayoutView();

    public void initWidgets() {
    }

    public void setListener() {

    }

    public void doAfterInit() {

    }

    public void doBeforeInit() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // elapsedRealtime counts from boot and ignores wall-clock changes, so it is suitable for
        // measuring how long the page stays resumed.
        cpuResumeTime = SystemClock.elapsedRealtime();
        isUserLeave = false;
        getClass().getSimpleName();
        setActivityShow(true);
        onPageResumeForStatistics();
    }

    @Override
    protected void onPause() {
        super.onPause();
        setActivityShow(false);
        // Closes the soft keyboard for the focused view, if any, so it does not stay open over the
        // next screen.
        View focusView = getCurrentFocus();
        if (focusView != null) {
            KeyboardUtil.closeSoftKeyboard(this, focusView);
        }
        onPagePauseForStatistics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is set in onCreate, so this call depends on onCreate having completed.
        mUnbinder.unbind();

        // Subclasses may register with EventBus; the base removes that registration here so the
        // activity is not kept as a subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        System.gc();
    }

    @Override
    public void onBackPressed() {
        try {
            // Any exception from the default back handling is printed and swallowed, leaving the
            // activity open.
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, null);
    }

    /**
     * Bundle extras are copied onto the intent only when a bundle is given.
     */
    public void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    public void startActivity4Res(Class<? extends Activity> cls, int code) {
        startActivity4Res(cls, code, null);
    }

    public void startActivity4Res(Class<? extends Activity> cls, int code, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, code);
    }

    public boolean getActivityShow() {
        return isShow;
    }

    public void setActivityShow(boolean isShow) {
        this.isShow = isShow;
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // A null intent is dropped without launching anything. On Activity, plain startActivity
        // calls also pass through this form with request code -1, so the hook sees those launches
        // as well.
        if (intent != null) {
            onStartActivity(intent);
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (intent != null) {
            onStartActivity(intent);
            super.startActivityFromFragment(fragment, intent, requestCode, options);
        }
    }


    /**
     * 启动 Activity 前的回调, 在 startActivityForResult() / startActivityFromFragment() 中调用
     *
     * @param intent
     */
    private void onStartActivity(Intent intent) {
    }


    /**
     * Activity 激活时的页面统计回调
     * Call Site: onResume()
     */
    private void onPageResumeForStatistics() {
    }

    /**
     * Activity 暂停时的页面统计回调
     * Call Site: onPause()
     */
    private void onPagePauseForStatistics() {
    }

    public void onNewPageRenderedForStatistics() {
    }
}
