/*
 * Lets the user pick the app language from radio buttons. The stored country decides which of the
 * Spanish and French buttons are visible, each button gets a flag for the user's last country, and
 * the button for the stored language is checked. Checked changes go to LanguageRadioListener, and
 * values arriving on appLanguageResult either restore the selection or apply a new language.
 */
package com.talvodex.android.newstoday.ui.settings

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityLanguageSelectBinding
import app.detail.cover.dpToPx
import ui.dialog.LoadingDialogFragment
import util.GsonUtil
import app.language.LanguageManager
import app.location.CountryCityHelper
import app.news.api.UserSession
import app.settings.LanguageRadioListener
import app.ui.click.BaseBindingActivity
import app.ui.observer.UserInfoViewModel
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.AuthModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectLanguageActivity : BaseBindingActivity<ActivityLanguageSelectBinding>() {

    val languageViewModel: UserInfoViewModel by viewModels()
    /**
     * Created on the first showLoadingDialog call and reused after that; while it is null, the
     * dismiss in loadData does nothing.
     */
    var loadingDialog: LoadingDialogFragment? = null
    companion object {
        const val defaultPosition: Int = 0
    }

    /**
     * Puts the flag, scaled to flagW by flagH pixels, on the left of the button and the
     * language_style drawable on the right. flagRes must resolve to a BitmapDrawable, or the cast
     * throws.
     */
    fun styleRadioButton(radioButton: RadioButton, flagRes: Int, flagW: Int, flagH: Int) {
        val countryFlagBitmap: Bitmap =
            (ContextCompat.getDrawable(radioButton.context, flagRes) as BitmapDrawable).bitmap
        val scaledCountryFlag = BitmapDrawable(
            radioButton.resources,
            Bitmap.createScaledBitmap(countryFlagBitmap, flagW, flagH, true)
        )
        scaledCountryFlag.setBounds(0, 0, flagW, flagH)
        val rightDrawable = getDrawable(R.drawable.language_style)

        radioButton.compoundDrawablePadding = 12.dpToPx().toInt()
        radioButton.setCompoundDrawablesWithIntrinsicBounds(
            scaledCountryFlag,
            null,
            rightDrawable,
            null
        )
    }

    /**
     * Creates and stores the dialog only on first use.
     */
    fun showLoadingDialog() {
        (loadingDialog ?: LoadingDialogFragment().also { loadingDialog = it })
            .show(supportFragmentManager)
    }

    fun refreshLanguageSelection() {
        // Falls back to the stored auth model when no user is cached yet
        val user = UserSession.currentUser ?: run {
            val authJson = try {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            } catch (e: Exception) {
                ""
            }
            // Unparsable JSON becomes null, so the session user stays unset and the flag step
            // below is skipped.
            val authModel = try {
                GsonUtil.getGson().fromJson(authJson, AuthModel::class.java)
            } catch (e: Exception) {
                null
            }
            UserSession.currentUser = authModel?.user
            UserSession.currentUser
        }

        if (user != null) {
            // All three buttons get the same flag, taken from the user's last country rather than
            // from the language, at 38 by 22 dp.
            CountryCityHelper.getFlagResId(user.lastCountry).also { flagRes ->
                styleRadioButton(binding.rbEn, flagRes, 38.dpToPx().toInt(), 22.dpToPx().toInt())

                styleRadioButton(binding.rbFr, flagRes, 38.dpToPx().toInt(), 22.dpToPx().toInt())
                styleRadioButton(binding.rbEs, flagRes, 38.dpToPx().toInt(), 22.dpToPx().toInt())
            }
        }

        // Only "es" and "fr" select their own buttons; any other value checks English. A check
        // that changes the selection also fires the group's checked-change listener if one is set.
        val cacheLanguage = LanguageManager.getUserLanguage()
        when (cacheLanguage) {
            "es" -> {
                binding.radioGroup.check(binding.rbEs.id)
            }
            "fr" -> {
                binding.radioGroup.check(binding.rbFr.id)
            }
            else -> {
                binding.radioGroup.check(binding.rbEn.id)
            }
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivityLanguageSelectBinding {
        return ActivityLanguageSelectBinding.inflate(layoutInflater, parent, false)
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Select_Language))

        mToolbarBinding.actionRightMainMenu.apply {
            isVisible = false
        }

        // The selected country comes from storage; a missing key, a read error or an empty value
        // all default to "US".
        val userCountry: String = (try {
            MMKV.defaultMMKV().decodeString("key_select_country") ?: ""
        } catch (e: Exception) {
            ""
        }).ifEmpty { "US" }

       // US shows Spanish and hides French, CA does the reverse, and any other country hides both;
       // the English button's visibility is not touched here.
       if (userCountry =="US"){
           binding.rbEs.apply {
               isVisible = true
           }
           binding.rbFr.apply {
               isVisible = false
           }
       }else if(userCountry =="CA"){
           binding.rbEs.apply {
               isVisible = false
           }
           binding.rbFr.apply {
               isVisible = true
           }
       }else{
           binding.rbEs.apply {
               isVisible = false
           }

           binding.rbFr.apply {
               isVisible = false
           }
       }

        refreshLanguageSelection()

    }

    override fun loadData() {
        binding.radioGroup.setOnCheckedChangeListener(LanguageRadioListener(this))

        languageViewModel.appLanguageResult.observe(this@SelectLanguageActivity) { language ->
            loadingDialog?.dismiss()
            // An empty result puts the radio group back on the stored language; a result equal to
            // the stored language needs no change.
            if (language.isEmpty()) {
                refreshLanguageSelection()
            } else if (language != LanguageManager.getUserLanguage()) {
                // The language update runs off the main thread. The screen recreated by it keeps
                // the view model and gets the same result again: by then it is the stored language.
                lifecycleScope.launch(Dispatchers.IO) {
                    LanguageManager.updateAppLanguageCoroutine(this@SelectLanguageActivity, language)
                }
            }
        }
    }

}
