/*
 * Lists the readers BlockManager reports as blocked, in a RecyclerView built in code instead of
 * from a layout. refresh() reads the blocked list again, gives the adapter a copy, and shows the
 * empty text when the list is empty. It runs once in init() and again after every unblock, so the
 * list always reflects BlockManager's answer at that moment.
 */
package com.talvodex.android.newstoday.ui.settings

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.detail.cover.AnalyticsTracker
import app.ui.click.BaseBindingActivity
import com.talvodex.android.newstoday.R
import util.BlockManager

/**
 * The readers this reader blocked; a tap on "Unblock" lifts the block. With nobody blocked, the
 * empty text shows.
 */
class BlackListActivity : BaseBindingActivity<BlackListActivity.Binding>() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, BlackListActivity::class.java))
        }
    }

    /** The screen's views, built in code: the list and its empty text. */
    class Binding(private val root: FrameLayout, val list: RecyclerView, val emptyView: TextView) : ViewBinding {
        override fun getRoot(): View = root
    }

    /**
     * One adapter for the life of the screen; refresh() only swaps its data.
     */
    private val adapter = BlockedUserAdapter()

    /**
     * The list and the empty text both fill the root and overlap. The empty text starts hidden
     * until refresh() decides.
     */
    override fun createBinding(parent: ViewGroup?): Binding {
        val root = FrameLayout(this)
        val list = RecyclerView(this)
        val empty = TextView(this).apply {
            setText(R.string.App_NoData)
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        root.addView(list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        root.addView(empty, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        return Binding(root, list, empty)
    }

    override fun init() {
        // Hides the toolbar's main menu action on this screen.
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        refresh()
    }

    override fun loadData() {
        // Only logs the screen-shown event; the data is loaded in init().
        AnalyticsTracker.logEvent("Me_Setup_BlockList_Show")
    }

    /**
     * Reads the blocked users from BlockManager again each time rather than editing the adapter's
     * list.
     */
    private fun refresh() {
        val users = BlockManager.getBlockedUsers()
        adapter.submit(users)
        // With no blocked users, the empty text covers the empty list.
        binding.emptyView.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class BlockedUserAdapter : RecyclerView.Adapter<BlockedUserAdapter.Holder>() {
        private val users = ArrayList<BlockManager.BlockedUser>()

        /**
         * Copies the elements into its own list, so later changes to the caller's list do not
         * reach the adapter. Every row is redrawn.
         */
        fun submit(list: List<BlockManager.BlockedUser>) {
            users.clear()
            users.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // 16 dp of padding: 48 px at density 3.
            val pad = (16 * resources.displayMetrics.density).toInt()
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad, pad, pad)
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
            val name = TextView(parent.context)
            val action = TextView(parent.context)
            // Weight 1 lets the name take the free width and pushes the action text to the end of
            // the row.
            row.addView(name, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(action)
            return Holder(row, name, action)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val user = users[position]
            holder.name.text = user.userName
            // The unblock text is formatted with the user's name.
            holder.action.text = getString(R.string.App_UnblockUser_User, user.userName)
            holder.action.setOnClickListener {
                BlockManager.unblock(user.userId)
                // Rebuilds the whole list after the unblock. Removing the last blocked user brings
                // up the empty text.
                refresh()
            }
        }

        inner class Holder(view: View, val name: TextView, val action: TextView) : RecyclerView.ViewHolder(view)
    }
}
