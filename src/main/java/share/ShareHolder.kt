/*
 * Holds one process-wide Facebook SDK callback manager, created on first access to the object.
 */
package share

import com.facebook.internal.CallbackManagerImpl

object ShareHolder {
    val facebookHelper = CallbackManagerImpl()
}
