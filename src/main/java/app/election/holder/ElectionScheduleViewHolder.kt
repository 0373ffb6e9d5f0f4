/*
 * Holds a schedule row's binding, whose root context ElectionScheduleClickListener uses to launch
 * details.
 */
package app.election.holder

import androidx.recyclerview.widget.RecyclerView
import yh.ElectionScheduleBinding

class ElectionScheduleViewHolder(val binding: ElectionScheduleBinding): RecyclerView.ViewHolder(binding.root) {
}
