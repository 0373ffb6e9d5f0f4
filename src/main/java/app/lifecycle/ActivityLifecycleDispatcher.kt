/*
 * Forwards every Activity lifecycle event to each listener registered in
 * LifecycleCallbackRegistry, and returns early when none are registered. It also tracks the most
 * recently resumed activity in a companion-level weak reference, which is set on resume and
 * cleared on destroy. Listeners are read fresh from the registry on every event, so the dispatcher
 * holds no copy of them.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.lifecycle.listener.ActivityLifecycleListener
import app.lifecycle.registry.LifecycleCallbackRegistry
import java.lang.ref.WeakReference

/**
 * Activity 生命周期的分发类
 */
class ActivityLifecycleDispatcher : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (hasNoCallbacks()) {
            return
        }
        getCallbacks().forEach {
            it.onActivityCreated(activity, savedInstanceState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (hasNoCallbacks()) {
            return
        }
        getCallbacks().forEach {
            it.onActivityDestroyed(activity)
        }
        // This clears the reference only when the destroyed activity is the one being tracked, so
        // destroying an older activity after a newer one has resumed keeps the newer reference.
        if (currentActivity?.get() === activity) {
            currentActivity?.clear()
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (hasNoCallbacks()) {
            return
        }
        getCallbacks().forEach {
            it.onActivityPaused(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // This runs before the empty-listener check, so the last resumed activity is tracked even
        // when no listeners exist. The weak reference lets a finished activity be garbage
        // collected.
        if (currentActivity?.get() != activity) {
            currentActivity = WeakReference(activity)
        }
        if (hasNoCallbacks()) {
            return
        }
        getCallbacks().forEach {
            it.onActivityResumed(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (hasNoCallbacks()) {
            return
        }
        getCallbacks().forEach {
            it.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (hasNoCallbacks()) {
            return
        }
        getCallbacks().forEach {
            it.onActivityStarted(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (hasNoCallbacks()) {
            return
        }
        getCallbacks().forEach {
            it.onActivityStopped(activity)
        }
    }

    /**
     * 获取所有注册的 ActivityLifecycleCallbacks
     */
    private fun getCallbacks(): Collection<ActivityLifecycleListener> {
        // The registry is read on each call, so each event reaches the listeners registered at
        // that moment.
        return LifecycleCallbackRegistry.callbacks.values
    }


    /**
     * 当外部未设置任何 ActivityLifecycleCallbacks 时，我们主动拦截 Activity 的生命周期处理
     */
    private fun hasNoCallbacks(): Boolean {
        return getCallbacks().isEmpty()
    }
    /**
     * Because it lives in the companion, the tracked activity is shared by all dispatcher
     * instances.
     */
    companion object {
        // The activity that was resumed last
        private var currentActivity: WeakReference<Activity>? = null
    }
}
