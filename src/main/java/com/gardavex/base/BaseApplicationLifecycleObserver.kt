package com.gardavex.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils

/**
 * @Description Observes the whole process: logs when the app comes to the foreground and goes to the
 * background.
 */
class BaseApplicationLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        LogUtils.d("app foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        LogUtils.d("app background")
    }
}
