package app.mainevents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import eventbus.observeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Base of the app's fragments. onCreateView takes the view from [createBinding]; once the view is
 * made, [initView], [initListener] and [onCityChanged] run. [binding] is null before the view is
 * made and after it is destroyed.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    @JvmField
    var binding: VB? = null

    /**
     * Armed until a network-change observer of the subclass has used it for one refresh; the
     * subclass re-arms it.
     */
    var needRefresh = true

    /** Makes this fragment's binding (not attached to a parent). */
    protected abstract fun createBinding(): ViewBinding?

    /** Sets up the views; runs first, in onViewCreated. */
    protected open fun initView() {}

    /** Sets up listeners and observers; runs after [initView]. */
    protected open fun initListener() {}

    /** Shows the stored city where the fragment names it; runs once the view is set up. */
    open fun onCityChanged() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        @Suppress("UNCHECKED_CAST")
        binding = createBinding() as VB?
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        onCityChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Calls onReceived on the main thread for each event of type T while the view is started. */
    inline fun <reified T : Any> subscribe(noinline onReceived: (T) -> Unit): Job =
        viewLifecycleOwner.observeEvent(Dispatchers.Main.immediate, false, Lifecycle.State.STARTED, onReceived)
}
