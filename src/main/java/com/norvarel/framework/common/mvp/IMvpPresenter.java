package com.norvarel.framework.common.mvp;

/**
 * The presenter side of MVP, as a model sees it.
 */
public interface IMvpPresenter {
}
