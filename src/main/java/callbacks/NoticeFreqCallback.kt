package callbacks

/** Told the index (0 low, 1 normal, 2 high) the reader picks in the push-frequency picker. */
interface NoticeFreqCallback {
    fun onNoticeFreqSelected(freq: Int)
}
