/*
 * Fragment base that creates and attaches an MVP presenter in onCreate, notifies it after each
 * view creation, and detaches it in onDestroy.
 */
package com.norvarel.framework.common.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvarel.framework.common.base.BaseFragment;

public abstract class MvpBaseFragment<P extends MvpBasePresenter> extends BaseFragment implements IMvpView {

    private static final String TAG = "MvpBaseFragment";

    protected P presenter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the presenter in onCreate makes it available before the view hooks, including
        // initView and the first initData.
        presenter = createPresenter();
        if(presenter == null){
            throw new IllegalArgumentException("presenter is null");
        }
        presenter.attachView(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base onCreateView has already run initView and possibly initData; this call repeats
        // each time the view is recreated.
        presenter.onViewInited();
        return view;
    }

    abstract protected P createPresenter();

    @Override public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
