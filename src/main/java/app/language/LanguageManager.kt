package app.language

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.text.TextUtils
import app.detail.cover.MmkvStore
import app.location.getLanguageForCountry
import com.talvodex.android.newstoday.core.eventbus.RestartAppCommand
import com.tencent.mmkv.MMKV
import eventbus.postEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

object LanguageManager {

    // MMKV key of the saved language
    const val USER_LANGUAGE = "user_language"
    /**
     * Map keys are what gets stored under USER_LANGUAGE and looked up in getLocale(). They can
     * differ from uploadLocal, as "pt_br" maps to "pt". Insertion order matters to
     * detectAndSaveSystemLanguage().
     */
    @JvmField
    val languages: LinkedHashMap<String, LanguageModel> = object : LinkedHashMap<String, LanguageModel>() {
        init {
            put("en", LanguageModel("en", "English"))
            put("pt_br", LanguageModel("pt", "Português"))
            put("jp", LanguageModel("jp", "日本語", "ja"))
            put("es", LanguageModel("es", "Español", "es", "US"))
            put("id", LanguageModel("id", "Bahasa Indonesia", "in"))
            put("kr", LanguageModel("kr", "한국어", "ko"))
            put("fr", LanguageModel("fr", "Français", "fr", "CA"))
        }
    }


    // Locale matched against the supported languages on the first launch
    @JvmField
    var defaultLocale: Locale = Locale.ENGLISH

    /**
     * Read persisted user language (MMKV).
     */
    fun getUserLanguage(): String {
        try {
            val lang = MMKV.defaultMMKV().decodeString(USER_LANGUAGE)
            if (lang != null) return lang
        } catch (e: Exception) {
            e.toString()
        }
        // Empty string on a null value or any exception, so callers never get null.
        return ""
    }

    /**
     * Return the effective Locale to be applied (based on saved preference or default).
     */
    fun getLocale(): Locale {
        return try {
            // One-time init for new install
            val mmkvStore = MmkvStore
            // Defaults to true, so detection runs on the first call only. The flag is cleared
            // before detecting, so a failed detection is not retried.
            if (mmkvStore.getBooleanOrDefault("is_first_set_language", true)) {
                mmkvStore.putBoolean("is_first_set_language", false)
                detectAndSaveSystemLanguage()
            }
            // Flag an app update when the saved version code differs
            if(10100003 != mmkvStore.getIntOrDefault("key_last_app_version_code", 10100003)){
                mmkvStore.putBoolean("key_update_app_now", true)
            }
            mmkvStore.putInt("key_last_app_version_code", 10100003)

            val lang = mmkvStore.getString(USER_LANGUAGE)
            val model = languages[lang]
            model.toString()
            // A missing or unknown key takes the country-based language instead of a map entry.
            val locale = if (model == null) {
                // If no language set in the app, use country-based language
                Locale(getLanguageForCountry(""))
            } else {
                when {
                    // Most specific first. "es" gives Locale("es", "US"), "id" gives Locale("in"),
                    // "en" gives Locale("en") from uploadLocal.
                    !TextUtils.isEmpty(model.androidLocal) && !TextUtils.isEmpty(model.country) -> Locale(model.androidLocal, model.country)
                    !TextUtils.isEmpty(model.androidLocal) -> Locale(model.androidLocal)
                    else -> Locale(model.uploadLocal)
                }
            }

            locale.toString()
            locale
        } catch (e: Throwable) {
            // Any Throwable, including store errors, ends in the same country-based fallback as an
            // unknown key.
            val locale = Locale(getLanguageForCountry(""))
            locale.toString()
            locale
        }
    }

    /**
     * Persist the selected language and update resources/configuration.
     *
     * @param context Application or Activity context.
     * @param select Persisted language key (one of [languages] keys).
     */
    fun setLanguage(context: Context, select: String) {
        // Failures here are swallowed, so the configuration update below still runs with whatever
        // getLocale() resolves.
        try {
            MMKV.defaultMMKV().encode(USER_LANGUAGE, select)
        } catch (e: Exception) {
            e.toString()
        }

        // Update configuration for framework components
        try {
            val app_cnx: Context = context.applicationContext
            val res = app_cnx.resources
            val dm = res.displayMetrics
            val conf = res.configuration

            // Apply desired locale to configuration
            val finalLocale = getLocale()
            // Both the legacy locale field and the LocaleList are set, together with the
            // process-wide defaults.
            conf.locale = finalLocale
            val l = LocaleList(finalLocale)
            LocaleList.setDefault(l)
            conf.setLocales(l)
            // Create new configuration context
            app_cnx.createConfigurationContext(conf)

            Locale.setDefault(finalLocale)
            // Apply configuration into the application resources
            res.updateConfiguration(conf, dm)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            MMKV.defaultMMKV().decodeString(USER_LANGUAGE)
        } catch (e: Exception) {
            e.toString()
        }

    }

    /**
     * Applies [language] (accepted by the server) to the app: it is stored and set, the open
     * screens are told to restart, and [activity] is recreated so it shows in the new language.
     */
    suspend fun updateAppLanguageCoroutine(activity: Activity, language: String) {
        setLanguage(activity, language)
        withContext(Dispatchers.Main) {
            postEvent(RestartAppCommand())
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.recreate()
            }
        }
    }

    /**
     * Wrap a base Context with a Configuration carrying the effective Locale.
     *
     * @param context Base context.
     * @return New Context with custom Configuration (locale overridden).
     */
    fun wrapContext(context: Context?): Context? {
        // A null base context passes through as null.
        if (context == null) return null

        var modifiedContext: Context = context

        try {
            val locale = getLocale()
            Locale.setDefault(locale)

            try {
                val resources = context.resources
                // Works on a copy, so the base context's own Configuration is left unchanged.
                val configuration = Configuration(resources.configuration)

                configuration.setLocale(locale)
                modifiedContext = context.createConfigurationContext(configuration)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (t: Throwable) {
            // On any failure the unmodified base context is returned.
            modifiedContext = context
        }

        return modifiedContext
    }


    /**
     * Runs once from getLocale(). It matches defaultLocale, which is Locale.ENGLISH unless
     * reassigned earlier, not the device locale. When no language matches, "jp" is saved.
     */
    fun detectAndSaveSystemLanguage() {
        val systemLocale = defaultLocale
        systemLocale.toString()
        var newLanguageToSave =  "jp"
        var useCountry = ""
        for ((_, value) in languages) {
            systemLocale.language
            if (value != null) {
                if (systemLocale.language == value.androidLocal || systemLocale.language == value.uploadLocal) {
                    // After the first language match, a later entry with the same language wins
                    // only if its country also matches. Entries are scanned in map order.
                    if (useCountry.isNotEmpty()) {
                        // 需要比较国家
                        if (systemLocale.country == value.country) {
                            systemLocale.country
                            newLanguageToSave = value.uploadLocal
                            break
                        }
                    } else {
                        // 语种匹配成功，更新预期的语种
                        newLanguageToSave = systemLocale.language
                        useCountry = newLanguageToSave
                    }
                }
            }
        }
        try {
            MMKV.defaultMMKV().encode(USER_LANGUAGE, newLanguageToSave)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
