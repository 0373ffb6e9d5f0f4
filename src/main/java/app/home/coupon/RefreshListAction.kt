/*
 * Requests the next coupon page for the fragment's category and appends it to the adapter's
 * current list. Nothing happens while the fragment lacks a category or an adapter.
 */
package app.home.coupon

import app.detail.cover.AppDispatchers
import app.detail.cover.isDoubleTap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RefreshListAction(private val fragment: ConsumeCategoryFragment) : () -> Unit {
	override fun invoke() {
		// After a double tap, the load waits 500 ms before running. Both branches then make the
		// same call with reset false.
		if (isDoubleTap()) {
			AppDispatchers.appScope.launch {
				delay(500L)
				val category = fragment.category
				if (category != null) {
					val adapter = fragment.adapter
					if (adapter != null) {
						val couponViewModel = fragment.viewModel
						val currentList = adapter.currentList
						couponViewModel.loadCoupons(category, currentList, false)
					}
				}
			}
		} else {
			fragment.category?.type
			val category = fragment.category
			if (category != null) {
				val adapter = fragment.adapter
				if (adapter != null) {
					val couponViewModel = fragment.viewModel
					val currentList = adapter.currentList
					couponViewModel.loadCoupons(category, currentList, false)
				}
			}
		}
	}
}
