/*
 * Base activity that builds each screen's layout in onCreate. It runs the onBeforeCreate hook and
 * colours the window and status bar, then either places the subclass's binding under a shared
 * toolbar or uses the binding alone. The toolbar path inflates layout_base_toolbar, checks that
 * each required child view exists, keeps them in mToolbarBinding, and appends the subclass's
 * binding root to the toolbar's root layout. In both paths binding is assigned before init() and
 * then loadData() run, so subclasses may use it in those hooks. The toolbar helpers need
 * mToolbarBinding, so they work only for screens whose showToolbar() returned true.
 */
package app.ui.click

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.MainActivity
import app.ui.binding.LinearLayoutBinding
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate from createBinding before init() runs; because it is lateinit, reading it
     * before that throws.
     */
    lateinit var binding: T
    /**
     * Only assigned when showToolbar() is true; on toolbar-less screens it stays unset and every
     * toolbar helper below throws on access.
     */
    lateinit var mToolbarBinding: LinearLayoutBinding

    /**
     * 在setContentView之前的逻辑
     */
    protected open fun onBeforeCreate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any content is set, so subclasses can change
        // window features or theme first.
        onBeforeCreate()
        // Uses the same colour that the status bar gets two lines below.
        window.setBackgroundDrawableResource(R.color.c1)
        super.onCreate(savedInstanceState)
        setStatusBarColor2(this, ContextCompat.getColor(this, R.color.c1))
        // Toolbar path: each required child is looked up in turn, and the first missing one ends
        // onCreate with a NullPointerException naming its resource id, so init() and loadData()
        // never run for an incomplete layout.
        if (showToolbar()) {
            val inflater = layoutInflater
            // Inflated without a parent, so it is not attached here; setContentView below attaches
            // it as the window content.
            val view = inflater.inflate(R.layout.layout_base_toolbar, null, false)
            val actionBack =
                ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView>(view, R.id.action_back)
            if (actionBack != null) {
                val actionLeftMainMenu =
                    ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView>(view, R.id.action_left_main_menu)
                if (actionLeftMainMenu != null) {
                    val actionRightMainMenu =
                        ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView>(view, R.id.action_right_main_menu)
                    if (actionRightMainMenu != null) {
                        val actionRightTextMenu =
                            ViewBindings.findChildViewById<TextView>(view, R.id.action_right_text_menu)
                        if (actionRightTextMenu != null) {
                            val actionRightViceMenu =
                                ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView>(view, R.id.action_right_vice_menu)
                            if (actionRightViceMenu != null) {
                                val actionRightViceMenu2 =
                                    ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView>(view, R.id.action_right_vice_menu2)
                                if (actionRightViceMenu2 != null) {
                                    val bgTitle = ViewBindings.findChildViewById<TextView>(view, R.id.bg_title)
                                    if (bgTitle != null) {
                                        val actionTitle = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                        if (actionTitle != null) {
                                            val toolbar =
                                                ViewBindings.findChildViewById<LinearLayout>(view, R.id.toolbar)
                                            if (toolbar != null) {
                                                // The cast succeeds only if the layout's root is a
                                                // LinearLayout; otherwise a ClassCastException is
                                                // thrown here.
                                                this.mToolbarBinding = LinearLayoutBinding(
                                                    (view as LinearLayout),
                                                    actionBack,
                                                    actionLeftMainMenu,
                                                    actionRightMainMenu,
                                                    actionRightTextMenu,
                                                    actionRightViceMenu,
                                                    actionRightViceMenu2,
                                                    bgTitle,
                                                    actionTitle,
                                                    toolbar
                                                )
                                                // The toolbar root becomes the content view first,
                                                // and the subclass's binding root is then added as
                                                // its last child, so the screen content follows the
                                                // toolbar views inside the same layout.
                                                setContentView(this.mToolbarBinding.rootLayout)
                                                @Suppress("UNCHECKED_CAST")
                                                this.binding = createBinding(this.mToolbarBinding.rootLayout) as T
                                                this.mToolbarBinding.rootLayout.addView(this.binding.root)
                                                // The listener is set before init(), so a subclass
                                                // can still replace it there, since
                                                // setOnClickListener overwrites the previous one.
                                                this.mToolbarBinding.firstImage.setOnClickListener(BackClickListener(this))
                                                this.init()
                                                this.loadData()
                                                // Returns so that the toolbar-less branch is
                                                // skipped; every other branch of this chain throws
                                                // instead.
                                                return
                                            } else {
                                                val idName: String =
                                                    view.resources.getResourceName(R.id.toolbar)
                                                throw NullPointerException("Missing required view with ID: ".plus(
                                                    idName
                                                )
                                                )
                                            }
                                        } else {
                                            val idName: String =
                                                view.resources.getResourceName(R.id.title)
                                            throw NullPointerException("Missing required view with ID: ".plus(
                                                idName
                                            )
                                            )
                                        }
                                    } else {
                                        val idName: String =
                                            view.resources.getResourceName(R.id.bg_title)
                                        throw NullPointerException("Missing required view with ID: ".plus(
                                            idName
                                        )
                                        )
                                    }
                                } else {
                                    val idName: String =
                                        view.resources.getResourceName(R.id.action_right_vice_menu2)
                                    throw NullPointerException("Missing required view with ID: ".plus(
                                        idName
                                    )
                                    )
                                }
                            } else {
                                val idName: String =
                                    view.resources.getResourceName(R.id.action_right_vice_menu)
                                throw NullPointerException("Missing required view with ID: ".plus(
                                    idName
                                )
                                )
                            }
                        } else {
                            val idName: String =
                                view.resources.getResourceName(R.id.action_right_text_menu)
                            throw NullPointerException("Missing required view with ID: ".plus(
                                idName
                            )
                            )
                        }
                    } else {
                        val idName: String =
                            view.resources.getResourceName(R.id.action_right_main_menu)
                        throw NullPointerException("Missing required view with ID: ".plus(
                            idName
                        )
                        )
                    }
                } else {
                    val idName: String =
                        view.resources.getResourceName(R.id.action_left_main_menu)
                    throw NullPointerException("Missing required view with ID: ".plus(idName))
                }
            } else {
                val idName: String = view.resources.getResourceName(R.id.action_back)
                throw NullPointerException("Missing required view with ID: ".plus(idName))
            }
        } else {
            // Toolbar-less path: createBinding gets a null parent, the binding root itself becomes
            // the content view, and mToolbarBinding is left unset.
            @Suppress("UNCHECKED_CAST")
            this.binding = createBinding(null) as T
            setContentView(this.binding.root)
            this.init()
            this.loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        val orientation = resources.configuration.orientation
        val uiMode = resources.configuration.uiMode
    }

    /**
     * Uses the same lateinit access as the helpers below, so it throws if the screen was built
     * without a toolbar.
     */
    protected fun getToolbarBinding(): LinearLayoutBinding {
        return this.mToolbarBinding
    }

    /**
     * Called once from onCreate after binding (and the toolbar, when shown) is set up, and before
     * loadData().
     */
    protected abstract fun init()

    /**
     * Optional hook called right after init(); the default does nothing.
     */
    protected open fun loadData() {}

    /** Makes the screen's binding, of type T; parent is only a reference, the view is not attached. */
    protected abstract fun createBinding(parent: ViewGroup?): ViewBinding

    /**
     * True for every screen except MainActivity and its subclasses, because the check uses is and
     * not the exact class. It is read once in onCreate, after onBeforeCreate.
     */
    protected open fun showToolbar(): Boolean {
        return this !is MainActivity
    }

    /**
     * Acts on the window of the activity passed in, which need not be this one.
     */
    fun setStatusBarColor2(activity: FragmentActivity, color: Int) {
        val window = activity.window
        // Clearing the translucent flag and requesting system-bar backgrounds lets the window
        // paint statusBarColor itself; without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the colour set
        // below would not be drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /** A dark (true) or light (false) status bar: the icons on it are light or dark. */
    protected fun setDarkStatusBar(dark: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = !dark
    }

    /** Lays the content out behind the system bars (true) or within them again (false). */
    protected fun setImmersiveMode(immersive: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !immersive)
    }

    /**
     * 设置标题
     * */
    protected fun setToolbarTitle(title: String){
        // Shows the plain title and hides the clickable one, so only one of the two title views is
        // visible at a time.
        this.mToolbarBinding.title.text = title
        this.mToolbarBinding.title.visibility = View.VISIBLE
        this.mToolbarBinding.bgTitle.visibility = View.GONE
    }

    /**
     * 设置标题可点击
     * */
    fun setTitleClickable(title: String,l:(View)->Unit){
        // Reverse of setToolbarTitle: the clickable bgTitle view replaces title, and a second call
        // replaces the earlier listener.
        this.mToolbarBinding.title.visibility = View.GONE
        this.mToolbarBinding.bgTitle.visibility = View.VISIBLE
        this.mToolbarBinding.bgTitle.text = title
        this.mToolbarBinding.bgTitle.setOnClickListener(l)
    }

}
