/*
 * Resolves, stores and publishes the user's current city, keeping the chosen City as JSON in MMKV
 * under key_current_city_bean and reading it back through the companion helpers. A lookup starts
 * in startPositionUpdates, which checks permission, asks LocationClient for a fix and arms a
 * five-second timeout that falls back to the city stored on the signed-in user. startGeocoder
 * turns coordinates into a city by running a device reverse-geocode and a server lookup side by
 * side and comparing their city names. Results reach a LocationCallback, whose two implementations
 * store or clear a pending GPS city and post events on the event bus. Accepted cities are saved
 * through saveCurrentCity, which can also upload them in the background.
 */
package app.location

import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.detail.cover.MmkvStore
import eventbus.EventBusHolder
import app.geo.LocationClient
import app.news.api.UserSession
import app.sync.LocationDataSync
import util.GsonUtil
import android.app.Activity
import android.location.Geocoder
import android.location.Location
import com.baseflow.geolocator.errors.PermissionUndefinedException
import com.baseflow.geolocator.permission.LocationPermission
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.core.eventbus.LocationChooseEvent
import com.talvodex.android.newstoday.core.eventbus.LocationEvent
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.model.City
import com.talvodex.android.newstoday.network.event.CityLocationEvent
import com.talvodex.android.newstoday.network.req.LocationReq
import com.talvodex.android.newstoday.network.rsp.User
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.regex.Pattern

class CityLocator {

    /**
     * Used by startPositionUpdates to check permission, request updates and stop them on timeout,
     * so each CityLocator instance holds its own client.
     */
    val locationClient = LocationClient()

    companion object {
        // Reads the saved city JSON; a missing or unparsable value, or a failing store read,
        // yields selectedCity instead, so callers never get null.
        fun getCurrentCity(): City {
            val res = try {
                var json = ""
                try {
                    val saved = MMKV.defaultMMKV().decodeString("key_current_city_bean")
                    if (saved != null) {
                        json = saved
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                GsonUtil.getGson().fromJson(json, City::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }

            val city = res ?: selectedCity
            city.toString()
            return city
        }

        fun getCityName(): String {
            return getCurrentCity().cityName
        }

        fun getCityStateName(): String {
            val city = getCurrentCity()
            // Joins the display names with a comma and a space, e.g. cityName Austin and stateName
            // Texas give "Austin, Texas".
            return StringBuilder()
                .append(city.cityName)
                .append(", ")
                .append(city.stateName)
                .toString()
        }

        fun getCityStateNameAscii(): String {
            // Uses the ASCII names and no space after the comma, e.g. "Austin,Texas";
            // saveCurrentCity sends this form to the server.
            val city = getCurrentCity()
            return StringBuilder()
                .append(city.cityNameAscii)
                .append(",")
                .append(city.stateNameAscii)
                .toString()
        }

        fun getCityNamePair(): Pair<String, String> {
            val city = getCurrentCity()
            val pair = Pair(
                city.cityName,
                city.stateName
            )
            pair.toString()
            return pair
        }

        /** The name the feeds show for the current city ("city, state"). */
        fun getLocationName(): String {
            return getCityStateName()
        }

        /** Stores the city the server accepted on the signed-in user, as updateCity sent it. */
        fun updateUserCity(country: String, cityName: String, cityShow: String, lat: String, lng: String, serviceCityId: String) {
            // With no signed-in user nothing is stored; otherwise the user is changed in place and
            // then persisted.
            val user = UserSession.getUser() ?: return
            user.lastCountry = country
            user.city = cityName
            user.userCityShow = cityShow
            user.lat = lat
            user.lon = lng
            user.serviceCityId = serviceCityId
            UserSession.saveUser(user)
        }

        /** The region (state) of the current city, as the image-load statistics group it. */
        fun getRegion(): String {
            return getCurrentCity().stateName
        }

        fun getDisplayCityName(): String {
            return getCurrentCity().displayCityName
        }

        fun getServiceCityId(): String {
            return getCurrentCity().serviceCityId
        }

        fun getLatLng(): Pair<Double, Double> {
            // The first element is longitude and the second latitude, each read from a fresh
            // getCurrentCity call.
            return Pair(getCurrentCity().lng, getCurrentCity().lat)
        }

        fun isOpenModifyFromMy(): Boolean {
            return try {
                MMKV.defaultMMKV().decodeBool("key_location_open_modify_from_my", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
        }

        // True when a local refresh was flagged or the stored first-boot time, in seconds, is over
        // a day old. With a stored value of 1,000 and now at 87,401 seconds the gap is 86,401 and
        // the result is true; a store failure counts as 0, which also gives true.
        fun shouldRefreshLocation(): Boolean {
            var isOpenModifyFromLocal: Boolean
            try {
                isOpenModifyFromLocal = MMKV.defaultMMKV().decodeBool("key_location_open_modify_from_local", false)
            } catch (e: Exception) {
                e.toString()
                isOpenModifyFromLocal = false
            }
            var localTime: Int
            try {
                localTime = MMKV.defaultMMKV().decodeInt("key_boot_first_timestamp")
            } catch (e: Exception) {
                e.toString()
                localTime = 0
            }
            // Refresh when requested locally or more than a day after the first boot
            return isOpenModifyFromLocal || (System.currentTimeMillis() / 1000) - localTime > 86400L
        }

        fun isManualLocationUsed(): Boolean {
            return try {
                MMKV.defaultMMKV().decodeBool("key_location_use_manual", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
        }

        /** Whether the device's location service is on. */
        fun isLocationEnabled(): Boolean {
            // Returns false when the system service is absent or not a LocationManager.
            val manager = com.talvodex.android.newstoday.NewsApplication.getContext()
                .getSystemService(android.content.Context.LOCATION_SERVICE) as? android.location.LocationManager ?: return false
            return androidx.core.location.LocationManagerCompat.isLocationEnabled(manager)
        }

        // Sets one of two separate flags, read back by shouldRefreshLocation (local) and
        // isOpenModifyFromMy (my); neither is cleared here.
        fun markLocationOpenModified(fromLocalOpen: Boolean) {
            if (fromLocalOpen) {
                try {
                    MMKV.defaultMMKV().encode("key_location_open_modify_from_local", true)
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                try {
                    MMKV.defaultMMKV().encode("key_location_open_modify_from_my", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }

        // Compares display names only; ASCII names and coordinates are ignored.
        fun isCityChanged(dbCityName: String, dbStateName: String): Boolean {
            val city = getCurrentCity()
            return city.cityName != dbCityName || city.stateName != dbStateName
        }

        fun saveHistoryCity(cityNameAscii: String, stateNameAscii: String) {
            val city = getCurrentCity()
            // Saves the current city as history only when it has ASCII names and they differ from
            // the incoming ones, so selecting the same city again leaves the history untouched.
            if (city.cityNameAscii.isNotEmpty() && city.stateNameAscii.isNotEmpty() &&
                (city.cityNameAscii != cityNameAscii || city.stateNameAscii != stateNameAscii)
            ) {
                try {
                    MMKV.defaultMMKV()
                    val historyJson = GsonUtil.getGson().toJson(city)
                    try {
                        MMKV.defaultMMKV().encode("history_select_city", historyJson)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }

        // Stores the manual-choice flag and the city first, so the getters below already see the
        // new city when async triggers the upload.
        fun saveCurrentCity(useManual: Boolean, city: City, async: Boolean) {
            MmkvStore.putBoolean("key_location_use_manual", useManual)
            MmkvStore.putObject("key_current_city_bean", city)
            if (async) {
                val cityNameAscii = getCityStateNameAscii()
                val cityStateName = getCityStateName()
                // Collapses ", " into "," so "Austin, Texas" becomes "Austin,Texas" for the
                // upload.
                val cityName = Pattern.compile(",\\s+").matcher(cityStateName).replaceAll(",")
                var countryCode: String
                try {
                    countryCode = MMKV.defaultMMKV().decodeString("key_select_country") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    countryCode = ""
                }
                // An empty or unreadable selected country is sent as US.
                if (countryCode.isEmpty()) {
                    countryCode = "US"
                }
                // Runs on a new IO scope that is not tied to any lifecycle; failures go to the
                // shared exception handler.
                CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler)
                    .launch { UploadCityCoroutine(countryCode, cityNameAscii, cityName, city).launch() }
            }
        }

        // Forces server data and reports through ManualCityCallback.
        fun refreshLocation(activity: Activity) {
            val locator = CityLocator()
            locator.startPositionUpdates(activity, true, ManualCityCallback())
        }

        // Same flow as refreshLocation but without forcing server data, reporting through
        // GpsCityCallback.
        fun requestLocation(context: Activity) {
            val locator = CityLocator()
            locator.startPositionUpdates(context, false, GpsCityCallback())
        }

        // Saves and uploads when the name changed or updateServer is set; the CityLocationEvent is
        // sent only on a real change.
        fun updateCity(city: City, async: Boolean, updateServer: Boolean) {
            val changed = isCityChanged(city.cityName, city.stateName)
            if (changed) {
                saveCurrentCity(async, city, true)
            } else if (updateServer) {
                saveCurrentCity(async, city, true)
            }
            if (changed) {
                CityLocationEvent.onEvent(city.lng, city.lat, city.cityName, "", city.stateName)
            }
            // Sent on every call, so listeners and the location data sync run even when the city
            // is unchanged.
            sendLocationEvent(0, "")
        }

        fun sendLocationEvent(code: Int, msg: String) {
            // Only success (code 0) starts the data sync; error codes are just posted.
            if (code == 0) {
                AppDispatchers.appScope.launch {
                    LocationDataSync.prepare()
                    LocationDataSync.sync(true)
                }
            }
            val event = LocationEvent(code, msg)
            // When the bus or channel is unavailable the event is dropped without error.
            EventBusHolder.get()?.channel(false)?.post(LocationEvent::class.java.name, event)
        }
    }

    /**
     * Resolves coordinates to a City and reports through callback; forceServer becomes the manual
     * flag when a changed server city is saved.
     */
    fun startGeocoder(forceServer: Boolean, location: Location, callback: LocationCallback?) {
        CoroutineScope(Dispatchers.Main).launch {
            var locationReq: LocationReq? = null
            var geocoderCity: City? = null
            val geocoderJob = async(Dispatchers.IO) {
                try {
                    val applicationContext = NewsApplication.INSTANCE.applicationContext
                    // English locale and at most one result keep names comparable with the
                    // server's; any geocoder exception leaves both results null.
                    val fromLocation = Geocoder(applicationContext, Locale.ENGLISH)
                        .getFromLocation(location.latitude, location.longitude, 1)
                    if (!fromLocation.isNullOrEmpty()) {
                        val address = fromLocation[0]
                        if (address != null) {
                            val iso = address.countryCode
                            val country = address.countryName
                            val adminArea = address.adminArea
                            val locality = address.locality
                            val subLocality = address.subLocality
                            val postalCode = address.postalCode
                            locationReq = LocationReq(
                                location.latitude, location.longitude, country, adminArea, locality, subLocality
                            )
                            // The ISO country code fills both leading fields and locality becomes
                            // the city name.
                            geocoderCity = City(
                                iso, iso, location.latitude, location.longitude, locality, adminArea, "", "", "",
                                postalCode, ""
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.toString()
                }
                // The job's result is the request it built, read later as geocoderReq; locationReq
                // and geocoderCity are also written from this IO job.
                locationReq
            }
            // Fall back to a request carrying only the coordinates
            if (locationReq == null) {
                // locationReq is filled by the IO job; when it is still null here, only
                // coordinates go to the server.
                locationReq = LocationReq(location.latitude, location.longitude, "", "", "", "")
            }
            val req = locationReq!!
            // The server lookup is started while the geocoder job may still be running; both are
            // awaited before comparing.
            val serverCityJob = withContext(Dispatchers.Main) { LocationLookupCoroutine(req).also { it.scope = this }.launch() }
            val geocoderReq = geocoderJob.await()
            val city = serverCityJob.await()

            // A missing server city is reported as error -3.
            if (city == null) {
                reportError(callback, -3, "")
            } else {
                // Names disagree and the geocoder found a locality: the device result wins and
                // nothing is saved here.
                if (city.cityName != geocoderReq?.locality) {
                    val nameAscii = geocoderReq?.locality
                    if (!nameAscii.isNullOrEmpty()) {
                        val localCity = geocoderCity
                        if (localCity != null) {
                            // Passes the geocoder city as current and the server city as old; the
                            // callbacks keep current as the pending GPS city.
                            callback?.onLocationChanged(localCity, city)
                            return@launch
                        }
                        if (localCity != null) {
                            callback?.onLocationSuccess(localCity)
                            return@launch
                        }
                        callback?.onLocationSuccess(city)
                        return@launch
                    }
                }
                // Names agree or the geocoder had no locality, so the server city is accepted and
                // saved only if it differs from the stored one.
                val changed = isCityChanged(city.cityName, city.stateName)
                if (changed) {
                    saveCurrentCity(forceServer, city, true)
                }
                if (changed) {
                    CityLocationEvent.onEvent(
                        location.longitude,
                        location.latitude,
                        city.cityName,
                        geocoderReq?.locality ?: "",
                        city.stateName
                    )
                }
                AnalyticsTracker.logEvent("Sum_Location_Number", "Style", "Server")
                callback?.onLocationSuccess(city)
            }
        }
    }

    /**
     * Error -1 means no usable permission; error -2 means neither a fix nor a usable user city
     * within five seconds.
     */
    fun startPositionUpdates(context: Activity, forceServer: Boolean, callback: LocationCallback?) {
        // Shared with both listeners; the timeout reads it and treats true as a fix having
        // arrived.
        val flag = Ref.BooleanRef()
        val weakContext = WeakReference(context)
        val permission = try {
            // An undefined permission state is handled as denied.
            locationClient.permissionManager.checkPermissionStatus(context.applicationContext)
        } catch (e: PermissionUndefinedException) {
            e.printStackTrace()
            LocationPermission.denied
        }

        // Relies on the enum order, so any status ranked below whileInUse stops the lookup.
        if (permission < LocationPermission.whileInUse) {
            reportError(callback, -1, "")
            return
        }

        locationClient.requestLocationUpdates(
            context,
            false,
            CallbackLocationForwarder(flag, this, forceServer, callback),
            LocationFailureListener(flag, weakContext, this, forceServer, callback)
        )

        // Without a location after 5 seconds, fall back to the city of the signed-in user
        AppDispatchers.appScope.launch {
            delay(5000L)
            // When a fix arrived in time nothing here runs.
            if (!flag.element) {
                locationClient.stopLocationUpdates()
                // Prefers the in-memory user, otherwise decodes the cached AuthModel JSON and
                // caches its user in the session.
                val user: User? = if (UserSession.currentUser != null) {
                    UserSession.currentUser
                } else {
                    val model = try {
                        var json = ""
                        try {
                            val saved = MMKV.defaultMMKV().decodeString("key_auth_model")
                            if (saved != null) {
                                json = saved
                            }
                        } catch (e: Exception) {
                            e.toString()
                        }
                        GsonUtil.getGson().fromJson(json, AuthModel::class.java)
                    } catch (e: Exception) {
                        e.toString()
                        null
                    }
                    UserSession.currentUser = model?.user
                    UserSession.currentUser
                }
                val userCity = user?.city
                // A user without a city cannot serve as a fallback.
                if (userCity.isNullOrEmpty()) {
                    reportError(callback, -2, "\u5b9a\u4f4d\u8d85\u65f6")
                } else {
                    AnalyticsTracker.logEvent("Sum_Location_Number", "Style", "IP")
                    if (user != null) {
                        try {
                            // lat and lon are strings; a non-numeric value throws here, and the
                            // catch then reports -2 when cityNameAscii is set.
                            val city = City(
                                user.lastCountry, user.lastCountry, user.lat.toDouble(), user.lon.toDouble(),
                                user.cityName, user.stateName, user.cityNameAscii, user.stateNameAscii,
                                user.adminCode, user.postalCode, user.serviceCityId
                            )
                            saveCurrentCity(false, city, true)
                            callback?.onLocationSuccess(city)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            if (user.cityNameAscii.isNotEmpty()) {
                                reportError(callback, -2, "\u5b9a\u4f4d\u8d85\u65f6")
                            }
                        }
                        if (user.cityNameAscii.isEmpty()) {
                            reportError(callback, -2, "\u5b9a\u4f4d\u8d85\u65f6")
                        }
                    }
                }
            }
        }
    }

    /**
     * A null callback silently drops the error.
     */
    fun reportError(callback: LocationCallback?, code: Int, msg: String) {
        callback?.onError(code, msg)
    }

    /**
     * Receives a lookup's single outcome: a city, a geocoder/server disagreement, or an error
     * code.
     */
    interface LocationCallback {
        fun onLocationSuccess(current: City)
        fun onLocationChanged(current: City, old: City)
        fun onError(code: Int, msg: String)
    }

    /**
     * On success clears any pending GPS city; on disagreement stores current as that pending city
     * and posts both cities for the user to choose.
     */
    internal class GpsCityCallback : LocationCallback {
        override fun onLocationSuccess(current: City) {
            try {
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            // Success on this path always posts code 0, which also starts the location data sync.
            CityLocator.sendLocationEvent(0, "")
        }

        override fun onLocationChanged(current: City, old: City) {
            try {
                MMKV.defaultMMKV()
                val json: String = GsonUtil.getGson().toJson(current)
                try {
                    MMKV.defaultMMKV().encode("key_gps_location_city", json)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }
            val event = LocationChooseEvent(current, old)
            // The event carries current first and old second, in the order startGeocoder passed
            // them.
            EventBusHolder.get()?.channel(false)?.post(LocationChooseEvent::class.java.name, event)
        }

        override fun onError(code: Int, msg: String) {
            // Errors go through sendLocationEvent, so they are posted but start no sync.
            CityLocator.sendLocationEvent(code, msg)
        }
    }

    /**
     * Behaves exactly like GpsCityCallback; only the lookup entry point differs.
     */
    internal class ManualCityCallback : LocationCallback {
        override fun onLocationSuccess(current: City) {
            try {
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (e: Exception) {
                e.toString()
            }
            CityLocator.sendLocationEvent(0, "")
        }

        override fun onLocationChanged(current: City, old: City) {
            try {
                MMKV.defaultMMKV()
                val json: String = GsonUtil.getGson().toJson(current)
                try {
                    MMKV.defaultMMKV().encode("key_gps_location_city", json)
                } catch (e: Exception) {
                    e.toString()
                }
            } catch (e: Exception) {
                e.toString()
            }
            val event = LocationChooseEvent(current, old)
            EventBusHolder.get()?.channel(false)?.post(LocationChooseEvent::class.java.name, event)
        }

        override fun onError(code: Int, msg: String) {
            CityLocator.sendLocationEvent(code, msg)
        }
    }
}
