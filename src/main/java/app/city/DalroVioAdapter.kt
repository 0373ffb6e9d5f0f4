package app.city

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.setDebouncedClickListener
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.network.rsp.DalroVioListItem

/**
 * Rows of followed cities ([add] false: a tap drops the city from this list) or of formerly
 * followed ones ([add] true: a tap follows it again). A tapped city leaves this list and goes to
 * [onClick], which hands it to the other list.
 */
class DalroVioAdapter(
    private val activity: Activity,
    private val add: Boolean,
    private val onClick: (DalroVioListItem) -> Unit,
) : RecyclerView.Adapter<DalroVioAdapter.Holder>() {

    val datas = ArrayList<DalroVioListItem?>()

    /** Whether the user moved a city into or out of this list since it was filled. */
    var hasChanged = false
        private set

    fun submitList(list: List<DalroVioListItem>?) {
        datas.clear()
        list?.let { datas.addAll(it) }
        notifyDataSetChanged()
    }

    fun add(item: DalroVioListItem) {
        datas.add(item)
        hasChanged = true
        notifyItemInserted(datas.size - 1)
    }

    fun getList(): List<DalroVioListItem> = datas.filterNotNull()

    override fun getItemCount(): Int = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_city, parent, false)
        return Holder(view, view.findViewById<View>(R.id.icon) as ImageView, view.findViewById<View>(R.id.name) as TextView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = datas[position]
        holder.name.text = item?.showName ?: ""
        holder.icon.setImageResource(if (add) R.drawable.icon_line_add else R.drawable.icon_rubbish_wire)
        holder.itemView.setDebouncedClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setDebouncedClickListener
            val city = datas.removeAt(index) ?: return@setDebouncedClickListener
            hasChanged = true
            notifyItemRemoved(index)
            onClick(city)
        }
    }

    class Holder(view: View, val icon: ImageView, val name: TextView) : RecyclerView.ViewHolder(view)
}
