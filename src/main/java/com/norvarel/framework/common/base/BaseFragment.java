/*
 * Base fragment that loads its data lazily, keeps subclass state in its arguments bundle, and ties
 * EventBus subscription to onStart and onStop. The view is inflated once and then reused. initView
 * runs on every onCreateView, while initData runs only once, when the view exists and the
 * user-visible hint is true. Subclass state is written through onSaveState into the arguments when
 * the view is destroyed or the instance is saved. It is handed back through onRestoreState in
 * onActivityCreated.
 */
package com.norvarel.framework.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvarel.framework.core.model.BaseEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends RxFragment {

    private static final String FIELD_EXTRAS = "field_extras";

    private boolean eventBus;
    private EventBus bus = EventBus.getDefault();

    protected Context context;

    private View rootView;

    /**
     * Cleared after the first initData, so later changes in visibility do not load the data again.
     */
    private boolean isFirstLoad = true;//是否第一次加载数据

    private boolean isVisible;//是否可见

    private boolean isInited;//是否执行过初始化

    /**
     * Last state returned through onSaveState; it is kept when no view exists, so a later save
     * without a view still writes the previous state.
     */
    Bundle savedState;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so onRestoreState comes after initView and possibly after
        // initData.
        restoreStateFromArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // The root view stays in this field after onDestroyView, so a recreated view reuses it,
        // and initParams runs only on the first inflation.
        if (rootView == null) {
            initParams();
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        isInited = true;
        initView(rootView);

        // Covers a fragment that is already visible when its view is created: an earlier true hint
        // skipped loading because isInited was still false, so this call loads the data.
        lazyLoad();
        return rootView;
    }

    protected void initParams() {}

    /**
     * 根据是否可见执行不同的回调。
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad runs before onVisible, so on the first showing initData has already been called
        // when onVisible runs.
        if (isVisibleToUser) {
            isVisible = true;
            lazyLoad();
            onVisible();
        }
        else {
            isVisible = false;
            onInvisible();
        }
    }

    private void lazyLoad() {
        // Data loads once the view exists and the page is visible, and at most once because the
        // flag is then cleared.
        if (isFirstLoad && getUserVisibleHint() && isInited) {
            initData();
            isFirstLoad = false;
        }
    }

    protected void onVisible() {}

    protected void onInvisible() {}

    @Override
    public void onStart() {
        super.onStart();
        registEventBus();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregistEventBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveStateToArguments();
        unBindView();
        unregistEventBus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveStateToArguments();
    }

    private void saveStateToArguments() {
        if (getView() != null) savedState = saveState();
        // Nothing is stored when the fragment has no arguments bundle, because state is kept only
        // there.
        if (savedState != null) {
            Bundle b = getArguments();
            if (b == null) return;
            b.putBundle(FIELD_EXTRAS, savedState);
        }
    }

    private boolean restoreStateFromArguments() {
        Bundle b = getArguments();
        if (b == null) return false;

        savedState = b.getBundle(FIELD_EXTRAS);
        if (savedState != null) {
            restoreState();
            return true;
        }
        return false;
    }

    private void restoreState() {
        if (savedState != null) onRestoreState(savedState);
    }

    protected void onRestoreState(Bundle savedInstanceState) {}

    private Bundle saveState() {
        Bundle state = new Bundle();
        onSaveState(state);
        return state;
    }

    protected void onSaveState(Bundle outState) {}

    protected void registEventBus(boolean eventBus) {
        // This only sets the flag; registration happens in the next onStart, so subclasses must
        // call it before then.
        this.eventBus = eventBus;
    }

    private void registEventBus() {
        if (!eventBus) return;

        if (!bus.isRegistered(this)) bus.register(this);
    }

    private void unregistEventBus() {
        if (!eventBus) return;

        bus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (!event.isValid()) return;
        int type = event.type;
    }

    protected abstract int getLayoutId();

    protected void unBindView() {}

    protected abstract void initView(View rootView);

    protected abstract void initData();
}
