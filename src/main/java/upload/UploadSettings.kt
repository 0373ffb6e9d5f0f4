package upload

/** Settings of the file upload: the app's package and the tag its log lines carry. */
object UploadSettings {
    @JvmField
    var appPackage: String = ""

    @JvmField
    var tag: String = ""
}
