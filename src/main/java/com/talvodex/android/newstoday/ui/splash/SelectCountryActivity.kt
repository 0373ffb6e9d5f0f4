/*
 * Shows a screen where the user picks a country and language, saves the choice through
 * SelectCountryViewModel, and then either closes or, in the guide flow, moves on to MainActivity.
 * On init the country list is loaded off the main thread and flattened into ListItem rows.
 * CountryAdapter draws these rows as titles, single-language rows and rows that hold a nested
 * language list. Every row click goes through updateSelectedLanguage, and each row reads the
 * shared selectedLanguage field to draw its checked icon. The confirm button compares that field
 * with the current country and the stored language to decide what to save, and the observers set
 * up in loadData react to the save result.
 */
package com.talvodex.android.newstoday.ui.splash

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.NotificationUtils
import com.talvodex.android.newstoday.AppFlags
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.CountryLanguageBean
import com.talvodex.android.newstoday.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.ui.click.BaseActivity
import city.CityManager
import databinding.ActivitySelectCountryBinding
import databinding.ItemCountryAndLanguageBinding
import databinding.ItemCountryLaguageListBinding
import databinding.ItemCountrySingleLanguageBinding
import databinding.ItemSelectCountryAndLanguageBinding
import databinding.ItemSelectCountryLaguageListBinding
import databinding.ItemSelectCountryTitleBinding
import ui.dialog.LoadingDialogFragment
import ui.dialog.NoticePermissionDialogFragment
import lang.Language
import lang.LanguageHelper
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.log.Logger
import util.MessageEventHelper
import app.detail.cover.DateHelper
import app.detail.cover.dpToPx
import app.detail.cover.showToastText
import app.detail.cover.setDebouncedClickListener
import viewmodel.SelectCountryViewModel
import viewmodel.StartFrom
import widget.LineDividerDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectCountryActivity: BaseActivity<ActivitySelectCountryBinding>() {
    /**
     * Placeholder until init reads the launch extra; it decides toolbar layout, back handling,
     * analytics labels and what happens after a successful save.
     */
    private var startFrom = StartFrom.HOME_ME
    /**
     * Starts as the app's current language; every row compares its own Language against this value
     * to pick the checked or unchecked icon.
     */
    private var selectedLanguage = LanguageHelper.getCurrentLanguage()
    /**
     * Kept in a field so repeated onNewIntent calls reuse one dialog instance instead of building
     * a new one each time.
     */
    private var fullScreenPermissionDialog: NoticePermissionDialogFragment? = null
    private val adapter by lazy { CountryAdapter() }
    private val viewModel: SelectCountryViewModel by viewModels()
    private val loadingDialog: LoadingDialogFragment by lazy { LoadingDialogFragment() }
    /**
     * Built on the IO dispatcher inside init, then copied into adapter.items on the main thread;
     * the adapter never holds this list itself.
     */
    private val items = ArrayList<ListItem>()

    /**
     * Uses matches rather than reference equality, and skips the refresh when the same language is
     * tapped again. notifyDataSetChanged reruns every outer bind, and each bind resets its nested
     * adapter, so the check icons update everywhere.
     */
    private fun updateSelectedLanguage(language: Language) {
        if (!selectedLanguage.matches(language)) {
            selectedLanguage = language
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Label sent with analytics events; GUIDE and any value not listed here give an empty string.
     */
    private fun getStartFromName(): String {
        return when(startFrom){
            StartFrom.HOME_ME -> {
                "Me_Country"
            }
            StartFrom.DETAIL -> {
                "NewTips"
            }
            StartFrom.HOME_WEATHER -> {
                "Weather"
            }
            StartFrom.HOME_LOCAL -> {
                "Setup_Mylocation"
            }
            StartFrom.GUIDE -> {
                ""
            }
            StartFrom.CHANGE_LANGUAGE -> {
                "Change_Language"
            }
            else -> ""
        }
    }

    /**
     * Reached only after a successful save while startFrom is GUIDE. It shows the notice dialog
     * only when the intent asks for it and notifications are off; otherwise it goes straight to
     * MainActivity.
     */
    private fun checkFullScreenGuide(){
        if (intent.getBooleanExtra("key_is_guid_check_full_notice", false)
            && !NotificationUtils.areNotificationsEnabled()) {
            // The shared flag is raised before the dialog shows and cleared in onDismiss, so it
            // covers the whole time the dialog is on screen.
            AppFlags.fullScreenNoticeShowing = true
            NoticePermissionDialogFragment().also {
                it.onDismiss = {
                    AppFlags.fullScreenNoticeShowing = false
                    lifecycleScope.launch {
                        // MainActivity opens only after the dialog is dismissed, so the guide flow
                        // waits for the user.
                        openMainActivity()
                    }
                }
            }.show(supportFragmentManager)
        }else {
            openMainActivity()
        }
    }

    private fun openMainActivity() {
        // Copies every extra and the action of this screen's launch intent, so MainActivity
        // receives the same launch data. Calling finish afterwards means back from MainActivity
        // does not return here.
        val mainIntent = Intent(this, MainActivity::class.java)
        intent?.extras?.let {
            mainIntent.putExtras(it)
        }
        intent?.action?.let {
            mainIntent.setAction(it)
        }
        startActivity(mainIntent)
        finish()
    }

    private fun showLoadingDialog(){
        loadingDialog.show(supportFragmentManager,)
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Region_Lang_Select))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        setStatusBarColor2(this, ContextCompat.getColor(this, R.color.c1_1))
        // The safe cast means a missing or wrongly typed extra falls back to HOME_ME instead of
        // throwing.
        startFrom = intent.getSerializableExtra("key_start_from") as? StartFrom ?: StartFrom.HOME_ME
        AnalyticsTracker.logEvent("ChooseCountry_Show", "From", getStartFromName())
        // In the guide flow the regular toolbar is hidden and the appBarLayout is shown in its
        // place; every other source does the reverse.
        if (startFrom == StartFrom.GUIDE){
            //guide启动时隐藏toolbar，显示appBarLayout
            setStatusBarColor2(this, ContextCompat.getColor(this, R.color.c1_1))
            mToolbarBinding.toolbar.visibility = View.GONE
            binding.appBarLayout.visibility = View.VISIBLE
        } else {
            setStatusBarColor2(this, ContextCompat.getColor(this, R.color.c1))
            mToolbarBinding.root.visibility = View.VISIBLE
            binding.appBarLayout.visibility = View.GONE
            if (startFrom != StartFrom.GUIDE){
                // Set to true only when opened from HOME_LOCAL, and to false for every other
                // non-guide source.
                CityManager.isBeforeCityChangedInSelectCountryPage = startFrom == StartFrom.HOME_LOCAL
            }
        }
        // Adds 8dp spacing between rows and at the list edges, with color 0 passed for the
        // divider.
        binding.rvCityList.addItemDecoration(
            LineDividerDecoration(
                binding.rvCityList.context, 8f.dpToPx().toInt(), 0
            ).apply {
            this.edgeSpace = 8f.dpToPx().toInt()
        })

        binding.rvCityList.adapter = adapter

        // Runs in lifecycleScope, so the load is cancelled if the activity is destroyed. Only the
        // list building runs on IO; the adapter is touched after withContext returns to the main
        // thread.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val countries = LanguageHelper.getCountryLanguageList()
                items.clear()
                items.add(ListItem.TitleItem(getString(R.string.App_Region_Lang_Select_RecentlySelect)))
                // Picks the first country that has a language matching selectedLanguage for the
                // recently selected section. If none matches, that section holds only its title.
                // Example: with selected en-US and countries [US: en, es; JP: ja], the row is
                // SelectCountryListItem(US, en-US).
                countries.find { bean -> bean.languageList.any { it.matches(selectedLanguage) } }?.let {
                    items.add(ListItem.SelectCountryListItem(it, selectedLanguage))
                }
                items.add(ListItem.TitleItem(getString(R.string.App_Region_Lang_Select_CountryRegion)))
                // Countries with no languages are dropped. One language gives a single row and
                // more than one gives a nested list. Example: US [en, es] becomes
                // CountryLanguageListItem and JP [ja] becomes CountrySingleLanguageItem.
                countries.filter { it.languageList.isNotEmpty() }.mapTo(items) {
                    if (it.languageList.size == 1) ListItem.CountrySingleLanguageItem(it)
                    else ListItem.CountryLanguageListItem(it)
                }
            }
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return ActivitySelectCountryBinding.inflate(layoutInflater, parent, false)
    }
    override fun loadData() {
        // Both observers follow the same steps. The loading dialog is dismissed first, so it never
        // stays up whatever the result.
        viewModel.saveLanguageResult.observe(this) { success ->
            loadingDialog.dismissDialog()
            if (success) {
                if (startFrom == StartFrom.GUIDE){
                    checkFullScreenGuide()
                }else {
                    // The change is broadcast before finish is scheduled, so listeners hear about
                    // it while this screen is still open.
                    MessageEventHelper.notifyChanged(NewsApplication.INSTANCE)
                    AppDispatchers.appScope.launch {
                        withContext(Dispatchers.Main) {
                            finish()
                        }
                    }
                }
            } else {
                // On failure the screen stays open with a toast, and because the loading dialog is
                // already gone the user can confirm again.
                showToastText(getString(R.string.App_Update_City_Fail))
            }
        }
        viewModel.saveCountryResult.observe(this) { success ->
            loadingDialog.dismissDialog()
            if (success) {
                if (startFrom == StartFrom.GUIDE){
                    checkFullScreenGuide()
                }else {
                    MessageEventHelper.notifyChanged(NewsApplication.INSTANCE)
                    AppDispatchers.appScope.launch {
                        withContext(Dispatchers.Main) {
                            finish()
                        }
                    }
                }
            } else {
                showToastText(getString(R.string.App_Update_City_Fail))
            }
        }
        binding.actionClose.setOnClickListener {
            onBackPressed()
        }
        binding.llConfirm.setDebouncedClickListener {
            // Builds the analytics label from the country code. CA, IN and US split on whether the
            // language code is exactly "en", and any unlisted code is reported as US_English.
            // Example: CA with fr gives Canada_French, and CA with en gives Canada_English.
            val lang = when(selectedLanguage.countryCode){
                "AR" -> "Argentina"
                "AU" -> "Australia"
                "BR" -> "Brazil"
                "CA" -> {
                    if (selectedLanguage.languageCode == "en")
                        "Canada_English" else "Canada_French"
                }
                "CL" -> "Chile"
                "CO" -> "Colombia"
                "ID" -> "Indonesia"
                "IN" -> {
                    if (selectedLanguage.languageCode == "en")
                        "IN_English" else "IN_India"
                }
                "JP" -> "Japan"
                "KR" -> "Korea"
                "MX" -> "Mexico"
                "NZ" -> "New Zealand"
                "PE" -> "Peru"
                "SG" -> "Singapore"
                "US" -> {
                    if (selectedLanguage.languageCode == "en")
                        "US_English" else "US_Spanish"
                }
                "UY" -> "Uruguay"
                "VE" -> "Venezuela"
                else -> {
                    "US_English"
                }
            }
            // The start-source name is sent under the "location" key, and the country label under
            // "From".
            AnalyticsTracker.logEvent("ChooseCountry_yes_Click", "location", getStartFromName(), "From", lang)

            // A read failure is treated the same as an empty stored language, so any non-empty
            // selected language code differs from it and leads to a save.
            val currentLan = try {
                MMKV.defaultMMKV()?.decodeString("user_language") ?: ""
            } catch (e:Exception) {
                e.toString()
                ""
            }
            // The guide flow always saves. Otherwise a save runs only if the country or the
            // language changed. Example: with current country US and stored "en", picking es-US
            // calls saveLanguage, picking ja-JP calls saveCountry, and picking en-US just
            // finishes.
            if (startFrom == StartFrom.GUIDE || selectedLanguage.countryCode != CityManager.currentCountry.iso || selectedLanguage.languageCode != currentLan) {
                showLoadingDialog()
                if (selectedLanguage.countryCode == CityManager.currentCountry.iso) {
                    viewModel.saveLanguage(selectedLanguage)
                } else {
                    viewModel.saveCountry(selectedLanguage)
                }
            }else{
                this@SelectCountryActivity.finish()
            }
        }
    }

    /**
     * In the guide flow back does nothing at all: no event is logged and super is not called. The
     * close button routes through here, so it is inert there too.
     */
    override fun onBackPressed() {
        if (startFrom != StartFrom.GUIDE){
            AnalyticsTracker.logEvent("ChooseCountry_Close_Click")
            super.onBackPressed()
        }
    }

    /**
     * Runs when the activity receives a new intent; the whole check applies only below API level
     * S_V2.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //如果通知被允许，就不显示dialog
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!manager.areNotificationsEnabled()) {
                // Any exception while reading the stored value is swallowed and replaced by an
                // empty string before the comparison below.
                val main_we_www_dddlll_yyyy_noti = try {
                    MMKV.defaultMMKV()?.decodeString("full_srreen_permission_guide_notice_show") ?: ""
                } catch (e:Exception) {
                    e.toString()
                    ""
                }
                // The dialog is created at most once, and shown only when the stored day differs
                // from today's DateHelper.formatDate value.
                if (main_we_www_dddlll_yyyy_noti != DateHelper.formatDate(System.currentTimeMillis())) {
                    if (fullScreenPermissionDialog == null) {
                        fullScreenPermissionDialog = NoticePermissionDialogFragment()
                    }
                    fullScreenPermissionDialog?.show(supportFragmentManager)
                }
            }
        }
    }

    /**
     * Outer list adapter; its items are filled only by the load coroutine in init.
     */
    private inner class CountryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = ArrayList<ListItem>()

        /**
         * Layout ids double as view types, so each ListItem subclass maps to one layout and one
         * holder class. The when needs no else because ListItem is sealed.
         */
        override fun getItemViewType(position: Int): Int {
            return when (items[position]) {
                is ListItem.TitleItem -> {
                    R.layout.item_select_country_title
                }
                is ListItem.CountrySingleLanguageItem -> {
                    R.layout.item_country_single_language
                }
                is ListItem.CountryLanguageListItem -> {
                    R.layout.item_country_laguage_list
                }
                is ListItem.SelectCountryListItem -> {
                    R.layout.item_select_country_laguage_list
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                R.layout.item_select_country_title -> {
                    TitleViewHolder(
                        ItemSelectCountryTitleBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
                R.layout.item_country_single_language -> {
                    SingleLanguageViewHolder(
                        ItemCountrySingleLanguageBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
                R.layout.item_country_laguage_list -> {
                    CountryListViewHolder(
                        ItemCountryLaguageListBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
                R.layout.item_select_country_laguage_list -> {
                    LanguageListViewHolder(
                        ItemSelectCountryLaguageListBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
                else -> {
                    // Every type returned by getItemViewType has its own branch above; any other
                    // value falls back to a title holder.
                    TitleViewHolder(
                        ItemSelectCountryTitleBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
            }
        }


        /**
         * getOrNull and the item type checks mean a holder paired with the wrong item is left
         * unchanged. Any exception thrown while binding is logged instead of crashing the list.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            try {
                val item = items.getOrNull(position)
                when (holder) {
                    is TitleViewHolder -> {
                        if (item is ListItem.TitleItem) holder.binding.title.text = item.title
                    }
                    is SingleLanguageViewHolder -> {
                        if (item is ListItem.CountrySingleLanguageItem) holder.bind(item)

                    }
                    is CountryListViewHolder -> {
                        if (item is ListItem.CountryLanguageListItem) holder.bind(item)
                    }
                    is LanguageListViewHolder -> {
                        if (item is ListItem.SelectCountryListItem) holder.bind(item)
                    }
                }
            } catch (e:Throwable) {
                Logger.error("SelectCountryActivity onBindViewHolder:", e)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }

    private class TitleViewHolder(val binding: ItemSelectCountryTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Row for a country with exactly one language. Its click reads the language stored by bind;
     * before the first bind it is null and the click is ignored.
     */
    private inner class SingleLanguageViewHolder(val binding: ItemCountrySingleLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var language: Language? = null

        init {
            binding.root.setDebouncedClickListener {
                language?.let {
                    updateSelectedLanguage(it)
                }
            }
        }

        fun bind(item: ListItem.CountrySingleLanguageItem) {
            // Index 0 holds because init builds this item only when languageList.size is 1.
            language = item.countryLanguageBean.languageList[0]
            binding.ivCountry.setImageResource(item.countryLanguageBean.countryShowDrawableResId)
            binding.tvCountry.text = item.countryLanguageBean.countryShowName
            binding.tvLanguage.text = item.countryLanguageBean.languageList[0].languageName
            binding.adopt.setImageResource(
                if (item.countryLanguageBean.languageList[0].matches(selectedLanguage)) {
                    R.drawable.country_adopt
                } else {
                    R.drawable.check_adopt_normal
                }
            )
        }
    }

    /**
     * Row for a country with several languages. Each holder creates one nested adapter and adds
     * 1dp c3 dividers once, in init.
     */
    private inner class CountryListViewHolder(val binding: ItemCountryLaguageListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val adapter = CountryLanguageAdapter()

        init {
            binding.listView.adapter = adapter
            binding.listView.addItemDecoration(
                LineDividerDecoration(
                    binding.listView.context, 1f.dpToPx().toInt(), ContextCompat.getColor(binding.listView.context,R.color.c3)
                )
            )
        }

        /**
         * The holder is recycled across countries, so every bind replaces the nested adapter's
         * data and country bean completely.
         */
        fun bind(item: ListItem.CountryLanguageListItem) {
            val countryLanguageList = item.countryLanguageBean.languageList.toMutableList()
            adapter.countryLanguageBean = item.countryLanguageBean
            adapter.languages.clear()
            adapter.languages.addAll(countryLanguageList)
            adapter.notifyDataSetChanged()
        }

        /**
         * Reads the activity's selectedLanguage directly, which is why the outer
         * notifyDataSetChanged is enough to refresh its check icons.
         */
        private inner class CountryLanguageAdapter :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            val languages = ArrayList<Language>()

            var countryLanguageBean: CountryLanguageBean? = null

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                return CountryLanguageItemViewHolder( ItemCountryAndLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val languageModel = languages.getOrNull(position)
                languageModel?.let {
                    (holder as CountryLanguageItemViewHolder).language = it
                    // If no country bean has been set yet, resource 0 is passed for the flag
                    // image.
                    holder.binding.ivCountry.setImageResource(countryLanguageBean?.countryShowDrawableResId ?: 0)
                    holder.binding.tvCountry.text = it.countryName
                    holder.binding.tvLanguage.text = it.languageName

                    holder.binding.adopt.setImageResource(
                        if (languageModel.matches(selectedLanguage)) {
                            R.drawable.country_adopt
                        } else {
                            R.drawable.check_adopt_normal
                        }
                    )
                }
            }

            override fun getItemCount(): Int {
                return languages.size
            }

            private inner class CountryLanguageItemViewHolder(val binding: ItemCountryAndLanguageBinding) :
                RecyclerView.ViewHolder(binding.root) {

                /**
                 * Set on each bind so the click listener, attached once in init, always acts on
                 * the currently shown language.
                 */
                var language:Language? = null
                init {
                    binding.root.setDebouncedClickListener {
                        language?.let {
                            updateSelectedLanguage(it)
                        }
                    }
                }
            }
        }

    }

    /**
     * Row for the recently selected section; it lists the chosen language first and then the
     * country's other languages.
     */
    private inner class LanguageListViewHolder(val binding: ItemSelectCountryLaguageListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val adapter = LanguageListAdapter()

        init {
            binding.listView.adapter = adapter
            binding.listView.addItemDecoration(
                LineDividerDecoration(
                    binding.listView.context,
                    1f.dpToPx().toInt(),
                    ContextCompat.getColor(binding.listView.context,R.color.c3)
                )
            )
        }

        /**
         * Moves the selected language to the top. Example: languages [en, es] with selected es
         * gives [es, en]. first cannot fail here, because init creates this item only for a
         * country with a matching language.
         */
        fun bind(item: ListItem.SelectCountryListItem) {
            val list = item.countryLanguageBean.languageList.toMutableList()
            val matchedLanguage = list.first {
                it.matches(item.languageModel)
            }
            list.removeIf {
                it.matches(item.languageModel)
            }
            // item.languageModel is the Language object that was selectedLanguage when the list
            // was built, so this writes the matched countryName onto that same object.
            val languageModel = item.languageModel.apply {
                countryName = matchedLanguage.countryName
            }
            list.add(0, languageModel)

            adapter.countryLanguageBean = item.countryLanguageBean
            adapter.languages.clear()
            adapter.languages.addAll(list)
            adapter.notifyDataSetChanged()
        }

        /**
         * Works like CountryLanguageAdapter but inflates the recently-selected item layout.
         */
        private inner class LanguageListAdapter :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            val languages = ArrayList<Language>()

            var countryLanguageBean: CountryLanguageBean? = null

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                return LanguageItemViewHolder( ItemSelectCountryAndLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val languageModel = languages.getOrNull(position)
                languageModel?.let {
                    (holder as LanguageItemViewHolder).language = it
                    holder.binding.ivCountry.setImageResource(countryLanguageBean?.countryShowDrawableResId ?: 0)
                    holder.binding.tvCountry.text = it.countryName
                    holder.binding.tvLanguage.text = it.languageName

                    holder.binding.adopt.setImageResource(
                        if (languageModel.matches(selectedLanguage)) {
                            R.drawable.country_adopt
                        } else {
                            R.drawable.check_adopt_normal
                        }
                    )
                }
            }

            override fun getItemCount(): Int {
                return languages.size
            }

            private inner class LanguageItemViewHolder(val binding: ItemSelectCountryAndLanguageBinding) :
                RecyclerView.ViewHolder(binding.root) {

                var language:Language? = null
                init {
                    binding.root.setDebouncedClickListener {
                        language?.let {
                            updateSelectedLanguage(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Four row kinds for the outer list; being sealed lets getItemViewType's when cover them
     * without an else.
     */
    private sealed class ListItem {
        data class TitleItem(val title:String) : ListItem()
        data class CountrySingleLanguageItem(val countryLanguageBean: CountryLanguageBean) : ListItem()

        data class CountryLanguageListItem(val countryLanguageBean: CountryLanguageBean) : ListItem()

        data class SelectCountryListItem(
            val countryLanguageBean: CountryLanguageBean,
            val languageModel: Language
        ) : ListItem()
    }

    companion object {
        /**
         * Puts the StartFrom value under the key that init reads back with a safe cast.
         */
        fun start(activity: Activity, from: StartFrom) {
            activity.startActivity(Intent(activity, SelectCountryActivity::class.java).putExtra("key_start_from", from))
        }
    }

}
