package com.norvarel.framework.common.mvp;

/**
 * The view side of MVP: an Activity or Fragment that a presenter is attached to.
 */
public interface IMvpView {
}
