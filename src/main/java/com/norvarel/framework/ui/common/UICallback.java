package com.norvarel.framework.ui.common;

import com.norvarel.framework.core.callback.ICallback;

/**
 * The UI widgets' name for the framework's one-result callback (a top bar icon's tap).
 */
public interface UICallback<T> extends ICallback<T> {
}
