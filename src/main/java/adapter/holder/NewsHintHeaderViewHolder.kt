package adapter.holder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A one-line hint above a list: shows the desc it is bound with.
 */
class NewsHintHeaderViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
    fun bind(desc: String) {
        textView.text = desc
    }
}
