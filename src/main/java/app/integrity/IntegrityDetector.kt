/*
 * Classifies a piece of text with the integrity-detection model and reports whether it got a label
 * other than "none". Each path guarded by CrashShield returns false when the shield flags this
 * object or when a failure is handled.
 */
package app.integrity

import com.google.android.gms.internal.ads.zzgrw
import com.google.android.gms.internal.firebase_auth_api.zzadi
import mtml.MtmlEngine
import crashshield.CrashShield

object IntegrityDetector : zzgrw, zzadi {

    @JvmField
    var enabled = false
    @JvmField
    var pendingReports: ArrayList<Any>? = null
    @JvmField
    var initialized = false

    fun isIntegrityViolation(text: String): Boolean {
        if (CrashShield.isObjectCrashing(this)) {
            return false
        }

        val shieldActive = try {
            CrashShield.isObjectCrashing(this)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            return false
        }

        // A handled failure leaves the label unset, which is treated like "none"
        var predictedLabel: String? = null
        if (!shieldActive) {
            try {
                // The model gets thirty zero-valued features, so the text is the only input that
                // varies.
                val featureArray = FloatArray(30)
                for (i in 0 until 30) {
                    featureArray[i] = 0.0f
                }
                val labels = MtmlEngine.process(MtmlEngine.Task.MTML_INTEGRITY_DETECT, arrayOf(featureArray), arrayOf(text))
                // A null result or a null first label counts as "none", giving false.
                predictedLabel = if (labels != null) labels[0] ?: "none" else "none"
            } catch (e: Throwable) {
                try {
                    // If handling the failure itself throws, that error is handled too and the
                    // method returns false at once.
                    CrashShield.handleThrowable(e, this)
                } catch (inner: Throwable) {
                    CrashShield.handleThrowable(inner, this)
                    return false
                }
            }
        }

        // A label left unset after a handled failure makes this return false.
        return try {
            predictedLabel != null && "none" != predictedLabel
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            return false
        }
    }
}
