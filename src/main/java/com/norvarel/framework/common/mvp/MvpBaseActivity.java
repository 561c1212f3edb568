/*
 * Activity base that builds, attaches and detaches an MVP presenter around the base activity
 * lifecycle.
 */
package com.norvarel.framework.common.mvp;

import android.os.Bundle;
import android.view.View;

import com.norvarel.framework.common.base.BaseActivity;

public abstract class MvpBaseActivity<P extends MvpBasePresenter> extends BaseActivity implements IMvpView {

    private static final String TAG = "MvpBaseActivity";

    protected P presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void initView(View rootView) {
        // The presenter is created inside initView, so it is still null while init() runs; the
        // order is attach, then subclass view setup, then onViewInited.
        presenter = createPresenter();
        if(presenter == null){
            throw new IllegalArgumentException("presenter is null");
        }
        presenter.attachView(this);
        initMVPView(rootView);
        presenter.onViewInited();
    }

    abstract protected void initMVPView(View rootView);

    abstract protected P createPresenter();

    @Override public void onDestroy() {
        super.onDestroy();
        // Detach runs after the base onDestroy has removed the event-bus subscription.
        presenter.detachView();
    }
}
