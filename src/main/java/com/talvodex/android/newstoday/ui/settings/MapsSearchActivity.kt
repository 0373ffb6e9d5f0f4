/*
 * Lets the user pick a city on a Google map with a search field and a city list. init sets the
 * starting city from CityLocator, creates the list adapter and requests the map; onMapReady then
 * centers on that city. Typing more than two characters opens CitySearchActivity after a
 * one-second pause. A LocationEvent recenters the map and starts a nearby search in the view
 * model. The view model's cities LiveData then refills the list, toggles the confirm button and
 * sets selectedCity, which updateCityName shows in the header.
 */
package com.talvodex.android.newstoday.ui.settings

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.util.Log
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.click.BaseBindingActivity
import app.city.CityListAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.LocationEvent
import com.talvodex.android.newstoday.model.City
import com.tencent.mmkv.MMKV
import app.detail.cover.AppDispatchers
import app.detail.cover.showToastText
import databinding.MapsSearchBinding
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import localnews.ConfirmClickListener
import app.location.CityLocator
import app.settings.MapsZoomInClickListener
import app.settings.CitySearchViewModel
import app.settings.MapCitySelectAction
import app.settings.MapsCloseClickListener
import app.settings.MapsOpenClickListener
import app.settings.MapsSearchKeyListener
import app.settings.MapsZoomClickListener
import app.settings.NearbySearchCoroutine
import com.applovin.exoplayer2.text.ListenerAdapter

class MapsSearchActivity : BaseBindingActivity<MapsSearchBinding>(), OnMapReadyCallback {
    companion object {
        /**
         * Starts the screen with a plain intent and no extras; the starting city comes from
         * CityLocator in init, not from the caller.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MapsSearchActivity::class.java))
        }
    }

    @JvmField
    var googleMap: GoogleMap? = null
    var selectedCity: City? = null
    var hasLocated = false
    var cityAdapter: CityListAdapter? = null
    private var searchJob: Job? = null
    private var currentLatLng: LatLng? = null
    private val logTag = "MapsSearchTag"
    /**
     * The location handler sets this to 13 before animating, and onMapReady animates the camera to
     * whatever value it holds at that moment.
     */
    @JvmField
    var zoomLevel = 10f // Track current zoom level
    private val viewModel by viewModels<CitySearchViewModel>()

    /**
     * The result callback is empty, so anything CitySearchActivity returns is ignored here.
     */
    @JvmField
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Evaluated once when the activity is constructed; a missing value, an empty value or a read
     * exception all fall back to "US".
     */
    private var selectedCountry: String = run {
        val country = try {
            MMKV.defaultMMKV().decodeString("key_select_country") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        if (country.isEmpty()) "US" else country
    }

    var searchKeyword = ""

    override fun createBinding(parent: ViewGroup?): MapsSearchBinding {
        return MapsSearchBinding.inflate(layoutInflater, parent, false)
    }

    override fun loadData() {
        binding.actionBack.setOnClickListener(MapsCloseClickListener(this))
        binding.inputCityKey.addTextChangedListener(CitySearchTextWatcher())
        binding.inputCityKey.setOnKeyListener(MapsSearchKeyListener(this))
        binding.btnConfirm.setOnClickListener(ConfirmClickListener(this, 1))
        binding.actionLocation.setOnClickListener(MapsOpenClickListener(this))
        binding.ivZoomMax.setOnClickListener(MapsZoomInClickListener(this))
        binding.ivZoomMin.setOnClickListener(MapsZoomClickListener(this))
        // A non-empty list selects its first city, resets the adapter selection to 0, scrolls to
        // the top and enables confirm; an empty list clears the adapter and disables confirm. For
        // example, [A, B] makes A the selected city at position 0.
        viewModel.cities.observe(this) { cities ->
            if (cities.isNotEmpty()) {
                binding.btnConfirm.isClickable = true
                binding.btnConfirm.setBackgroundResource(R.drawable.bg_radius4_c5)
                selectedCity = cities.first()
                cityAdapter?.cities = cities
                cityAdapter?.selectedPosition = 0
                cityAdapter?.notifyDataSetChanged()
                binding.rvCityList.scrollToPosition(0)

                // Update selected city
                selectedCity?.let {
                    updateCityName()
                }
            } else {
                cityAdapter?.cities = ArrayList()
                cityAdapter?.selectedPosition = 0
                cityAdapter?.notifyDataSetChanged()
                binding.btnConfirm.isClickable = false
                binding.btnConfirm.setBackgroundResource(R.drawable.bg_radius4_c2)
            }
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: LocationEvent ->
            if (event.code == 0) {
                // location success
                // The located country is read here but not used
                try {
                    MMKV.defaultMMKV().decodeString("key_location_country")
                } catch (e: Exception) {
                    e.toString()
                }

                val city = CityLocator.getCurrentCity()
                // The camera moves first and then zooms to 13. The nearby results arrive later
                // through the cities observer above, which replaces selectedCity.
                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(city.lat, city.lng)))
                zoomLevel = 13f
                googleMap?.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel))
                searchNearby(city.lat, city.lng)
            } else {
                // location error
                showToastText(getString(R.string.App_Location_Failed))
            }
        }
    }

    private inner class CitySearchTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Null input or input of two or fewer trimmed characters cancels any pending search.
            // For example, "ab" cancels, while "abc" goes on to start a new job.
            if (s == null || s.toString().trim().length <= 2) searchJob?.cancel()
            if (!TextUtils.isEmpty(s)) {
                val inputKey = s.toString().trim()
                if (inputKey.length > 2) {
                    // Cancel previous search
                    if (searchKeyword.isNotEmpty() && searchKeyword != inputKey) {
                        searchJob?.cancel()
                    }
                    searchJob = lifecycleScope.launch {
                        // The keyword is recorded before the delay, so the next keystroke compares
                        // against this input even while the job is still waiting.
                        searchKeyword = inputKey
                        // Acts as a one-second debounce: if the job is cancelled during the delay,
                        // nothing is launched. Typing "Par" and then "Pari" within a second opens
                        // the search only for "Pari".
                        delay(1000)
                        val intent = CitySearchActivity.createIntent(
                            this@MapsSearchActivity,
                            4,
                            inputKey
                        )
                        activityLauncher.launch(intent)
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Called once the map fragment's async request from init completes. It stores the map so the
     * location handler can move the camera; before then those calls do nothing.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // Map controls
        googleMap.uiSettings?.apply {
            isZoomControlsEnabled = false
            isZoomGesturesEnabled = true
        }
        this.googleMap?.isBuildingsEnabled = false

        // Set default location and zoom
        selectedCity?.let {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(it.lat, it.lng)))
        }
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel))

        // Listen for camera movement
        googleMap.setOnCameraMoveStartedListener { reason ->
            val message = when (reason) {
                GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE -> "OnCameraMoveStartedListener: gesture"
                GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION -> "OnCameraMoveStartedListener: api"
                GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION -> "OnCameraMoveStartedListener: developer"
                else -> "OnCameraMoveStartedListener: other"
            }
            Log.d(logTag, message)
        }

        googleMap.setOnCameraMoveListener(ListenerAdapter(this))

        // Only the final camera target after movement stops is kept, not the intermediate
        // positions.
        googleMap.setOnCameraIdleListener {
            currentLatLng = LatLng(googleMap.cameraPosition.target.latitude, googleMap.cameraPosition.target.longitude)
        }
    }

    override fun init() {
        selectedCity = CityLocator.getCurrentCity()
        // If the fragment is missing or is not a SupportMapFragment, the map is never requested
        // and googleMap stays null.
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
        cityAdapter = CityListAdapter(ArrayList(), MapCitySelectAction(this))
        binding.rvCityList.adapter = cityAdapter
    }

    /**
     * Cancelling here stops a pending debounce from opening CitySearchActivity while this screen
     * is paused.
     */
    override fun onPause() {
        super.onPause()
        searchJob?.cancel()
    }

    fun isFullScreen(): Boolean {
        return false
    }

    private fun searchNearby(latitude: Double, longitude: Double) {
        // Runs in viewModelScope on the IO dispatcher, so the search is not tied to this
        // activity's lifecycle; uncaught exceptions go to the shared handler.
        viewModel.viewModelScope.launch(
            Dispatchers.IO + AppDispatchers.exceptionHandler,
            block = NearbySearchCoroutine(viewModel, latitude, longitude)
        )
    }

    /**
     * A null selectedCity or city name leaves the label untouched. The scale animation plays only
     * while the location row is still invisible (alpha 0); later calls only change the text.
     */
    fun updateCityName() {
        selectedCity?.cityName?.let {
            binding.tvCityName.text = it
            if (binding.llLocation.alpha == 0f) {
                binding.llLocation.alpha = 1f
                val startAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_anim)
                binding.llLocation.startAnimation(startAnimation)
            }
        }
    }
}
