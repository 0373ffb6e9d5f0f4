/*
 * Lays out one text row per language name, in the given order, inside a vertical LinearLayout that
 * becomes the popup's content; an empty list gives an empty popup. Each row's click dismisses
 * first and only then calls onSelect with its name.
 */
package popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talvodex.android.newstoday.R

/**
 * A drop-down list of language names; a tapped name goes to [onSelect] and the list closes.
 */
class LanguagePopupWindow(
    context: Context,
    languages: List<String>,
    private val onSelect: (String) -> Unit
) : PopupWindow(context) {

    init {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // 12 dp converted to pixels for the screen's density, for example 36 px at a density of 3;
        // rows get twice that on the left and right.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        for (language in languages) {
            list.addView(TextView(context).apply {
                text = language
                setTextColor(ContextCompat.getColor(context, R.color.t1))
                setPadding(padding * 2, padding, padding * 2, padding)
                setOnClickListener {
                    dismiss()
                    onSelect(language)
                }
            })
        }
        contentView = list
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.c1)))
        // With outside touches and focus, a tap elsewhere or the back key closes the popup without
        // a choice.
        isOutsideTouchable = true
        isFocusable = true
    }
}
