/*
 * Keeps the signed-in user, their power and their visible config in memory, each lazily parsed
 * from the auth model JSON stored under key_auth_model. Login writes that model, resets and
 * reloads these caches, then applies the user's country, language and city to the app. saveUser
 * writes an edited user back into the stored model and announces country changes.
 * checkAndUploadInfo pushes local language and location changes to the server in the background. A
 * cache is refreshed only when it is cleared, so every storage write must be followed by clearUser
 * or a reset of the matching field.
 */
package app.news.api

import analytics.Analytics
import app.detail.cover.MmkvStore
import app.language.LanguageManager
import app.location.CityLocator
import app.location.getLanguageForCountry
import app.location.CountryCityHelper.loadWeatherUnit
import app.location.CountryCityHelper.saveSelectedCountry
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.core.eventbus.PreferenceEvent
import com.talvodex.android.newstoday.core.eventbus.UserCountryChangeEvent
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.model.City
import com.talvodex.android.newstoday.network.event.CityLocationEvent
import com.talvodex.android.newstoday.network.req.UpdateCityReq
import com.talvodex.android.newstoday.network.rsp.User
import com.talvodex.android.newstoday.network.rsp.VisibleConfig
import com.talvodex.android.newstoday.network.rsp.pay.UserPower
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.GsonUtil

object UserSession {
	/**
	 * Backing field for getUser; null means it is reread from storage on the next getUser call.
	 */
	@JvmField
	var currentUser: User? = null

	/**
	 * Reset to null by onLogin so that the next getUserPower call reparses storage.
	 */
	private var userPower: UserPower? = null

	private var visibleConfig: VisibleConfig? = null

	/**
	 * checkAndUploadInfo runs before onLogin, so it compares against the user still stored from
	 * before this login.
	 */
	fun saveAuthModel(authModel: AuthModel?) {
		checkAndUploadInfo(authModel?.user)
		onLogin(authModel)
		val event = PreferenceEvent(true)
		EventBusHolder.get().let {
			val msg = PreferenceEvent::class.java.name
			it.channel(true).post(msg, event)
		}
	}

	/**
	 * Mutates the given user in place to match the current language and located city, and sends an
	 * UpdateCityReq only if some field differed; it returns early when the argument or the stored
	 * user is null.
	 */
	fun checkAndUploadInfo(user: User?) {
		if(user == null){return}
		if(getUser() == null){return}
		var isChange = false
		if(LanguageManager.getUserLanguage() != user.appLanguage){
			user.appLanguage = LanguageManager.getUserLanguage()
			isChange = true
		}
		CityLocator.getCurrentCity().also {
			val userCountry = it.iso
			val oldCountry = user.lastCountry
			// An empty iso or service city id from the locator never overwrites the user's value.
			if(userCountry.isNotEmpty() && userCountry != oldCountry){
				user.lastCountry = userCountry
				isChange = true
			}
			val userServiceCity = it.serviceCityId
			val oldServiceCity = user.serviceCityId
			val serviceCityChanged = if(userServiceCity.isNotEmpty() && userServiceCity != oldServiceCity){
				user.serviceCityId = userServiceCity
				isChange = true
				true
			}else{
				false
			}
			// The ascii city and state are joined without a space, so a stored "Austin, Texas"
			// normalises to "Austin,Texas" and counts as unchanged.
			val userCity = it.cityNameAscii + "," + it.stateNameAscii
			// 去掉逗号后的空白再比较
			val oldCity = Pattern.compile(",\\s+").matcher(user.city).replaceAll(",")
			val cityChanged = if(userCity != oldCity){
				user.city = userCity
				isChange = true
				true
			}else{
				false
			}
			val oldCityShow = Pattern.compile(",\\s+").matcher(user.userCityShow).replaceAll(",")
			val citShow = it.cityName + "," + it.stateName
			// The display name is refreshed only when the service city or ascii city changed, so a
			// differing display name alone never triggers an upload.
			if(serviceCityChanged || cityChanged){
				if(citShow != oldCityShow){
					user.setUserCityShow(citShow)
					isChange = true
				}
			}
			// Coordinates are written only alongside another change, and the request takes its
			// city names from CityLocator again rather than from the user object.
			if(isChange){
				val lat = it.lat.toString()
				val lon = it.lng.toString()
				user.lat = lat
				user.lon = lon
				val city = CityLocator.getCityStateNameAscii()
				val cityShow = Pattern.compile(",\\s+").matcher(CityLocator.getCityStateName()).replaceAll(",")
				// The request runs on a new IO scope and is not awaited, so this method returns
				// before the server is updated, and its result is not used here.
				CoroutineScope(Dispatchers.IO).launch {
					val req = UpdateCityReq(
						countryCode = userCountry,
						city = city,
						cityShow = cityShow,
						lat = lat,
						lon = lon,
						serviceCityId = userServiceCity
					)
					UserApiHolder.request {
						updateCity(req)
					}
				}
			}
		}
	}

	/**
	 * A missing or unparseable stored model leaves the field null, so parsing is attempted again
	 * on each call until it yields a value.
	 */
	fun getVisibleConfig(): VisibleConfig? {
		if(visibleConfig != null){
			visibleConfig.toString()
			return visibleConfig
		}
		visibleConfig = try {
			val model = GsonUtil.getGson().fromJson(MmkvStore.getString("key_auth_model"),
				AuthModel::class.java) as AuthModel?
			model?.config
		}catch (e:Exception){
			e.toString()
			null
		}
		visibleConfig.toString()
		return visibleConfig
	}

	/**
	 * Same lazy read as getVisibleConfig, taking userPower from the stored model.
	 */
	fun getUserPower(): UserPower? {
		if(userPower != null){
			userPower.toString()
			return userPower
		}
		userPower = try {
			val model = GsonUtil.getGson().fromJson(MmkvStore.getString("key_auth_model"),
				AuthModel::class.java) as AuthModel?
			model?.userPower
		}catch (e:Exception){
			e.toString()
			null
		}
		userPower.toString()
		return userPower
	}

	/**
	 * Falls back to a one-element default list. For a stored user without categories, the default
	 * is also set on the cached user but not persisted, and the returned list is the user's own
	 * mutable list.
	 */
	fun getPreferenceCategories(): MutableList<Int>?{
		val user = getUser()
		return if(user == null){
			mutableListOf(801)
		}else if(user.preferenceCategories.isNullOrEmpty()){
			user.preferenceCategories = mutableListOf(801)
			user.preferenceCategories
		}else{
			user.preferenceCategories
		}
	}

	/**
	 * Only the in-memory field is checked, so storage writes stay invisible here until clearUser
	 * runs.
	 */
	fun getUser(): User? {
		if(currentUser != null){
			currentUser.toString()
			return currentUser
		}
		currentUser = try {
			val model = GsonUtil.getGson().fromJson(MmkvStore.getString("key_auth_model"),
				AuthModel::class.java) as AuthModel?
			model?.user
		}catch (e:Exception){
			e.toString()
			null
		}
		currentUser.toString()
		return currentUser
	}

	/**
	 * Drops the cache and rereads storage at once.
	 */
	fun clearUser() {
		currentUser = null
		getUser()
	}

	/**
	 * Stores the model and applies its user's settings. The result is true when nothing was stored
	 * before or the stored user's id equals the incoming one, and it stays true when authModel is
	 * null.
	 */
	fun onLogin(authModel: AuthModel?): Boolean {
		var newUser = true
		authModel?.run {
			val id = this.user.accountThirdId
			try {
				MmkvStore.putString("third_auth_account_id", id)
			}catch (e:Exception){
				e.toString()
			}
			// The previous model has to be read before the put below overwrites it.
			val storedModel = try {
				GsonUtil.getGson().fromJson(MmkvStore.getString("key_auth_model"),
					AuthModel::class.java) as AuthModel?
			}catch (e:Exception){
				e.toString()
				null
			}
			newUser = storedModel == null || storedModel.user.id == this.user.id

			Analytics.instance.setUserId(this.user.id.toString())

			// From here on, storage holds the new model, which the cache resets below reread.
			MmkvStore.putObject("key_auth_model", this)
			Analytics.instance.reportAppActive(
				NewsApplication.getContext(),
				LanguageManager.getUserLanguage()
			)
			// The follow list is cached separately, only for a new user who has one.
			if(this.user.isNew && !this.followList.isNullOrEmpty()){
				MmkvStore.putList("key_cache_new_user_follow_list", this.followList)
			}
			clearUser()
			visibleConfig = null
			getVisibleConfig()
			userPower = null
			getUserPower()
			getUser()?.let {
				try {
					saveSelectedCountry(it.lastCountry)
					// The stored language is kept when it equals the country default or is "es" in
					// "US" or "fr" in "CA". Otherwise the country default is used, and saveUser
					// persists it when a language had been set. For example, "CA" with "fr" keeps
					// "fr".
					val useLanguage: String = if(it.appLanguage.isEmpty()){
						//未设置语言时按国家取语言
						getLanguageForCountry(it.lastCountry)
					}else if(it.lastCountry == "US" && it.appLanguage == "es"){
						it.appLanguage
					}else if(it.lastCountry == "CA" && it.appLanguage == "fr"){
						it.appLanguage
					}else if(getLanguageForCountry(it.lastCountry) == it.appLanguage){
						it.appLanguage
					}else{
						val language = getLanguageForCountry(it.lastCountry)
						it.appLanguage = language
						saveUser(it)
						language
					}
					LanguageManager.setLanguage(
						NewsApplication.getContext(),
						useLanguage
					)
					// The country code fills both of the first two City fields. lat and lon are
					// strings, so an unparsable value throws, and the catch below skips the rest
					// of this block.
					val selectedCity = City(
						it.lastCountry,
						it.lastCountry,
						it.lat.toDouble(),
						it.lon.toDouble(),
						it.cityName,
						it.stateName,
						it.cityNameAscii,
						it.stateNameAscii,
						it.adminCode,
						it.postalCode,
						it.serviceCityId
					)
					CityLocator.saveCurrentCity(true, selectedCity, false)
					CityLocationEvent.onEvent(
						it.lon.toDouble(),
						it.lat.toDouble(),
						it.cityNameAscii,
						"",
						it.stateNameAscii
					)
				}catch (e:Throwable){
					e.printStackTrace()
				}
			}
			// Read again because saveUser above may have replaced the cache.
			getUser()?.let {
				FirebaseCrashlytics.getInstance().setUserId(it.id.toString())
			}
			return newUser
		}
		return newUser
	}

	/**
	 * Replaces the user inside the stored model. When nothing is stored, the key is removed and
	 * the given user is not saved at all.
	 */
	fun saveUser(user: User){
		currentUser.toString()
		var countryChanged = false
		val model = try {
			GsonUtil.getGson().fromJson(MmkvStore.getString("key_auth_model"),
				AuthModel::class.java) as AuthModel?
		}catch (e:Exception){
			e.toString()
			null
		}
		model?.let {
			// Compared before the replacement, since afterwards both sides would hold the same
			// user.
			countryChanged = it.user.lastCountry != user.lastCountry
			it.user = user
		}
		try {
			val mmkv = MMKV.defaultMMKV()
			if(model == null){
				mmkv.removeValueForKey("key_auth_model")
			}else{
				MmkvStore.putString("key_auth_model", GsonUtil.getGson().toJson(model))
			}
		}catch (e:Exception){
			e.toString()
		}
		// Reloads the cache from what was just written.
		clearUser()
		// Subscribers on the event bus learn of the new country before the weather unit is
		// reloaded for it.
		if(countryChanged){
			val event = UserCountryChangeEvent()
			EventBusHolder.get().let {
				val msg = UserCountryChangeEvent::class.java.name
				it.channel(false).post(msg, event)
			}
			loadWeatherUnit()
		}
	}

	/**
	 * Does nothing when no user is stored; otherwise the new count is persisted through saveUser.
	 */
	fun updateFavorCount(count: Int){
		getUser()?.let {
			it.favorCount = count
			saveUser(it)
		}
	}
}
