package com.norvarel.framework.common.mvp;

/**
 * What a model reports its results through.
 */
public interface ModelCallback {
}
