/*
 * Passes the tapped category and the adapter position captured at creation to the category
 * holder's callback; the view is ignored.
 */
package adapter.holder

import com.talvodex.android.newstoday.network.rsp.NewsTopCategory
import kotlin.jvm.internal.Lambda

class CategoryClickHandler(
    val holder: CategoryViewHolder,
    val position: Int,
    val category: NewsTopCategory
) : Lambda<Unit>(1), (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        holder.onClickListener.invoke(position, category)
    }
}
