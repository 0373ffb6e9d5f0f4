package mi

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.mainevents.BaseBindingDialog
import app.push.receiver.TtsPushReceiver
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News

/**
 * Offers [news] for listening: its title, with a button that hands it to the read-aloud player
 * (TtsPushReceiver, as the listen button of the news page does) and one that closes. [onDismiss]
 * runs whenever the dialog goes away.
 */
class ListenNewsDialogFragment : BaseBindingDialog<ViewBinding>() {

    var news: News? = null
    var newsType: Int = 0
    var onDismiss: (() -> Unit)? = null

    override fun createBinding(): ViewBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(news?.title)
            .setPositiveButton(R.string.listen_news_play) { _, _ ->
                TtsPushReceiver.pendingNews = news
                val intent = TtsPushReceiver.buildPlayIntent()
                intent.putExtra("fromNewsDetail", true)
                NewsApplication.getContext().sendBroadcast(intent)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }
}
