/*
 * Lets the user pick the city, and with it the country, that the app uses for location. A
 * CityAdapter lists cities loaded by CitySearchViewModel, and a tap reaches onCitySelected, which
 * writes the choice through CityLocator and MMKV and then closes the screen. Event-bus observers
 * set up in init react to location results and city-choice prompts. A GPS-detected city stored
 * earlier under key_gps_location_city is offered once in a LocationDialogFragment, and the key is
 * removed so the offer is not repeated.
 */
package com.talvodex.android.newstoday.ui.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.city.CityAdapter
import app.ui.click.BaseBindingActivity
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.LocationChooseEvent
import com.talvodex.android.newstoday.core.eventbus.LocationEvent
import com.talvodex.android.newstoday.core.eventbus.LocationModifyOpenEvent
import com.talvodex.android.newstoday.core.eventbus.RestartAppCommand
import com.talvodex.android.newstoday.model.City
import com.talvodex.android.newstoday.ui.splash.NewGuideCountryActivity
import com.tencent.mmkv.MMKV
import databinding.ActivityLocationBinding
import decoration.NewsItemDecoration
import dialog.LocationDialogFragment
import eventbus.observeEvent
import eventbus.postEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.detail.cover.AnalyticsTracker
import app.detail.cover.MmkvStore
import app.detail.cover.dpToPx
import app.detail.cover.showToastText
import app.settings.CitySearchViewModel
import app.settings.LocationMoreCityClickListener
import app.settings.LocationPermissionResultCallback

class LocationActivity : BaseBindingActivity<ActivityLocationBinding>(), CityAdapter.OnSelectListener {
    private val cityAdapter = CityAdapter(false, this, false)
    private val moreCityAdapter = CityAdapter(true, this, false)
    /**
     * Falls back to "US" when the stored value is missing, empty or cannot be read, so it is never
     * empty. The LocationEvent observer later replaces it with the located country.
     */
    private var selectCountry: String = (try {
        MMKV.defaultMMKV().decodeString("key_select_country") ?: ""
    } catch (e: Exception) {
        e.toString()
        ""
    }).ifEmpty { "US" }
    /**
     * Holds the INTENT_KEY_FROM extra read in init. It is 0 when the caller passed no source.
     */
    @JvmField
    var fromSource = 0
    /**
     * Created on the first LocationChooseEvent and reused for later ones.
     */
    private var locationDialog: LocationDialogFragment? = null
    private lateinit var itemDecoration: NewsItemDecoration
    private val viewModel: CitySearchViewModel by viewModels()

    /** The location-permission guide; on return the device is located. */
    @JvmField
    val locateLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            CityLocator.requestLocation(this)
        }

    /** The city search; whatever it answers, this screen closes too. */
    @JvmField
    val cityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finish()
        }

    /**
     * Used only for the country picker opened when onCitySelected gets a null city. Whatever that
     * picker returns, this screen closes.
     */
    private val activityResultLauncher1: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finish()
        }

    override fun onCitySelected(location: Boolean, city: City?) {
        if (city == null) {
            activityResultLauncher1.launch(Intent(this, NewGuideCountryActivity::class.java))
            return
        }
        // The pending GPS city is cleared because a manual choice supersedes the offer to switch
        // to it.
        try {
            MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
        } catch (e: Exception) {
            e.toString()
        }
        // Computed before saveCurrentCity, which receives the flag.
        val isCityChanged =
            CityLocator.isCityChanged(city.cityName, city.stateName)
        CityLocator.saveHistoryCity(city.cityNameAscii, city.stateNameAscii)
        // The stored country uses the same "US" fallback as selectCountry. For example, nothing
        // stored and a city with iso "CA" gives "US" != "CA", so "CA" is written. The key is
        // rewritten only when the value differs.
        val country = (try {
            MMKV.defaultMMKV().decodeString("key_select_country") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }).ifEmpty { "US" }
        if (country != city.iso) {
            val iso = city.iso
            try {
                MMKV.defaultMMKV().encode("key_select_country", iso)
            } catch (e: Exception) {
                e.toString()
            }
        }

        CityLocator.saveCurrentCity(location, city, isCityChanged)
        CityLocator.sendLocationEvent(0, "")

        finish()
    }

    override fun init() {
        val statusBarColor = ContextCompat.getColor(this, R.color.c1)
        setStatusBarColor2(this, statusBarColor)
        // Codes 1 to 4 map to analytics labels. Any other code logs nothing, but a non-zero one
        // still reaches the modify check below.
        fromSource = intent.getIntExtra("INTENT_KEY_FROM", 0)
        val fromStr = when (fromSource) {
            1 -> "Home"
            2 -> "Me"
            3 -> "Weather"
            4 -> "DalroVioSetting"
            else -> null
        }
        if (fromStr != null) {
            AnalyticsTracker.logEvent("PositionChange_Show", "From", fromStr)
        }
        if (fromSource != 0) {
            // The mark and the event are skipped only when both checks return true. The event's
            // flag is true only when the screen was opened from source 1.
            if (!CityLocator.shouldRefreshLocation() ||
                !CityLocator.isOpenModifyFromMy()) {
                CityLocator.markLocationOpenModified(fromSource == 1)
                val event =
                    LocationModifyOpenEvent(fromSource == 1)
                postEvent(event)
            }
        }

        viewModel.cityList.observe(this) { list ->
            lifecycleScope.launch {
                cityAdapter.submitCities(list)
            }
        }
        viewModel.loadRecentCities()
        viewModel.loadCityList(this)

        observeEvent<LocationChooseEvent>(Dispatchers.Main.immediate, false) {
            if (locationDialog == null) {
                locationDialog = LocationDialogFragment()
            }
            // The pending GPS offer is dropped because this event shows its own choice dialog.
            try {
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            val dialog = locationDialog!!
            // A dialog still on screen keeps the cities it lists, so its choice matches them.
            if (!dialog.isAdded) {
                dialog.setCities(it.city1, it.city2)
                dialog.onConfirmListener = { finish() }
                dialog.show(supportFragmentManager, "location")
            }
        }

        observeEvent<LocationEvent>(Dispatchers.Main.immediate, false) {
            var updateCountry: Boolean
            // Code 0 is the success path. For example, with selectCountry "US" and a located
            // country "CA", selectCountry becomes "CA" and the list is reloaded for the new
            // country.
            if (it.code == 0) {
                MmkvStore.getString("key_location_country")
                if (selectCountry != MmkvStore.getString("key_location_country")) {
                    updateCountry = true
                    selectCountry = MmkvStore.getString("key_location_country")
                } else {
                    updateCountry = false
                }
            } else {
                // A failed location keeps the current country and list and only shows a toast.
                showToastText(getString(R.string.App_Location_Failed))
                updateCountry = false
            }
            // Both outcomes rebind row 0 with the "location" payload, so that row reflects the new
            // result without a full refresh.
            cityAdapter.notifyItemChanged(0, "location")
            if (updateCountry) {
                viewModel.reloadCityList()
            }
        }
        // The permission is requested only while fine location is not yet granted, and
        // LocationPermissionResultCallback handles the answer.
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            registerForActivityResult(ActivityResultContracts.RequestPermission(), LocationPermissionResultCallback(this))
                .launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // Offer switching to a GPS-detected city that was saved earlier
        val savedCity = try {
            // A missing key leaves json empty, and Gson returns null for empty input, so no dialog
            // follows. A parse error also ends in null.
            var json = ""
            try {
                val saved = MMKV.defaultMMKV().decodeString("key_gps_location_city")
                if (saved != null) {
                    json = saved
                }
            } catch (e: Exception) {
                e.toString()
            }
            util.GsonUtil.getGson().fromJson(json, City::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        val city = savedCity as City?
        if (city != null) {
            val currentCity = CityLocator.getCurrentCity()
            // The key is removed before the dialog is shown, so the saved city is offered only
            // once.
            try {
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            val dialog = LocationDialogFragment()
            // The dialog compares the detected city with the current one, and confirming in it
            // closes this screen.
            dialog.setCities(city, currentCity)
            dialog.onConfirmListener = { finish() }
            dialog.show(supportFragmentManager, null)
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivityLocationBinding {
        // attachToParent is false, so the returned root is not yet added to the parent.
        return ActivityLocationBinding.inflate(layoutInflater, parent, false)
    }

    override fun loadData() {
        observeEvent<RestartAppCommand>(Dispatchers.Main.immediate, false) {
            finish()
        }

        binding.actionClose.setOnClickListener {
            finish()
        }
        // Returning true consumes the long press, so it does nothing further.
        binding.actionClose.setOnLongClickListener {
            true
        }

        moreCityAdapter.setOnDataChanged {
            // rvCityList is hidden whenever moreCityAdapter has no items, that is, when itemCount
            // is 0.
            val empty = (moreCityAdapter.itemCount <= 0)
            binding.rvCityList.isVisible = !empty
        }

        var itemDecoration: NewsItemDecoration
        val colorhot = ContextCompat.getColor(this, R.color.c3)
        itemDecoration =
            NewsItemDecoration(this, 1, colorhot)
        itemDecoration.orientation = 2
        // A 20dp left inset for the divider lines, converted to pixels.
        itemDecoration.leftMargin = 20f.dpToPx().toInt()
        this.itemDecoration = itemDecoration

        binding.rvCityList.let {
            // With no item animator, rows update in place without change animations.
            it.itemAnimator = null
            it.adapter = cityAdapter
            it.addItemDecoration(this.itemDecoration)
        }

        binding.moreCityBtn.setOnClickListener(LocationMoreCityClickListener(this))

        val colorhot1 = ContextCompat.getColor(this, R.color.c3)
        itemDecoration =
            NewsItemDecoration(this, 1, colorhot1)
        itemDecoration.orientation = 2
        itemDecoration.leftMargin = 20f.dpToPx().toInt()
        // The earlier decoration is removed before the new one is added, so only one divider set
        // stays attached.
        binding.rvCityList.removeItemDecoration(this.itemDecoration)
        this.itemDecoration = itemDecoration

        binding.rvCityList.let {
            it.itemAnimator = null
            it.adapter = cityAdapter
            it.addItemDecoration(this.itemDecoration)
        }
    }

    override fun onReportSubmit(content: String) {
    }

    fun isFullScreen(): Boolean {
        return false
    }

    companion object Launcher {
        /**
         * Opens the city picker; [from] is the caller's source code (1 Home, 2 Me, 3 Weather, 4
         * followed cities). A null activity does nothing.
         */
        fun start(activity: Activity?, from: Int?) {
            if (activity != null) {
                val intent = Intent(activity, LocationActivity::class.java)
                // With a null from, no extra is put, and init then reads the default 0.
                if (from != null) {
                    intent.putExtra("INTENT_KEY_FROM", from)
                }
                activity.startActivity(intent)
            }
        }
    }

}
