/*
 * Lets the user choose news interest categories and saves the choice when the screen is paused.
 * init asks the view model to load categories; each time that list arrives, top-level groups are
 * rebuilt from an MMKV-cached array, saved preference ids are marked checked, and a map from top
 * category to categories is handed to the adapter. onPause saves the checked list only while
 * changed is true. The save result either posts a PreferenceEvent and finishes, or shows a failure
 * toast.
 */
package com.talvodex.android.newstoday.ui.settings

import election.ElectionSingleCandidateObserver
import app.news.api.UserSession
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.click.BaseBindingActivity
import eventbus.EventBus
import eventbus.EventBusHolder
import com.google.gson.reflect.TypeToken
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.PreferenceEvent
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.network.rsp.NewsCategory
import com.talvodex.android.newstoday.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV
import app.detail.cover.AnalyticsTracker
import app.detail.cover.MmkvStore
import app.detail.cover.showToastText
import databinding.PreferenceSettingsBinding
import util.GsonUtil
import listing.CategoryAdapter
import app.settings.PreferenceViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PreferenceSettingsActivity : BaseBindingActivity<PreferenceSettingsBinding>() {
    private val viewModel by viewModels<PreferenceViewModel>()
    /**
     * onPause saves only while this is true; the save-result observer sets it back to false.
     */
    var changed = false
    var categories: List<NewsCategory> = mutableListOf()
    var checkedCategories = arrayListOf<NewsCategory>()
    /**
     * Checked categories sit under defaultTopCategory; each unchecked category sits under the
     * cached top category whose categoryTopId matches its own.
     */
    var topCategoryMap = hashMapOf<NewsTopCategory, ArrayList<NewsCategory>>()
    /**
     * Deep copies taken right after checking, so onPause can compare against the check states from
     * when the screen opened even after the live objects change.
     */
    var originPreferences = mutableListOf<NewsCategory>()
    /**
     * Synthetic key that never comes from the cache, used only to group the checked categories.
     */
    val defaultTopCategory = NewsTopCategory(-1, ArrayList(), 1000000)
    var adapter: CategoryAdapter? = null

    override fun init() {
        // A missing extra becomes an empty string, so the analytics value is never null.
        val from = intent.getStringExtra("KEY_FROM") ?: ""
        AnalyticsTracker.logEvent("NewsPreference_Show",
            "From", from)
        setToolbarTitle(getString(R.string.App_Interest_Select))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Loading starts before the observer is attached; LiveData still hands the latest value to
        // the observer once it becomes active.
        viewModel.loadPreferenceContent()
        // Read once here; every later emission of the category list reuses this snapshot.
        val preferenceCategories = UserSession.getPreferenceCategories()
        binding.contentList.layoutManager = LinearLayoutManager(this)
        viewModel.categories
            .observe(this, Observer { list ->
                //读取缓存的顶级分类列表，读取失败时上报并清除缓存
                val topCategoryList = ArrayList<NewsTopCategory>()
                var tempValue = ""
                try {
                    // A missing or unreadable count gives 0, so the loop is skipped and no groups
                    // are built.
                    val size = try {
                        MMKV.defaultMMKV().decodeInt("key_cache_news_media_category_top_list_v2_array_index")
                    } catch (e: Exception) {
                        0
                    }
                    // Entries are stored under the base key with the index appended, so a count of
                    // 3 reads suffixes 0, 1 and 2.
                    for (index in 0 until size) {
                        tempValue = try {
                            MMKV.defaultMMKV().decodeString("key_cache_news_media_category_top_list_v2$index") ?: ""
                        } catch (e: Exception) {
                            ""
                        }
                        // Empty entries are skipped. Malformed JSON throws to the outer catch,
                        // which keeps the groups already parsed but drops the rest.
                        if (!TextUtils.isEmpty(tempValue)) {
                            val gson = GsonUtil.getGson()
                            topCategoryList.add(gson.fromJson(tempValue, object : TypeToken<NewsTopCategory>() {}.type))
                        }
                    }
                } catch (e: Throwable) {
                    try {
                        val reporter = FirebaseCrashlytics.getInstance()
                        // If no user is in the session, it is restored from the cached auth model
                        // so the crash report can carry it; this also sets the global session
                        // user.
                        if (UserSession.currentUser == null) {
                            val authJson = try {
                                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                            } catch (ex: Exception) {
                                ""
                            }
                            val authModel = try {
                                GsonUtil.getGson().fromJson(authJson, AuthModel::class.java)
                            } catch (ex: Exception) {
                                null
                            }
                            UserSession.currentUser = authModel?.user
                        }
                        val user = UserSession.currentUser
                        reporter.setCustomKey("User", user?.toString() ?: "")
                        FirebaseCrashlytics.getInstance().setCustomKey("Data",
                            "MMKV getArray key key_cache_news_media_category_top_list_v2, tempValue $tempValue, class ${NewsTopCategory::class}")
                        FirebaseCrashlytics.getInstance().recordException(e)
                        val mmkv = MMKV.defaultMMKV()
                        val size = try {
                            MMKV.defaultMMKV().decodeInt("key_cache_news_media_category_top_list_v2_array_index")
                        } catch (ex: Exception) {
                            0
                        }
                        // All indexed entries are removed, then the count key, so the next load
                        // starts from an empty cache.
                        for (index in 0 until size) {
                            mmkv.removeValueForKey("key_cache_news_media_category_top_list_v2$index")
                        }
                        mmkv.removeValueForKey("key_cache_news_media_category_top_list_v2_array_index")
                    } catch (ex: Exception) {
                    }
                }
                // Category id 1801 is left out of everything shown, copied and saved.
                categories = list.filterNot { category -> category.id == 1801 }
                preferenceCategories?.let { preferenceIds ->
                    for (preferenceId in preferenceIds) {
                        for (category in categories) {
                            if (preferenceId == category.id) {
                                category.isCheck = true
                                checkedCategories.add(category)
                            }
                        }
                    }
                }
                originPreferences = ArrayList(categories.size)
                for (category in categories) {
                    originPreferences.add(category.deepCopy())
                }
                val selectedList = ArrayList<NewsCategory>()
                // Copied so the list held in the map is separate from checkedCategories.
                selectedList.addAll(checkedCategories)
                topCategoryMap[defaultTopCategory] = selectedList
                val categoryList = ArrayList<NewsCategory>()
                for (category in categories) {
                    if (!category.isCheck) {
                        categoryList.add(category)
                    }
                }
                // Unchecked categories with no matching cached top category are never added to the
                // map. With an empty cache, only the checked group is submitted.
                for (category in categoryList) {
                    for (topCategory in topCategoryList) {
                        if (category.categoryTopId == topCategory.categoryTopId) {
                            if (topCategoryMap.containsKey(topCategory)) {
                                topCategoryMap[topCategory]?.add(category)
                            } else {
                                val categories = ArrayList<NewsCategory>()
                                categories.add(category)
                                topCategoryMap[topCategory] = categories
                            }
                        }
                    }
                }
                adapter = CategoryAdapter(this, CategoryClickListener(this, topCategoryList))
                binding.contentList.adapter = adapter
                adapter?.submit(topCategoryMap)
            })

        viewModel.saveLiveData
            .observe(this, ElectionSingleCandidateObserver({ it: Boolean? ->
                changed = false
                when (it) {
                    true -> {
                        // Posted by class name on the channel before finishing, so other listeners
                        // can react to the new preferences.
                        PreferenceEvent().apply {
                            (EventBusHolder.get() as EventBus?)?.channel(true)?.post(PreferenceEvent::class.java.name, this)
                        }
                        finish()
                    }
                    false -> {
                        showToastText(getString(R.string.App_Preference_Failed_Content))
                    }
                    // A null result is ignored and leaves the screen open.
                    null -> {}
                }
            }, 3))
    }

    override fun onPause() {
        super.onPause()
        if (changed) {
            topCategoryMap[defaultTopCategory]?.let { list ->
                val newList = list
                val oldList = originPreferences
                val newSet = newList.map { it.name }.toMutableList()
                var isFirstEnter = false
                try {
                    // Holds true only when boot_guide_done was already stored as true; a missing
                    // key or a read error leaves it false.
                    isFirstEnter = MMKV.defaultMMKV().decodeBool("boot_guide_done", false)
                } catch (e: Exception) {
                }
                if (isFirstEnter) {
                    //只保留之前未选中过的类别名称
                    var oldCheckedCategoryList = oldList.filter { it.isCheck }.map { it.name }.toMutableList()
                    (newSet as ArrayList<String>).removeAll(oldCheckedCategoryList)
                    //补充新增类别进行保存
                    val newCategories = newList.filter { newCategory ->
                        oldList.find { it.isCheck && it.id == newCategory.id } == null
                    }
                    if (newCategories.isNotEmpty()) {
                        val newCategorySet = newCategories.map { it.id }.toMutableList()
                        MmkvStore.putList("new_add_category", newCategorySet)
                    }
                }
                // Receives every checked name when isFirstEnter is false, and only the newly added
                // names when it is true.
                com.talvodex.android.newstoday.network.event.PreferenceEvent.onPreferenceEvent(newSet)
                try {
                    // Set after every save, so later pauses take the path that keeps only newly
                    // added categories.
                    MMKV.defaultMMKV().encode("boot_guide_done", true)
                } catch (e: Exception) {
                }
                // Ids of all checked categories are saved, in the order of the checked list.
                viewModel.saveCheckedCategories(newList.map { it.id })
            }
        }
    }

    /**
     * Intentionally empty; loading starts in init.
     */
    override fun loadData() {
    }

    override fun createBinding(parent: ViewGroup?): PreferenceSettingsBinding {
        return PreferenceSettingsBinding.inflate(layoutInflater, parent, false)
    }

    companion object Launcher {

        /**
         * A null activity does nothing; the source is passed through as KEY_FROM for analytics.
         */
        fun start(activity: Activity?, from: String?) {
            activity?.let {
                var intent = Intent(it, PreferenceSettingsActivity::class.java)
                intent.putExtra("KEY_FROM", from)
                it.startActivity(intent)
                // Replaces the default transition and must come right after startActivity.
                it.overridePendingTransition(R.anim.translate_in_activity, R.anim.translate_out_fix_activity)
            }
        }
    }
}
