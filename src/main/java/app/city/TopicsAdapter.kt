/*
 * Shows a list of topic names as clickable cards. The caller fills topicsData and notifies the
 * adapter. Each bind sets the name and installs a debounced click listener, which passes the topic
 * string and FOLLOW_TOPIC to the callback held by the view holder.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.click.ClickEvent
import com.google.android.material.card.MaterialCardView
import com.talvodex.android.newstoday.R
import databinding.ItemTopicsBinding
import app.detail.cover.setDebouncedClickListener

class TopicsAdapter(
    private val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.Adapter<TopicsAdapter.TopicViewHolder>() {
    val topicsData = ArrayList<String>()

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val item = topicsData[position]
        holder.binding.topicName.text = item

        // The listener is replaced on each bind, so a recycled card reports its current topic.
        holder.binding.root.setDebouncedClickListener {
            holder.onClickLister.invoke(it, item, ClickEvent.FOLLOW_TOPIC)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_topics, parent, false)
        // The binding is built by hand: a missing topic_name view throws when the holder is
        // created.
        val topicName: TextView? = ViewBindings.findChildViewById(view, R.id.topic_name)
        if (topicName == null) {
            val resourceName = view.resources.getResourceName(R.id.topic_name)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root view is cast to MaterialCardView, so a layout with another root type fails here
        // with a ClassCastException.
        val binding = ItemTopicsBinding(view as MaterialCardView, topicName)

        return TopicViewHolder(binding, onClickListener)
    }

    override fun getItemCount(): Int {
        return topicsData.size
    }

    class TopicViewHolder(
        val binding: ItemTopicsBinding,
        val onClickLister: (View, Any, ClickEvent) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)
}
