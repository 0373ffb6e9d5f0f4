/*
 * Shows the current month as a calendar grid and lets the user pick today or an earlier day.
 * initView builds a flat list of ItemBean cells in this order: weekday headers, trailing days of
 * the previous month, every day of this month, then leading days of the next month. It hands that
 * list to CalendarAdapter, which binds each cell into a DayViewHolder. A tap on a clickable cell
 * goes through the adapter's lambda to listener and closes the dialog, and a tap on the root view
 * also closes it.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.detail.cover.AppDispatchers
import app.detail.cover.setDebouncedClickListener
import com.talvodex.android.newstoday.R
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mainevents.BaseBindingDialog
import yh.DialogHomeCalendarViewBinding
import yh.LayoutHomeCalendarItemViewBinding

class HomeCalendarDialog : BaseBindingDialog<ViewBinding>() {

    /**
     * One grid cell. str is the shown text, either a day number or a weekday name. testColorInt is
     * a resolved color int, bgDrawableRes is a drawable id where 0 means no background, and
     * isClickable decides whether the cell accepts taps.
     */
    data class ItemBean(
        val str: String,
        val testColorInt: Int,
        val bgDrawableRes: Int,
        val isClickable: Boolean
    )

    interface OnDateSelectedListener {
        fun onDaySelected(day: Int)
    }

    /**
     * Receives the chosen day of the current month. When it is null, a valid tap still dismisses
     * the dialog.
     */
    var listener: OnDateSelectedListener? = null

    override fun createBinding(): ViewBinding {
        return DialogHomeCalendarViewBinding.inflate(LayoutInflater.from(context))
    }

    override fun initListener() {
        (binding as DialogHomeCalendarViewBinding?)?.root?.setDebouncedClickListener {
            dismissDialog()
        }
    }

    override fun initView() {
        val vb = binding as DialogHomeCalendarViewBinding? ?: return
        AppDispatchers.appScope.launch {
            val daysList = mutableListOf<ItemBean>()
            val context = vb.root.context

            val calendar = Calendar.getInstance()
            // MONTH is zero-based (January is 0), which is why it indexes monthIds directly
            // further down.
            val currentMonth = calendar.get(Calendar.MONTH)
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

            // Move to the last day of the current month
            calendar.add(Calendar.MONTH, 1)
            // Setting day 1 before stepping back avoids month-length clamping. On 31 January,
            // adding a month gives 28 or 29 February, day 1 gives 1 February, and minus one day
            // gives 31 January, the wanted last day.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            val daysInMonth = calendar.get(Calendar.DAY_OF_MONTH)
            // DAY_OF_WEEK runs from Sunday (1) to Saturday (7), so this is the column of the
            // month's last day in a Sunday-first week.
            val lastDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

            for (day in 1..daysInMonth) {
                val isPast = day < currentDay
                val isToday = day == currentDay

                val textColor = when {
                    isPast -> ContextCompat.getColor(context, R.color.t1)
                    isToday -> ContextCompat.getColor(context, R.color.c1)
                    else -> ContextCompat.getColor(context, R.color.t4)
                }

                val bgRes = if (isToday) R.drawable.bg_oval_c5 else 0
                // Only today and earlier days can be selected; future days are shown but ignore
                // taps.
                val clickable = isPast || isToday

                daysList.add(ItemBean(day.toString(), textColor, bgRes, clickable))
            }

            // Fill the last week with the first days of the next month
            val emptyDaysAtEnd = 7 - lastDayOfWeek
            // Example: a month ending on Wednesday (4) leaves 3 cells, filled with 1, 2 and 3. A
            // month ending on Saturday leaves 0 cells and adds nothing.
            if (emptyDaysAtEnd > 0) {
                for (i in 1..emptyDaysAtEnd) {
                    daysList.add(ItemBean(i.toString(), ContextCompat.getColor(context, R.color.t4), 0, false))
                }
            }

            // Fill the first week with the last days of the previous month
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            // calendar still sits in the current month, so day 1 is its first day. A month
            // starting on Tuesday (3) needs 2 leading cells.
            val emptyDaysAtStart = calendar.get(Calendar.DAY_OF_WEEK) - 1
            if (emptyDaysAtStart > 0) {
                for (i in 1..emptyDaysAtStart) {
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                    val prevDay = calendar.get(Calendar.DAY_OF_MONTH)
                    // Each step goes one day further back and inserts at index 0, so the previous
                    // month's days end up in ascending order. For a 31-day previous month and 2
                    // cells, 31 is inserted first, then 30 before it.
                    daysList.add(0, ItemBean(prevDay.toString(), ContextCompat.getColor(context, R.color.t4), 0, false))
                }
            }

            daysList.add(0, ItemBean(context.getString(R.string.App_Date_Saturday), ContextCompat.getColor(context, R.color.c7_7), 0, false))
            daysList.add(0, ItemBean(context.getString(R.string.App_Date_Friday), ContextCompat.getColor(context, R.color.c7_6), 0, false))
            daysList.add(0, ItemBean(context.getString(R.string.App_Date_Thursday), ContextCompat.getColor(context, R.color.c7_5), 0, false))
            daysList.add(0, ItemBean(context.getString(R.string.App_Date_Wednesday), ContextCompat.getColor(context, R.color.c7_4), 0, false))
            daysList.add(0, ItemBean(context.getString(R.string.App_Date_Tuesday), ContextCompat.getColor(context, R.color.c7_3), 0, false))
            daysList.add(0, ItemBean(context.getString(R.string.App_Date_Monday), ContextCompat.getColor(context, R.color.c7_2), 0, false))
            // The headers are inserted at index 0 in reverse, which leaves Sunday through Saturday
            // first and matches the Sunday-first counting above. Example: a 30-day month starting
            // on Tuesday gives 7 + 2 + 30 + 3 = 42 cells.
            daysList.add(0, ItemBean(context.getString(R.string.App_Date_Sunday), ContextCompat.getColor(context, R.color.c7_1), 0, false))

            // View updates are switched to the main thread. The list is fully built before this
            // point and is not changed afterwards.
            withContext(Dispatchers.Main) {
                val monthIds = intArrayOf(
                    R.string.App_Jan, R.string.App_Feb, R.string.App_Mar, R.string.App_Apr,
                    R.string.App_May, R.string.App_Jun, R.string.App_Jul, R.string.App_Aug,
                    R.string.App_Sept, R.string.App_Oct, R.string.App_Nov, R.string.App_Dec
                )
                vb.tvMonth.setText(monthIds[currentMonth])
                vb.list.adapter = CalendarAdapter(daysList) { item ->
                    val dayInt = item.str.toIntOrNull()
                    if (dayInt != null) {
                        listener?.onDaySelected(dayInt)
                        dismissDialog()
                    }
                }
            }
        }
    }

    class CalendarAdapter(
        private val itemList: List<ItemBean>,
        private val onItemClick: (ItemBean) -> Unit
    ) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            return DayViewHolder(
                LayoutHomeCalendarItemViewBinding.inflate(LayoutInflater.from(parent.context)),
                onItemClick
            )
        }

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            // Holders are created only by onCreateViewHolder, so this cast always holds.
            val dayHolder = holder as DayViewHolder
            val item = itemList[position]
            // The click listener is set once in the holder's init, so storing the current item
            // here makes a recycled holder report the right cell.
            dayHolder.item = item
            dayHolder.itemBinding.root.isEnabled = item.isClickable
            // Both flags are reset on every bind because recycled views keep the previous cell's
            // state.
            dayHolder.itemBinding.root.isClickable = item.isClickable

            dayHolder.itemBinding.tvCalendarDay.apply {
                text = item.str
                setTextColor(item.testColorInt)
                // A resource id of 0 removes the background, which clears the today oval from a
                // reused view.
                setBackgroundResource(item.bgDrawableRes)
            }
        }

        override fun getItemCount() = itemList.size
    }

    class DayViewHolder(
        val itemBinding: LayoutHomeCalendarItemViewBinding,
        private val onItemClick: (ItemBean) -> Unit
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Null until the holder is first bound; taps are ignored while it is null.
         */
        var item: ItemBean? = null

        init {
            itemBinding.root.setDebouncedClickListener { _ ->
                item?.let { onItemClick(it) }
            }
        }
    }
}
