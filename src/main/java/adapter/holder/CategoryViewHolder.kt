/*
 * Styles a category item whose root view is a TextView. One method switches between selected and
 * unselected colours, and the other sets a light or dark drawable background. Whichever of the two
 * is called last decides the background.
 */
package adapter.holder

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.network.rsp.NewsTopCategory
import app.databinding.ItemCategoryBinding

class CategoryViewHolder(
    val context: Context,
    val binding: ItemCategoryBinding,
    val onClickListener: (Int, NewsTopCategory) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Selected uses t1 text on c1 and unselected uses t2 on c2; the flat colour replaces any
     * drawable set by setBackgroundStyle.
     */
    fun setSelectedState(isSelected: Boolean) {
        val tv = binding.root
        if (isSelected) {
            tv.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.t1
                )
            )
            tv.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.c1
                )
            )
        } else {
            tv.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.t2
                )
            )
            tv.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.c2
                )
            )
        }
    }

    /**
     * Text colour is t2 in both cases; isDark false picks ic_shape_discovery_1, and true picks
     * ic_shape_discovery_2.
     */
    fun setBackgroundStyle(isDark: Boolean) {
        val tv = binding.root
        tv.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.t2
            )
        )
        if (!isDark) {
            tv.setBackgroundResource(R.drawable.ic_shape_discovery_1)
        } else {
            tv.setBackgroundResource(R.drawable.ic_shape_discovery_2)
        }
    }
}
