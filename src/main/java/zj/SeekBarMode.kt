package zj

/** The three looks of SeekBarModeView: thin (SMALL), medium (NORMAL) and thick (LARGE) track. */
enum class SeekBarMode {
    SMALL,
    NORMAL,
    LARGE
}
