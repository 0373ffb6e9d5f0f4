package manager

import android.app.Activity
import java.lang.ref.WeakReference

/** The guide screens in the order they were opened (kept weakly). */
object ActivityStack {
    private val activities = ArrayList<WeakReference<Activity>>()

    fun addActivity(activity: Activity) {
        activities.removeAll { it.get() == null }
        activities.add(WeakReference(activity))
    }
}
