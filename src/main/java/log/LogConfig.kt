package log

/** The log level of the file upload (android.util.Log priorities; lines below it are dropped). */
object LogConfig {
    @JvmField
    var level: Int = 0
}
