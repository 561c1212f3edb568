/*
 * Sets up the process. A companion init installs default refresh header and footer factories.
 * onCreate then initializes utilities, the router, a global RxJava error handler, a process
 * lifecycle observer and the default EventBus, and finally registers activity callbacks. Those
 * callbacks keep each activity subscribed to EventBus only between start and stop, and dispose
 * activities that implement BaseCompositeDisposable when they are destroyed. onTerminate removes
 * the callbacks using the stored field.
 */
package com.gardavex.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.logging.Level
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

open class BaseApplication: MultiDexApplication() {

    private var activityLifecycleCallbacks: ActivityLifecycleCallbacks? = null

    companion object {
        /**
         * Runs once when the class is initialized, before onCreate, so every SmartRefreshLayout
         * without its own header or footer uses these. The footer icon size is set to 20.
         */
        init {
            //设置全局的Header构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                ClassicsHeader(context)
            }
            //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                ClassicsFooter(context).setDrawableSize(20F)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        ARouter.init(this)
        // With a handler set, errors RxJava cannot deliver, such as those arriving after disposal,
        // are printed instead of being rethrown on the thread.
        RxJavaPlugins.setErrorHandler {
            it.printStackTrace();
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(BaseApplicationLifecycleObserver())

        // installDefaultEventBus throws if EventBus.getDefault() was already called, so this must
        // run before any activity starts and registers.
        EventBus.builder()
            .throwSubscriberException(true)
            .logNoSubscriberMessages(true)
            .sendSubscriberExceptionEvent(true)
            .installDefaultEventBus()

        activityLifecycleCallbacks = object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                // register throws EventBusException for a class with no @Subscribe methods. It is
                // caught and logged so that such activities still start normally.
                try {
                    if (!EventBus.getDefault().isRegistered(activity)) {
                        EventBus.getDefault().register(activity)
                    }
                } catch (e: EventBusException) {
                    EventBus.getDefault().logger.log(Level.ALL, e.message)
                }
            }

            override fun onActivityResumed(activity: Activity) {
            }


            override fun onActivityPaused(activity: Activity) {
            }

            // Pairs with onActivityStarted, so a stopped activity receives no events and is
            // registered again on its next start.
            override fun onActivityStopped(activity: Activity) {
                if (EventBus.getDefault().isRegistered(activity)) {
                    EventBus.getDefault().unregister(activity);
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // The isDisposed check skips activities whose subscriptions were already disposed
                // elsewhere.
                if (activity is BaseCompositeDisposable) {
                    if (!activity.isDisposed) {
                        activity.dispose()
                    }
                }
            }
        }

        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    override fun onTerminate() {
        super.onTerminate()
        activityLifecycleCallbacks?.let {
            unregisterActivityLifecycleCallbacks(it)
        }
    }
}
