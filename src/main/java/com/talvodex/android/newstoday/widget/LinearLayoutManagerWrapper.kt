package com.talvodex.android.newstoday.widget

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager for lists whose data may change between a change notification
 * and the next layout (the detail page adds rows while it is scrolled): such a layout pass is
 * logged and skipped instead of ending the process.
 */
class LinearLayoutManagerWrapper(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.w("LinearLayoutManager", "layout skipped", e)
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
