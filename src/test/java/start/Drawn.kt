package start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows a list has drawn: its laid-out child views, each as the texts it shows joined by a
 * space. A list without a layout manager has no children, whatever its adapter holds.
 */
fun RecyclerView.drawnRows(): List<String> =
    (0 until childCount).map { getChildAt(it) }.filter { it.isShown && it.width > 0 && it.height > 0 }
        .map { shownTexts(it).joinToString(" ") }

/** The texts of the shown, non-empty-sized text views in [view], in layout order. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown || view.width == 0 || view.height == 0 -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Every text view in [view], shown or not, in layout order. */
fun textViews(view: View): List<TextView> = when (view) {
    is TextView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
    else -> emptyList()
}
