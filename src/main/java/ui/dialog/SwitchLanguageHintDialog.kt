/*
 * Shows a one-time hint that links to the language settings screen. The companion's shouldShow
 * checks the device locale, the stored user_language and key_select_country values, and a shown
 * flag. show() reads and sets that same MMKV flag before the dialog appears. initView puts the
 * device language's name in the text and styles the trailing link text.
 */
package ui.dialog

import android.content.Intent
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.detail.cover.setDebouncedClickListener
import app.mainevents.BaseBindingDialog
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.settings.SelectLanguageActivity
import com.tencent.mmkv.MMKV
import java.util.Locale
import databinding.DialogHintSwitchLanguageBinding

class SwitchLanguageHintDialog : BaseBindingDialog<ViewBinding>() {


    /**
     * The flag is written before super.show, so the hint appears at most once even if it is closed
     * without a tap; a failed read counts as not shown, and a failed write still lets it show.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        var hasShowed = false
        try {
            hasShowed = MMKV.defaultMMKV()
                .decodeBool("showed_hint_switch_language", false)
        } catch (e: Exception) {
            e.toString()
        }
        if (hasShowed) return
        try {
            MMKV.defaultMMKV().encode("showed_hint_switch_language", true)
        } catch (e: Exception) {
            e.toString()
        }
        super.show(fragmentManager, tag)
    }

    override fun createBinding(): ViewBinding? {
        return DialogHintSwitchLanguageBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        (binding as DialogHintSwitchLanguageBinding?)?.apply {
            // System resources give the device locale rather than the app's;
            // getDisplayLanguage(language) names the language in that language, so a Spanish
            // device gives "español".
            val language = Resources.getSystem().configuration.locales.get(0)
            val hint =
                getString(R.string.App_Hint_Switch_Language_Content, language.getDisplayLanguage(language)) + " "
            var fullContent = hint + getString(R.string.App_Hint_Switch_Language_Content1)
            val span = SpannableString(fullContent)
            // Both spans run from hint.length to the end, so only the second string after the
            // added space is underlined and colored c5; with a 30-char hint and 45 chars in all,
            // chars 30 to 44 are styled.
            span.setSpan(UnderlineSpan(), hint.length, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(root.context, R.color.c5)),
                hint.length,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            hintContent.text = span
        }
    }

    override fun initListener() {
        (binding as DialogHintSwitchLanguageBinding?)?.apply {
            // The whole text view takes the tap, not only the styled part.
            hintContent.setDebouncedClickListener {
                startActivity(Intent(context, SelectLanguageActivity::class.java))
                dismissDialog()
            }
            actionClose.setDebouncedClickListener {
                dismissDialog()
            }
        }

    }


    companion object LanguageHintPolicy {
        //手机语言与所选语言不一致，且地区为 US / CA 并满足语言条件时，未展示过才需要提示
        fun shouldShow(): Boolean {
            val language =
                Resources.getSystem().configuration.locales[0]
            val languageSelect = try {
                MMKV.defaultMMKV().decodeString("user_language") ?: ""
            } catch (e: Exception) {
                e.toString();""
            }
            val hasShowed = try {
                MMKV.defaultMMKV()
                    .decodeBool("showed_hint_switch_language", false)
            } catch (e: Exception) {
                e.toString();false
            }
            language.toString()
            // True only when the device language differs from the selected one, both fall in the
            // country's set and the hint has not shown; an empty country counts as US. Example:
            // device es, selection en, no country gives US with {es, en}, so true if unshown;
            // device fr gives false.
            return language.language != Locale(languageSelect).language && (try {
                MMKV.defaultMMKV().decodeString("key_select_country") ?: ""
            } catch (e: Exception) {
                e.toString();""
            }.ifEmpty {
                "US"
            }.let { country ->
                if (country == "US") (
                        language.language == Locale("es").language || // US 用户手机语言为西语、英语
                                language.language == Locale("en").language) && (
                        Locale(languageSelect).language == Locale("es").language || // 语言选择西语、英语
                                Locale(languageSelect).language == Locale("en").language
                        ) && !hasShowed
                else country == "CA" && (
                        language.language == Locale("fr").language ||
                                language.language == Locale("en").language
                        ) && // 手机语言为法语、英语
                        (Locale(languageSelect).language == Locale("fr").language || // 语言选择法语、英语
                                Locale(languageSelect).language == Locale("en").language) && !hasShowed
            })
        }
    }
}
