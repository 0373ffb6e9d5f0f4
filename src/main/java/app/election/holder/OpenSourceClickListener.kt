/*
 * A click handler that opens the detail's sourceUrl through an ACTION_VIEW intent, letting
 * whichever app handles that URI show it.
 */
package app.election.holder

import android.content.Intent
import android.net.Uri
import android.view.View
import com.talvodex.android.newstoday.model.election.ElectionCandidateDetail

class OpenSourceClickListener(
    private val detail: ElectionCandidateDetail
): (View)->Unit {
    override fun invoke(view: View) {
        val context = view.context
        val url = detail.sourceUrl
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // This flag is set because view.context is not checked to be an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any exception from building or starting the intent, such as no app handling the URI,
            // is printed, and the tap then does nothing.
            e.printStackTrace()
        }
    }
}
