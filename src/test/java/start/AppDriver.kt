package start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import newsserver.NewsServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Plays the host's part for the app under Robolectric: starts the news server stand-in and points
 * the app at it, launches the launcher activity the way Android does, lets the main looper run
 * (virtual time moves on, background work gets real time), starts each activity the app asks
 * for, answers a permission request as a user who allows it, and closes activities that finish.
 */
class AppDriver {
    /** Activities in the order they were reached. */
    val reached = ArrayList<Activity>()

    /** Every activity intent the app started, in order (including ones not in the build). */
    val started = ArrayList<Intent>()

    /**
     * The app's time (uptime) at which each of [started] was seen, before the started screen was
     * set up (setting a screen up moves the app's clock on).
     */
    val startedAt = ArrayList<Long>()

    /** Started activities whose class is not in the build (they are not run). */
    val missing = ArrayList<String>()

    /** Called with each activity that finished, before it is closed (its last frame is still there). */
    var onLeave: (Activity) -> Unit = {}

    private val controllers = ArrayList<ActivityController<out Activity>>()

    private val answered = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())

    private val app get() = RuntimeEnvironment.getApplication()

    /** The newest activity that has not finished. */
    val current: Activity?
        get() = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

    /** Starts the launcher activity with the launcher intent, as the home screen does. */
    fun launch(): Activity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, PackageManager.MATCH_ALL).first()
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return start(launcher)
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        reached.add(controller.get())
        return controller.get()
    }

    /**
     * Lets the app go on for up to [virtualMs] of its time in steps of [stepMs], giving background
     * threads a little real time each step, until [until] holds. Returns whether it did.
     */
    fun runUntil(virtualMs: Long, stepMs: Long = 100, until: () -> Boolean): Boolean {
        var elapsed = 0L
        while (elapsed <= virtualMs) {
            step(stepMs)
            if (until()) {
                return true
            }
            elapsed += stepMs
        }
        return false
    }

    /** One step: run the looper for [ms] of virtual time, then follow what the app started. */
    fun step(ms: Long) {
        Thread.sleep(REAL_MS_PER_STEP)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        answerPermissionRequest()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            val name = next.component?.className ?: continue
            started.add(next)
            startedAt.add(android.os.SystemClock.uptimeMillis())
            try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                missing.add(name)
                continue
            }
            start(next)
            shadowOf(Looper.getMainLooper()).idle()
        }
        closeFinished()
    }

    /** A permission dialog the app opened is answered "allow", and the answer goes back to it. */
    private fun answerPermissionRequest() {
        for (controller in controllers) {
            val activity = controller.get()
            val request = shadowOf(activity).lastRequestedPermission ?: continue
            if (!answered.add(request)) {
                continue
            }
            shadowOf(app).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(
                request.requestCode,
                request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
            )
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun closeFinished() {
        val done = controllers.filter { it.get().isFinishing && !it.get().isDestroyed }
        for (controller in done) {
            onLeave(controller.get())
            controller.pause().stop().destroy()
            controllers.remove(controller)
        }
    }

    /** Finishes every open activity (the user leaves the app). */
    fun closeAll() {
        for (controller in controllers.toList()) {
            controller.get().finish()
        }
        closeFinished()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Draws the activity's window into a PNG under [dir] and returns the file. */
    fun screenshot(activity: Activity, dir: File, index: Int): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // Robolectric's window draws no frames, so its views' animation clock stays at 0 and a view
        // animation (a list's rows fading in) stays at its first, unseen frame. A first pass starts
        // the pending ones; the picture is drawn with them ended, as on a screen that has settled.
        view.draw(Canvas(bitmap))
        endAnimations(view)
        bitmap.eraseColor(0)
        view.draw(Canvas(bitmap))
        dir.mkdirs()
        val file = File(dir, String.format("%02d-%s.png", index, activity.javaClass.simpleName))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun endAnimations(view: View) {
        view.clearAnimation()
        if (view is ViewGroup) for (i in 0 until view.childCount) endAnimations(view.getChildAt(i))
    }

    companion object {
        private const val REAL_MS_PER_STEP = 5L

        /** The server this run started (its store is what the app's requests change). */
        private var running: NewsServer? = null

        /**
         * Starts the news server stand-in on a free port and points the app's client at it. The
         * client keeps the first address it is given for the whole test run, so once an address
         * is set every later call serves that same port (starting it again if it was stopped).
         */
        fun startServer(): NewsServer {
            val port = System.getProperty("newstoday.api.url")?.trimEnd('/')?.substringAfterLast(':')?.toIntOrNull()
            running?.let { server ->
                port?.let { runCatching { server.start(it) } }
                return server
            }
            val server = NewsServer()
            running = server
            if (port == null) {
                System.setProperty("newstoday.api.url", "http://127.0.0.1:${server.start(0)}/")
            } else {
                runCatching { server.start(port) } // a server left running by an earlier test still answers there
            }
            // The ad layer's config and event addresses are on the same server.
            val base = System.getProperty("newstoday.api.url")
            System.setProperty("newstoday.adconfig.url", base + NewsServer.AD_CONFIG_PATH.trimStart('/'))
            System.setProperty("newstoday.events.url", base + "api/ad/event/report")
            return server
        }
    }
}
