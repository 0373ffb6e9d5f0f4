package share

import com.facebook.internal.e_2

/**
 * Created once, when ShareHolder is first accessed, and shared by all callers.
 */
object ShareHolder {
    val facebookHelper = e_2()
}
