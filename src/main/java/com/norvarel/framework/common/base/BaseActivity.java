/*
 * Base activity that inflates an optional layout, runs the subclass hooks init, initView and
 * initData in that order during onCreate, and can subscribe itself to the default EventBus.
 * Subscription is opt-in through registEventBus(true). The same flag guards removal in both
 * finish() and onDestroy(), and the isRegistered check makes the second removal do nothing. Every
 * BaseEvent delivered on the main thread is forwarded to onMessageEvent for subclasses, and
 * low-memory callbacks are passed on to App.
 */
package com.norvarel.framework.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.model.BaseEvent;
import com.trello.rxlifecycle2.components.RxActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends RxActivity {

    protected Context context;
    private View rootView;
    private boolean eventBus;
    private EventBus bus = EventBus.getDefault();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of zero or below skips inflation, which leaves rootView null, so initView
        // then receives null.
        if (getLayoutId() > 0) {
            rootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            setContentView(rootView);
        }

        context = this;
        // The hooks run after context is set, so each can use it; initView gets the inflated root
        // before initData runs.
        init();
        initView(rootView);
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // Unbinding and bus removal run in finish(); bus removal also runs in onDestroy() for an
        // activity destroyed without finish().
        unBindView();
        unregistEventBus();
    }

    @Override
    protected void onDestroy() {
        unregistEventBus();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        App.get().onLowMemory();
    }

    protected void registEventBus(boolean eventBus) {
        // The flag is stored so that unregistEventBus knows whether removal is needed; when it is
        // false, registration is skipped as well.
        this.eventBus = eventBus;
        registEventBus();
    }

    private void registEventBus() {
        if (!eventBus) return;

        if (!bus.isRegistered(this)) bus.register(this);
    }

    private void unregistEventBus() {
        if (!eventBus) return;

        if (bus.isRegistered(this)) bus.unregister(this);
    }

    /**
     * 公共事件，可以过滤并分发
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        onMessageEvent(event);
        int type = event.type;
    }

    /**
     * 分发后的事件，子类可重写以处理
     *
     * @param event
     */
    protected void onMessageEvent(BaseEvent event) {}

    protected abstract int getLayoutId();

    protected void init() {}

    protected void unBindView() {}

    protected abstract void initView(View rootView);

    protected void initData() {}
}
