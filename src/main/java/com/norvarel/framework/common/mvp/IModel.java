package com.norvarel.framework.common.mvp;

/**
 * The model side of MVP: attached to its presenter, reporting through a callback.
 */
public interface IModel {

    void attach(IMvpPresenter presenter);

    void detach();

    void addModelCallback(ModelCallback modelCallback);
}
