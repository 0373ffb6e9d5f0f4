/*
 * Builds the footer's views once in the constructor: a centred spinner, plus a column with the
 * error message and a retry link. showState then only switches visibility between these views and
 * the whole row for each LoadState it is given. The retry link reports through onClickListener, so
 * the adapter decides what a retry does.
 */
package ih

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.dpToPx
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R

/**
 * The footer row of a paged feed (an ExpandItem), built in code. Its state comes as a LoadState:
 * Loading or an Error "NextPage" shows a spinner while the next page loads, an Error "empty"
 * (nothing more to load) shows nothing, and any other Error shows its message with a retry; a
 * tap on the retry reports CLICK_EXPAND.
 */
class LocalExpandViewHolder(
    parent: ViewGroup,
    val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

    private val progress = ProgressBar(parent.context)
    private val message = TextView(parent.context)
    private val retry = TextView(parent.context)

    init {
        val root = itemView as FrameLayout
        root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 12dp padding around the row and a 24dp spinner centred in it.
        val padding = 12.dpToPx().toInt()
        root.setPadding(padding, padding, padding, padding)
        val size = 24.dpToPx().toInt()
        root.addView(progress, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        val column = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        message.setTextColor(ContextCompat.getColor(parent.context, R.color.t2))
        retry.setTextColor(ContextCompat.getColor(parent.context, R.color.c5))
        retry.text = parent.context.getString(R.string.App_Retry)
        // The item passed is an empty string, so the listener can tell this tap only by
        // CLICK_EXPAND.
        retry.setOnClickListener { onClickListener(it, "", ClickEvent.CLICK_EXPAND) }
        column.addView(message)
        column.addView(retry)
        root.addView(column, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
        // The column is local to init, so showState finds it again by this tag. Both places must
        // use the same tag.
        column.tag = "error"
    }

    fun showState(state: LoadState) {
        val column = (itemView as FrameLayout).findViewWithTag<View>("error")
        when {
            // An Error whose message is "NextPage" looks like Loading: spinner on, column off. For
            // example, Error(Exception("NextPage")) shows the spinner.
            state is LoadState.Loading ||
                (state is LoadState.Error && state.error.message == "NextPage") -> {
                itemView.visibility = View.VISIBLE
                progress.visibility = View.VISIBLE
                column.visibility = View.GONE
            }
            // "empty" means nothing more to load, so the whole row is hidden.
            state is LoadState.Error && state.error.message == "empty" -> {
                itemView.visibility = View.GONE
                progress.visibility = View.GONE
                column.visibility = View.GONE
            }
            // Any other error shows its message with the retry link. A null message leaves the
            // text empty.
            state is LoadState.Error -> {
                itemView.visibility = View.VISIBLE
                progress.visibility = View.GONE
                column.visibility = View.VISIBLE
                message.text = state.error.message
            }
            else -> {
                // NotLoading hides the row.
                itemView.visibility = View.GONE
                progress.visibility = View.GONE
                column.visibility = View.GONE
            }
        }
    }
}
