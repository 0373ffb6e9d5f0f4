package confirm

import android.view.View
import app.detail.cover.AppDispatchers
import com.talvodex.android.newstoday.ui.news.offline.OfflineNewsActivity
import kotlinx.coroutines.launch

/**
 * The confirm button of the offline screen's dialogs; [kind] 1 deletes all offline stories.
 */
class DialogConfirmAction(
    private val activity: OfflineNewsActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> AppDispatchers.appScope.launch(AppDispatchers.exceptionHandler) {
                activity.viewModel.deleteAll()
            }
        }
    }
}
