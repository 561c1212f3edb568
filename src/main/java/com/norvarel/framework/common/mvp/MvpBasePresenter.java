package com.norvarel.framework.common.mvp;

/**
 * Base presenter of MvpBaseActivity and MvpBaseFragment: holds its view from attachView until
 * detachView, and hears through onViewInited that the view is set up.
 */
public class MvpBasePresenter<V extends IMvpView> implements IMvpPresenter {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    /** Called once the view's own setup is done; presenters load their data from here. */
    public void onViewInited() {}

    public void detachView() {
        mView = null;
    }
}
