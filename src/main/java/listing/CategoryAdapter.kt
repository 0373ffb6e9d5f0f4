package listing

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCategoryBinding
import com.talvodex.android.newstoday.network.rsp.NewsCategory
import com.talvodex.android.newstoday.network.rsp.NewsTopCategory

/**
 * The categories of the preference screen, grouped under their top categories: first the chosen
 * ones (the group whose top category id is -1, shown without a header), then the others, each
 * group under its top category's name in the groups' order. A tap on a category goes to
 * [onCategoryClick].
 */
class CategoryAdapter(
    private val activity: Activity,
    private val onCategoryClick: (NewsCategory) -> Unit,
) : RecyclerView.Adapter<CategoryAdapter.Holder>() {

    /** A header row (top category) or a category row. */
    private class Row(val header: NewsTopCategory?, val category: NewsCategory?)

    private val rows = ArrayList<Row>()

    fun submit(map: Map<NewsTopCategory, List<NewsCategory>>) {
        rows.clear()
        val groups = map.entries.sortedWith(
            compareBy<Map.Entry<NewsTopCategory, List<NewsCategory>>>({ it.key.categoryTopId != -1 }, { it.key.orderNum })
        )
        for ((top, categories) in groups) {
            if (categories.isEmpty()) continue
            if (top.categoryTopId != -1) {
                rows.add(Row(top, null))
            }
            categories.forEach { rows.add(Row(null, it)) }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position].header != null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemCategoryBinding.inflate(LayoutInflater.from(activity), parent, false)
        return Holder(binding.root)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        val header = row.header
        if (header != null) {
            holder.text.text = header.name
            holder.text.setTypeface(null, Typeface.BOLD)
            holder.text.isSelected = false
            holder.text.setOnClickListener(null)
        } else {
            val category = row.category!!
            holder.text.text = category.name
            holder.text.setTypeface(null, Typeface.NORMAL)
            holder.text.isSelected = category.isCheck
            holder.text.setOnClickListener { onCategoryClick(category) }
        }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
