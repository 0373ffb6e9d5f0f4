package ui

import app.news.repository2.MMKVNewsRepository
import app.ui.callbacks.NewsViewModel
import com.talvodex.android.newstoday.model.deeplink.DeepLinkData
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.GsonUtil

/**
 * Work of the news tab (NewsLastParagraphViewHolder) run in coroutines.
 */

/**
 * Brings the news categories from the server into the category store (the tabs' names come from
 * it), then tells the tab whether a special topic is waiting: the stored deep link, when it names
 * a specialId, or "".
 */
@Suppress("FunctionName")
fun LoadCategoriesCoroutine(viewModel: NewsViewModel): suspend CoroutineScope.() -> Unit = {
    MMKVNewsRepository().getNewsMediaCategoryList(true)
    val json = try {
        MMKV.defaultMMKV().decodeString("deeplink_intent_data").orEmpty()
    } catch (e: Exception) {
        ""
    }
    val deepLink = try {
        GsonUtil.getGson().fromJson(json, DeepLinkData::class.java)
    } catch (e: Exception) {
        null
    }
    viewModel.postCategoryData(if (deepLink?.parameterMap?.get("specialId").isNullOrEmpty()) "" else json)
}

/** The reader changed (signed in or out): the pages follow the reader's categories again. */
@Suppress("FunctionName")
fun NewsFragmentReloadCoroutine(fragment: NewsLastParagraphViewHolder): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main) {
        fragment.refreshFragments()
        fragment.findForYouFragment()?.scheduleRefresh()
    }
}

/** A source went offline: For You and Following load again without its news. */
@Suppress("FunctionName")
fun NewsFragmentReloadAltCoroutine(fragment: NewsLastParagraphViewHolder): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main) {
        fragment.findForYouFragment()?.scheduleRefresh()
        fragment.findHomeFeedFragment()?.scheduleScrollToTop()
    }
}
