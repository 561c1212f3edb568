/*
 * Base model that holds its presenter and a model callback; attach sets the presenter, and detach
 * clears both references.
 */
package com.norvarel.framework.common.mvp;

public abstract class MvpBaseModel implements IModel {

    protected IMvpPresenter mPresenter;

    protected ModelCallback mModelCallback;

    @Override
    public void attach(IMvpPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void detach() {
        mPresenter = null;
        addModelCallback(null);
    }

    @Override
    public void addModelCallback(ModelCallback modelCallback) {
        mModelCallback = modelCallback;
    }

    public abstract String getTips();
}
