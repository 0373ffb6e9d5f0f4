/*
 * Keeps the search view's clear icon and submit button in step with the text. After each edit,
 * empty text hides the icon and disables submit, and any other text shows the icon and enables
 * submit. Until the first edit, both keep their state from the layout.
 */
package ui.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher(private val searchView: SearchEmptyView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        if (s.isEmpty()) {
            searchView.binding.icClose.visibility = View.GONE
            searchView.binding.actionSubmit.isEnabled = false
        } else {
            searchView.binding.icClose.visibility = View.VISIBLE
            searchView.binding.actionSubmit.isEnabled = true
        }
    }
}
