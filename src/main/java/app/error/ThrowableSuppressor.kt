package app.error

import platform.PlatformSupport

/**
 * Uses the platform's addSuppressed unless the SDK level is known to be below 19.
 */
open class ThrowableSuppressor : PlatformSupport() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Only an SDK level read as below 19 takes the parent's fallback. An unknown level (null)
        // uses the platform call. Nested classes need the $ name for Class.forName.
        if (SdkVersionHolder.SDK_INT?.takeIf { it < 19 } != null) {
            //fallback to default behaviour
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkVersionHolder {
        // Read reflectively; null when unavailable or not positive
        @JvmField
        val SDK_INT: Int? = runCatching {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            buildClass
                .getField("SDK_INT")
                .get(null)
                .let { it as? Int }
                ?.takeIf { it > 0 }
        }.getOrNull()
    }
}
