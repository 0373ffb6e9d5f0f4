/*
 * Dialog with a text field for the user's query, a submit button and a close action. The submit
 * button stays disabled while the field is empty: initView sets this at setup and
 * SearchTextWatcher keeps it in step on each edit. Submitting trims the text, passes it to
 * onSubmit and dismisses the dialog. Each show logs an analytics event and clears the field.
 */
package ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.detail.cover.AnalyticsTracker
import app.detail.cover.setDebouncedClickListener
import com.talvodex.android.newstoday.R
import app.mainevents.BaseBindingDialog
import yh.DialogSearchCityNoFindBinding

class SearchCityDialog : BaseBindingDialog<ViewBinding>() {

	/**
	 * Receives the trimmed, non-empty query. If it is unset, submitting still dismisses the
	 * dialog.
	 */
	var onSubmit: ((String) -> Unit)? = null

	override fun createBinding(): ViewBinding {
		return DialogSearchCityNoFindBinding.inflate(LayoutInflater.from(context))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setDialogTheme(R.style.DialogThemeStatus)
	}

	override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Resize the dialog when the soft keyboard is shown
		dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
	}

	override fun initView() {
		(binding as DialogSearchCityNoFindBinding?)?.apply {
			// Sets the starting state before any typing, because the watcher reacts only to later
			// changes.
			tvSubmit.isEnabled = (etReportContent.text?.length ?: 0) > 0
		}
	}

	override fun onShowDialog(manager: FragmentManager) {
		super.onShowDialog(manager)
		// Clearing the field on the following line also fires the watcher, which disables submit
		// again. The safe calls skip the clearing when no binding exists yet.
		AnalyticsTracker.logEvent("Nocity-Show", "style", "Dialoge")
		(binding as DialogSearchCityNoFindBinding?)?.etReportContent?.setText("")
	}

	override fun initListener() {
		(binding as DialogSearchCityNoFindBinding?)?.apply {
			tvSubmit.setDebouncedClickListener {
				AnalyticsTracker.logEvent("Nocity-Submit_Click", "style", "Dialoge")
				val query = etReportContent.text?.toString()?.trim() ?: ""
				// Whitespace-only input enables the button, because the watcher checks raw length.
				// Here it trims to empty and is ignored, and the dialog stays open.
				if (query.isNotEmpty()) {
					onSubmit?.invoke(query)
					dismissDialog()
				}
			}
			etReportContent.addTextChangedListener(SearchTextWatcher(this))
			actionClose.setDebouncedClickListener {
				dismissDialog()
			}
		}
	}

	class SearchTextWatcher(private val binding: DialogSearchCityNoFindBinding) : TextWatcher {
		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

		override fun afterTextChanged(s: Editable?) {
			// Only the raw length is checked, not trimmed content.
			binding.tvSubmit.isEnabled = (s?.length ?: 0) > 0
		}
	}
}
