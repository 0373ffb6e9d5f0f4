package mi

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.push.receiver.TtsPushReceiver
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News

/**
 * The listening player of one news (ListenNewsFullPlayActivity): its title and source and a
 * play/pause button that hands the news to TtsPushReceiver (read aloud by TextToSpeech).
 */
class ListenNewsDialogFragment : DialogFragment() {

    var news: News? = null
    var newsType: Int = 0

    /** Runs when the dialog is closed. */
    var onDismiss: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply {
                text = news?.title
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            })
            addView(TextView(context).apply { text = news?.mediaName })
            addView(ImageView(context).apply {
                setImageResource(R.drawable.ic_play_2)
                setOnClickListener { playOrPause() }
            }, LinearLayout.LayoutParams(3 * pad, 3 * pad))
        }
    }

    /** Play toggles: the receiver stops a running reading, or starts reading this news. */
    private fun playOrPause() {
        val context = context ?: return
        TtsPushReceiver.pendingNews = news
        context.sendBroadcast(
            TtsPushReceiver.buildPlayIntent()
                .putExtra("fromNewsDetail", true)
                .setPackage(context.packageName)
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }
}
