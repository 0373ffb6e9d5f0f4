/*
 * Runs NewsViewModel.updateNoticeRemind as a suspend call, adding nothing else.
 */
package app.ui.callbacks

class NoticeRemindCoroutine2(private val viewModel: NewsViewModel) {
    suspend fun run() {
        viewModel.updateNoticeRemind()
    }
}
