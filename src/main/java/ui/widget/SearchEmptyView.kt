/*
 * Shows an empty search result with an input row. init inflates the layout and calls initViews,
 * which checks the children, stores the binding and wires the input and buttons. SearchTextWatcher
 * toggles the clear icon and the submit button as the text changes. Submit reports the trimmed
 * text and the clean row reports an empty string, both through onKeywordListener, which attachTo
 * sets.
 */
package ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.talvodex.android.newstoday.R
import databinding.SearchEmptyBinding

class SearchEmptyView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(
    context,
    null,
    NO_VALUE

) {

    /**
     * Until it is set, the ?. calls drop every keyword.
     */
    var onKeywordListener: KeywordListener? = null
    /**
     * Public because SearchTextWatcher reads icClose and actionSubmit through it.
     */
    lateinit var binding: SearchEmptyBinding

    private fun initViews(view: View) {
        // 查找必需的子视图，缺失时抛出异常
        binding = run bind@{
            // Each step names the next required child. content_input, tv_empty_view and
            // tv_hint_add are checked but not kept.
            var missingId = R.id.action_submit
            val actionSubmit = ViewBindings.findChildViewById<TextView>(view, R.id.action_submit)
            if (actionSubmit != null) {
                missingId = R.id.content_input
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_input) != null) {
                    missingId = R.id.et_key
                    val etKey = ViewBindings.findChildViewById<EditText>(view, R.id.et_key)
                    if (etKey != null) {
                        missingId = R.id.ic_close
                        val icClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_close)
                        if (icClose != null) {
                            missingId = R.id.layout_clean
                            val layoutClean = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_clean)
                            if (layoutClean != null) {
                                missingId = R.id.tv_empty_view
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_empty_view) != null) {
                                    missingId = R.id.tv_hint_add
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_hint_add) != null) {
                                        missingId = R.id.view_line
                                        val viewLine = ViewBindings.findChildViewById<View>(view, R.id.view_line)
                                        if (viewLine != null) {
                                            // The root must be a ConstraintLayout, or the cast
                                            // throws.
                                            return@bind SearchEmptyBinding(
                                                view as ConstraintLayout,
                                                actionSubmit,
                                                etKey,
                                                icClose,
                                                layoutClean,
                                                viewLine
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // 输入 编辑框监听
        binding.etKey.addTextChangedListener(SearchTextWatcher(this))
        // 搜索按钮点击
        binding.actionSubmit.setOnClickListener {
            // Input "  news " reports "news", and input of spaces only reports an empty string
            // even though submit is enabled.
            onKeywordListener?.onKeywordChanged(binding.etKey.text.toString().trim())
        }

        binding.layoutClean.setOnClickListener {
            // Reports an empty keyword but leaves etKey's text as it is.
            onKeywordListener?.onKeywordChanged("")
        }

    }


    fun attachTo(parent: ViewGroup?, keywordListener: KeywordListener) {
        parent?.addView(
            this,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        onKeywordListener = keywordListener
        bringToFront()
    }

    /**
     * setText fires the TextWatcher, so an empty searchKey hides the clear icon and disables
     * submit.
     */
    fun setDefaultInput(searchKey: String) {
        binding.etKey.setText(searchKey)
    }

    /**
     * Inflated with attachToRoot false and added by hand; binding exists once initViews returns.
     */
    init {
        // 初始化
        val layout = LayoutInflater.from(context).inflate(
            R.layout.layout_common_search_empty, this, false
        )
        addView(layout)
        initViews(layout)
    }

    companion object {
        /**
         * Passed as defStyleAttr; 0 means no default style attribute.
         */
        const val NO_VALUE = 0
    }

}
