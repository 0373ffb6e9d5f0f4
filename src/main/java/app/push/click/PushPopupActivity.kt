/*
 * Base for popup activities that show a card pinned to the top of the window. onCreate configures
 * the window and records the screen size, then routes the starting intent through onNewIntent.
 * First launch and later intents therefore share one path: subclass handleIntent, top-gravity
 * non-modal window layout, setContentView(getLayoutId()), then subclass runOnReady. The subclass
 * must set cardView before calling onReady, which hides the card and slides it down while fading
 * it in. exitWithAnimation slides and fades the same card out and finishes the activity when that
 * animation ends.
 */
package app.push.click

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.language.LanguageManager
import com.talvodex.android.newstoday.widget.CustomCardView

/**
 * Base activity for popup style push.
 * Shows a card at the top of the screen with slide-in and slide-out animations.
 */
abstract class PushPopupActivity : AppCompatActivity() {

    companion object{
        const val FLAG_NONE = 0
    }

    /**
     * Every context is wrapped by LanguageManager; if that throws, the stack trace is printed and
     * this call attaches no base context.
     */
    final override fun attachBaseContext(newBase: Context?) {
        try {
            super.attachBaseContext(LanguageManager.wrapContext(newBase))
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Set by the subclass inside runOnReady; both the entrance animation and exitWithAnimation act
     * only when it is non-null.
     */
    var cardView: CustomCardView? = null

    /**
     * Filled in onCreate from the default display metrics, in pixels.
     */
    var screenHeight = 0
    var screenWidth = 0

    /**
     * The layout used as the content view.
     * Implementations should return the resource ID of the layout.
     */
    abstract fun getLayoutId(): Int

    abstract fun handleIntent(intent: Intent?)

    final override fun onCreate(savedInstanceState: Bundle?) {
        val w: Window = window
        // Window setup happens before super.onCreate; requestWindowFeature comes after it but
        // still before setContentView, which first runs in onNewIntent.
        WindowCompat.setDecorFitsSystemWindows(w, false)
        // Lets the popup appear over the lock screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        screenHeight = dm.heightPixels
        screenWidth = dm.widthPixels
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Explicitly call onNewIntent to process initial intent,
        // ensuring single path for initialization logic.
        onNewIntent(intent)
    }

    /**
     * Final, so each intent, first or later, reapplies the window layout, replaces the content
     * view and calls runOnReady again.
     */
    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Runs before setContentView and runOnReady, so the subclass has read its intent data when
        // loading starts.
        handleIntent(intent)

        // Place the window at the top with full width and let touches outside it pass through
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val attr = window.attributes
        attr.gravity = Gravity.TOP
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.attributes = attr
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

        setContentView(getLayoutId())

        // This block is the onReady callback; it touches views, so it has to be invoked on the
        // main thread.
        runOnReady {
            cardView?.let {
                // Hidden card for setting up animation
                it.visibility = View.INVISIBLE

                // init animation
                val tAni = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f)
                val aAni = AlphaAnimation(0f, 1.0f)

                // AnimationSet(true) shares one interpolator; the slide and fade both run for 300
                // ms, and fillAfter keeps the final visible state.
                val animation = AnimationSet(true).apply {
                    fillAfter = true
                    duration = 300
                    addAnimation(tAni)
                    addAnimation(aAni)
                }

                it.animation = animation
                it.startAnimation(animation)
            }
        }
    }

    /**
     * Contract for subclasses: load data, assign cardView, then call onReady on the main thread.
     */
    abstract fun runOnReady(onReady: () -> Unit)

    /**
     * Finishes the activity with an exit animation.
     */
    fun exitWithAnimation(direct: Int) {
        // Skips the exit once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return

        val c = cardView
        val animationListener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                finish()
            }
            override fun onAnimationRepeat(animation: Animation) {}
        }

        // Without a cardView nothing animates and this method does not call finish.
        if (c != null) {
            c.visibility = View.INVISIBLE
            // A direct of 1 slides the card left by its own width, 2 slides it right, and any
            // other value slides it up by its own height.
            val tAni = when(direct){
                1 -> TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    -1f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f
                )
                2 -> TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    1f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f
                )
                else ->  TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    0f,
                    TranslateAnimation.RELATIVE_TO_SELF,
                    -1f
                )

            }
            val aAni = AlphaAnimation(1.0f, 0.0f)
            // The fade and slide share 300 ms; the listener finishes the activity only when the
            // set ends.
            val animation = AnimationSet(true).apply {
                fillAfter = true
                duration = 300
                addAnimation(aAni)
                addAnimation(tAni)
                setAnimationListener(animationListener)
            }

            c.animation = animation
            c.startAnimation(animation)
        }
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onPause() {
        super.onPause()
    }
}
