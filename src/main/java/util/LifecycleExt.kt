package util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

/**
 * Ties a closing task to a page's lifecycle: [onDestroy] runs on the main thread when [lifecycle]
 * is destroyed (e.g. a popup is dismissed with its activity).
 */
fun CoroutineScope.launchWithLifecycle(lifecycle: Lifecycle, onDestroy: () -> Unit) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            onDestroy()
        }
    })
}
