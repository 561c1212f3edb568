/*
 * Base fragment for login screens that inflates its root view once and reuses it each time the
 * view is recreated. It runs a one-time lazy bind once the host activity is created and the
 * fragment is visible to the user. Subclass state is saved to the arguments bundle on save and on
 * view destruction, then restored from there in onActivityCreated. The host must be a
 * LoginBaseActivity.
 */
package com.norvarel.open.biz.login.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

public abstract class LoginBaseFragment extends Fragment {

    private final static String FIELD_EXTRAS = "field_extras";
    protected LoginBaseActivity mFragmentActivity;

    public View fragmentRootView;

    private int fragmentTag;
    private boolean isPrepared;
    private boolean isLazyLoaded;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This check only runs when the Activity variant is called; the Context variant below
        // casts directly.
        if (!(activity instanceof LoginBaseActivity)) {
            throw new RuntimeException(activity.toString()
                    + "must extends LoginBaseActivity!");
        }
        mFragmentActivity = (LoginBaseActivity) activity;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mFragmentActivity = (LoginBaseActivity) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the arguments hold saved state, onRestoreState receives it; otherwise
        // onFirstTimeLaunched runs.
        if (!restoreStateFromArguments()) {
            onFirstTimeLaunched();
        }
        // Marking the fragment prepared and calling lazyLoad here means a fragment that is already
        // visible binds now, not at its next visibility change.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * called when no saved state could be restored from the arguments
     */
    protected void onFirstTimeLaunched() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutResId = getLayoutResId();
        if (layoutResId == 0) {
            throw new IllegalArgumentException("setContentViewLayoutId() returned 0, which is not allowed");
        }

        // onBindViewOrData runs only on first inflation. Later calls return the same view after
        // detaching it from its old parent, since a view with a parent cannot be added to a new
        // container.
        if (fragmentRootView == null) {
            fragmentRootView = inflater.inflate(layoutResId, container, false);
            onBindViewOrData();
        } else {
            ViewGroup parent = (ViewGroup) fragmentRootView.getParent();
            if (parent != null) {
                parent.removeView(fragmentRootView);
            }
        }
        return fragmentRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // All three conditions must hold, and isLazyLoaded is never reset, so the lazy bind runs
        // at most once per instance. For example, setUserVisibleHint(true) before
        // onActivityCreated does nothing, and onActivityCreated then performs the bind.
        if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
            onLazyBindViewOrData();
            isLazyLoaded = true;
        }
    }

    /**
     * bind view or data
     */
    protected abstract void onBindViewOrData();

    /**
     * 首次对用户可见时执行的懒加载绑定
     */
    protected abstract void onLazyBindViewOrData();

    /**
     * get layout res id
     */
    protected abstract int getLayoutResId();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveStateToArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveStateToArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        System.gc();
    }


    private void saveStateToArguments() {
        /* only take a new snapshot while the view still exists */
        if (getView() != null) {
            // Without a view, the previous snapshot is written again instead of a new one.
            savedState = saveState();
        }
        if (savedState != null) {
            Bundle args = getArguments();
            // A fragment created without arguments never persists its state this way.
            if (args == null) {
                return;
            }
            args.putBundle(FIELD_EXTRAS, savedState);
        }
    }

    private boolean restoreStateFromArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return false;
        }
        // savedState is overwritten even when the bundle holds no entry under FIELD_EXTRAS.
        savedState = args.getBundle(FIELD_EXTRAS);
        if (savedState != null) {
            restoreState();
            return true;
        }
        return false;
    }

    public int getFragmentTag() {
        return fragmentTag;
    }

    public void setFragmentTag(int fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    /**
     * Holds the latest snapshot that saveStateToArguments writes and restoreStateFromArguments
     * reads.
     */
    Bundle savedState;

    /**
     * Restore Instance State Here
     */
    protected void onRestoreState(Bundle savedInstanceState) {
    }

    /**
     * Save Instance State Here
     */
    protected void onSaveState(Bundle outState) {

    }

    private void restoreState() {
        if (savedState != null) {
            onRestoreState(savedState);
        }
    }

    private Bundle saveState() {
        Bundle state = new Bundle();
        onSaveState(state);
        return state;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    public void startActivity4Res(Class<? extends Activity> cls, int code) {
        startActivity4Res(cls, code, null);
    }

    public void startActivity4Res(Class<? extends Activity> cls, int code, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, code);
    }

}
