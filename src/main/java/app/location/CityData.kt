/*
 * Stores the user's chosen country in the default MMKV instance and derives everything else from
 * it: a default city, a preset city list, a per-country weather unit and flag drawables, plus
 * mappings between the app's language codes, their localized names and the countries offered for
 * each. Nothing is cached: each property and helper that depends on the country reads the stored
 * code again through selectedCountry, so a saveSelectedCountry call shows up on the next read. The
 * country lookups fall back to US data, or to "en" for language, when the code is not one they
 * list. The US and Canada paths also ask LanguageManager for the user language, picking Spanish US
 * names or a French-leaning Canadian list. Weather units are kept under a key that includes the
 * country, so saving the country before saving or loading a unit decides which country's entry is
 * used.
 */
package app.location

import android.content.Context

import app.language.LanguageManager

import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.City
import com.talvodex.android.newstoday.model.CountryBean
import com.talvodex.android.newstoday.weather.data.WeatherConst
import com.tencent.mmkv.MMKV

/**
 * 当前选择的国家，未选择时为 US
 */
 val selectedCountry: String
    get() {
        // Runs on every access of selectedCountry, so each read of the property costs one MMKV
        // lookup and reflects whatever was last stored. Any exception thrown while getting the
        // default instance or decoding is caught and turned into an empty string. A failed read
        // therefore ends in the same "US" fallback as a value that was never saved.
        val stored = try {
            // decodeString gives null when the key is absent, and the elvis turns that into "" so
            // that only one empty case needs handling below.
            MMKV.defaultMMKV().decodeString("key_select_country") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        // A missing key, a failed read and an explicitly stored "" all come out as "US". The
        // stored code is not checked against any list: a stored "FR" comes back as "FR".
        // getSupportedCountry, and the else branches of the lookups in CountryCityHelper, are what
        // turn such a code into US data.
        return stored.ifEmpty { "US" }
    }

/**
 * 当前国家的默认城市
 */
 val selectedCity: City
    get() = CountryCityHelper.getCityByCountry(selectedCountry)

/**
 * 当前国家的预设城市列表（首项为空白位置）
 */
 val defaultCityList: ArrayList<City>
    get() = CountryCityHelper.getCitiesForCountry("", "", 0.0, 0.0, "")

/**
 * 根据国家获取语言代码（BR / ID / JP / KR 有对应语言，其余一律 en）
 */
 fun getLanguageForCountry(iso: String): String = when (iso) {
    "BR" -> "pt_br"
    "ID" -> "id"
    "JP" -> "jp"
    "KR" -> "kr"
    else -> "en"
}

/**
 * Holds no mutable state of its own. The persisted values it reads and writes live in the default
 * MMKV instance under "key_select_country" and under keys that start with "weather_unit_type", so
 * every caller sees the same country and units. SUPPORTED is read only by getSupportedCountry; the
 * other lookups list their countries in their own when branches.
 */
object CountryCityHelper {

    /** 支持的国家 */
    private val SUPPORTED = setOf("US", "CA", "SG", "AU", "JP", "BR", "ID", "KR")

    /**
     * Weather unit storage key prefix; the selected country is appended so each country keeps its own unit.
     */
    private val KEY_UNIT_PREFERENCE_TYPE = "weather_unit_type"
    /**
     * Stores the unit for whichever country is selected at the moment of the call, because the key
     * is built from selectedCountry each time. If the country is changed with saveSelectedCountry
     * first, the unit lands under the new country's key. The value is stored as given, with no
     * range check. This method never calls WeatherConst.changeUnit; in this file only
     * loadWeatherUnit does that.
     */
    fun saveWeatherUnit(unitType: Int) {
        // The country code is appended with no separator. With "JP" stored the key is
        // "weather_unit_typeJP". With nothing stored, selectedCountry yields "US" and the key
        // becomes "weather_unit_typeUS".
        val key = KEY_UNIT_PREFERENCE_TYPE + selectedCountry
        try {
            // Overwrites any earlier unit for this country; other countries' keys are left
            // untouched, so switching back to a country restores its own saved unit on the next
            // load.
            MMKV.defaultMMKV().encode(key, unitType)
        } catch (e: Exception) {
            // If the write throws, the exception is caught and the method returns normally, so the
            // caller gets no signal and the key keeps its previous value.
            e.toString()
        }
    }
     /**
      * Returns nothing. It pushes a unit into WeatherConst.changeUnit on every path: the stored
      * value for the current country, or that country's default. It has to run after the country
      * changes for the new country's unit to take effect, since it reads selectedCountry itself.
      */
     fun loadWeatherUnit() {
        // The stored country is read here and again on the next line, two MMKV reads. Both reads
        // normally give the same code, so the key and the default refer to the same country.
        val key = KEY_UNIT_PREFERENCE_TYPE + selectedCountry
        // The comparison uses the raw selected code, so only exactly "US" (including the "US" that
        // selectedCountry returns when nothing is stored) gets 0. "CA", "JP", or a stored code
        // outside SUPPORTED such as "FR", gets 1, even though the city lookups treat that last
        // case as US.
        var defaultType = if (selectedCountry == "US") 0 else 1
        // The default is assigned before the read so that it survives both an absent key and a
        // throwing read.
        try {
            // decodeInt returns the supplied default when the key is absent, so a country that
            // never had a unit saved yields 0 or 1 without writing anything. Example: "JP" with 0
            // saved earlier gives 0; "JP" with nothing saved gives 1.
            defaultType = MMKV.defaultMMKV().decodeInt(key, defaultType)
        } catch (e: Exception) {
            // On an exception defaultType still holds the country default from above, so execution
            // continues to changeUnit with that value.
            e.toString()
        }
        // Reached on every path, so a load always leaves WeatherConst set to 0, 1 or a previously
        // saved value for the current country.
        WeatherConst.changeUnit(defaultType)
    }

    /** 已支持国家则保留，否则用 US */
     fun getSupportedCountry(): String {
        // Reads the stored code once through selectedCountry; an empty or unreadable value has
        // already become "US" at this point.
        val country = selectedCountry
        // The match is exact and case-sensitive, so "us" or "jp" are treated as unsupported and
        // become "US".
        if (!SUPPORTED.contains(country)) {
            // Example: a stored "FR" returns "US" here, while selectedCountry itself still returns
            // "FR". Nothing is written back, so the stored value stays as it was.
            return "US"
        }
        // A code in SUPPORTED, such as "BR", is returned unchanged.
        return country
    }

    /**
     * 保存选择的国家
     */
     fun saveSelectedCountry(iso: String) {
        // Stores iso exactly as given, with no upper-casing and no check against SUPPORTED.
        // Storing "" reads back as "US" through selectedCountry. Nothing else is refreshed here:
        // the weather unit for the new country is only applied when loadWeatherUnit is called
        // afterwards.
        try {
            // Overwrites the single "key_select_country" entry that selectedCountry reads, so the
            // next read of selectedCountry, selectedCity or defaultCityList uses the new code.
            MMKV.defaultMMKV().encode("key_select_country", iso)
        } catch (e: Exception) {
            // If the write throws, the exception is caught and the previous country stays in
            // storage, so selectedCountry keeps returning the old value.
            e.toString()
        }
    }

    /**
     * 根据国家获取默认城市，未知国家用美国（华盛顿）
     */
    fun getCityByCountry(country: String): City {
        // Uses the country passed in, not the stored one; selectedCity passes selectedCountry.
        // Each call builds a new City. For every branch, the default city's serviceCityId and
        // coordinates also appear in that country's preset list in getCitiesForCountry. Example:
        // "JP" gives Tokyo with 35.6839, 139.7744 and the same id as the Tokyo entry in the JP
        // list. An empty, unknown or lower-case code falls to Washington.
        return when (country) {
            "KR" -> City("", "KR", 37.56, 126.99, "서울특별시", "서울특별시", "Seoul", "Seoul", serviceCityId = "1410836482")
            "JP" -> City("", "JP", 35.6839, 139.7744, "東京都", "東京都", "Tokyo", "Tokyo", serviceCityId = "1392685764")
            "ID" -> City("", "ID", -6.2146, 106.8451, "Jakarta", "Jakarta", "Jakarta", "Jakarta", serviceCityId = "1360771077")
            "BR" -> City("", "BR", -15.7939, -47.8828, "Brasília", "Distrito Federal", "Brasilia", "Distrito Federal", serviceCityId = "1076144436")
            "AU" -> City("", "AU", -35.2931, 149.1269, "Canberra", "Australian Capital Territory", "Canberra", "Australian Capital Territory", serviceCityId = "1036142029")
            "CA" -> City("", "CA", 45.4247, -75.695, "Ottawa", "Ontario", "Ottawa", "Ontario", serviceCityId = "1124399363")
            "SG" -> City("", "SG", 1.3000, 103.8000, "Singapore", "Central Singapore", "Singapore", "Central Singapore", serviceCityId = "1702341327")
            else -> when {
                // getUserLanguage is consulted only on this fallback path. Under "es" the only
                // difference is the first state display name, "Distrito de Columbia". The English
                // names, coordinates and serviceCityId are the same as in the other branch.
                LanguageManager.getUserLanguage() == "es" -> City("", "US", 38.9047, -77.0163, "Washington", "Distrito de Columbia", "Washington", "District of Columbia", serviceCityId = "1840006060")
                else -> City("", "US", 38.9047, -77.0163, "Washington", "District of Columbia", "Washington", "District of Columbia", serviceCityId = "1840006060")
            }
        }
    }
    /**
     * 根据语言获取国家列表（值为 CountryBean，带 name、flagResId、iso2）
     */
    fun getCountriesByLanguage(context: Context): Map<String, List<CountryBean>> {
        // Builds a new map on each call, resolving ten localized strings through the Context and
        // ten flag ids through getFlagResId. Keys are the app's language codes ("jp", "kr",
        // "pt_br" rather than ISO forms), and each bean's first argument repeats its key. A
        // country can sit under more than one key: US appears under "en" and "es", and CA under
        // "en" and "fr". mapOf keeps insertion order, so iterating starts with "en". Looking up a
        // key that is not listed gives null.
        return mapOf(
            "en" to listOf(
                CountryBean("en", "US", context.getString(R.string.App_USA), getFlagResId("US")),
                CountryBean("en", "CA", context.getString(R.string.App_CA), getFlagResId("CA")),
                CountryBean("en", "SG", context.getString(R.string.App_Singapore), getFlagResId("SG")),
                CountryBean("en", "AU", context.getString(R.string.App_AU), getFlagResId("AU"))
            ),
            "jp" to listOf(
                CountryBean("jp", "JP", context.getString(R.string.App_JP), getFlagResId("JP"))
            ),
            "pt_br" to listOf(
                CountryBean("pt_br", "BR", context.getString(R.string.App_BR), getFlagResId("BR"))
            ),
            "es" to listOf(
                CountryBean("es", "US", context.getString(R.string.App_USA), getFlagResId("US"))
            ),
            "id" to listOf(
                CountryBean("id", "ID", context.getString(R.string.App_Indonesia), getFlagResId("ID"))
            ),
            "kr" to listOf(
                CountryBean("kr", "KR", context.getString(R.string.App_Korea), getFlagResId("KR"))
            ),
            "fr" to listOf(
                CountryBean("fr", "CA", context.getString(R.string.App_French_Canada), getFlagResId("CA"))
            )
        )
    }

    /**
     * Unknown codes, an empty string and "en" itself all map to the English language name. The
     * codes accepted are the same custom ones used as keys in getCountriesByLanguage and returned
     * by getLanguageForCountry.
     */
    fun getLanguageName(context: Context, languageCode: String): String = when (languageCode) {
        "es" -> context.getString(R.string.App_Language_Es)
        "fr" -> context.getString(R.string.App_Language_Fr)
        "jp" -> context.getString(R.string.App_Language_Jp)
        "id" -> context.getString(R.string.App_Language_Id)
        "pt_br" -> context.getString(R.string.App_Language_Br)
        "kr" -> context.getString(R.string.App_Language_Kr)
        else -> context.getString(R.string.App_Language_English)
    }

    /**
     * Works as the inverse of getLanguageName by comparing the input with each localized name in
     * turn. The first equal string wins, and text matching none of them, including the English
     * name, gives "en". Because the names come from the Context's current resources, a name
     * produced under another locale may fail to match and end up as "en".
     */
    fun getLanguageCode(context: Context, language: String): String = when (language) {
        // The branch conditions are evaluated in order, so input that matches nothing resolves all
        // six strings before reaching the else.
        context.getString(R.string.App_Language_Es) -> "es"
        context.getString(R.string.App_Language_Fr) -> "fr"
        context.getString(R.string.App_Language_Jp) -> "jp"
        context.getString(R.string.App_Language_Id) -> "id"
        // Example: the string returned by getLanguageName for "pt_br" maps back to "pt_br" here,
        // provided no earlier localized name is equal to it.
        context.getString(R.string.App_Language_Br) -> "pt_br"
        context.getString(R.string.App_Language_Kr) -> "kr"
        else -> "en"
    }

    /**
     * 根据国家获取国旗资源ID
     */
    fun getFlagResId(iso2: String): Int = when (iso2) {
        "US" -> R.drawable.united_states
        "CA" -> R.drawable.canada
        "SG" -> R.drawable.singapore
        "AU" -> R.drawable.australia
        "BR" -> R.drawable.brazil
        "JP" -> R.drawable.japan
        "ID" -> R.drawable.indonesia
        "KR" -> R.drawable.south_korea
        else -> R.drawable.united_states
    }

    /**
     * 首项为传入的位置，其后为当前国家的预设城市
     */
    fun getCitiesForCountry(cityName: String, stateName: String, lon: Double, lat: Double, serviceCityId: String) : ArrayList<City> {
        // Returns a new mutable ArrayList on each call. Index 0 is the caller's location, followed
        // by the preset cities of the stored country; the country parameter of getCityByCountry is
        // not used, selectedCountry is read here instead. The parameters take longitude before
        // latitude, while City receives lat then lon. Example: passing lon 135.5 and lat 34.66
        // gives a first entry with 34.66 third and 135.5 fourth, the same slots the presets use
        // (Tokyo 35.6839, 139.7744). That first entry passes only six positional values, so its
        // remaining fields take City's own defaults. defaultCityList passes blanks and zeros to
        // get a placeholder first entry. No check is made for a location duplicating a preset.
        return when (selectedCountry) {
            "SG" -> arrayListOf(
                City("", "SG", lat, lon, "$cityName", "$stateName", serviceCityId = serviceCityId),
                City("", "SG", 1.3000, 103.8000,"Singapore", "Central Singapore", "Singapore", "Central Singapore", "", "", serviceCityId = "1702341327"),
                City("", "SG", 1.3778, 103.7442,"Keat Hong Village", "South West", "Keat Hong Village", "South West", "", "", serviceCityId = "1702326395"),
                City("", "SG", 1.4411, 103.7708,"Marsiling", "North West", "Marsiling", "North West", "", "", serviceCityId = "1702174751"),
                City("", "SG", 1.3333, 103.7500,"Kampong Tebing Terjun", "South West", "Kampong Tebing Terjun", "South West", "", "", serviceCityId = "1702064895"),
                City("", "SG", 1.3333, 103.9333,"Kampong Chai Chee", "South East", "Kampong Chai Chee", "South East", "", "", serviceCityId = "1702676144"),
                City("", "SG", 1.4028, 103.8178,"Nee Soon Estate", "North West", "Nee Soon Estate", "North West", "", "", serviceCityId = "1702726410"),
                City("", "SG", 1.3803, 103.8397,"Ang Mo Kio New Town", "North West", "Ang Mo Kio New Town", "North West", "", "", serviceCityId = "1702934509"),
                City("", "SG", 1.3333, 103.9000,"Kampong Ladang", "South East", "Kampong Ladang", "South East", "", "", serviceCityId = "1702951918"),
                City("", "SG", 1.4375, 103.8306,"Kam Wak Hassan", "North West", "Kam Wak Hassan", "North West", "", "", serviceCityId = "1702022674"),
                City("", "SG", 1.3069, 103.8189,"Tanglin Halt", "South West", "Tanglin Halt", "South West", "", "", serviceCityId = "1702194936"),
                City("", "SG", 1.3167, 103.9000,"Kampong Ubi", "South East", "Kampong Ubi", "South East", "", "", serviceCityId = "1702020550"),
                City("", "SG", 1.3445, 103.7068,"Jurong West", "South West", "Jurong West", "South West", "", "", serviceCityId = "1702155480"),
                City("", "SG", 1.3897, 103.8539,"Yio Chu Kang Estate", "Central Singapore", "Yio Chu Kang Estate", "Central Singapore", "", "", serviceCityId = "1702424054"),
                City("", "SG", 1.3278, 103.8608,"Saint Michael\u2019s Estate", "Central Singapore", "Saint Michael's Estate", "Central Singapore", "", "", serviceCityId = "1702141471"),
                City("", "SG", 1.2667, 103.8333,"Saga", "South West", "Saga", "South West", "", "", serviceCityId = "1702398873"),
                City("", "SG", 1.3786, 103.9078,"Kampong Teban", "North East", "Kampong Teban", "North East", "", "", serviceCityId = "1702710239"),
                City("", "SG", 1.3836, 103.7600,"Kampong Bukit Panjang", "South West", "Kampong Bukit Panjang", "South West", "", "", serviceCityId = "1702054075"),
                City("", "SG", 1.3808, 103.7625,"Bukit Panjang New Town", "South West", "Bukit Panjang New Town", "South West", "", "", serviceCityId = "1702484779"),
                City("", "SG", 1.3972, 103.8719,"Jalan Kayu", "Central Singapore", "Jalan Kayu", "Central Singapore", "", "", serviceCityId = "1702038936"),
                City("", "SG", 1.3911, 103.8514,"Yio Chu Kang", "Central Singapore", "Yio Chu Kang", "Central Singapore", "", "", serviceCityId = "1702901792"),
            )
            "KR" -> arrayListOf(
                City("", "KR", lat, lon, "$cityName", "$stateName", serviceCityId = serviceCityId),
                City("", "KR", 37.5600, 126.9900,"서울특별시", "서울특별시", "Seoul", "Seoul", "", "1000", serviceCityId = "1410836482"),
                City("", "KR", 35.2668, 129.1126,"부산광역시", "부산광역시", "Busan", "Busan", "", "44972", serviceCityId = "1410987102"),
                City("", "KR", 37.4639, 126.6486,"인천광역시", "인천광역시", "Incheon", "Incheon", "", "7505", serviceCityId = "1410160313"),
                City("", "KR", 35.8667, 128.6000,"대구광역시", "대구광역시", "Daegu", "Daegu", "", "38501", serviceCityId = "1410095252"),
                City("", "KR", 36.3510, 127.3850,"대전광역시", "대전광역시", "Daejeon", "Daejeon", "", "28210", serviceCityId = "1410993875"),
                City("", "KR", 35.1667, 126.9167,"광주광역시", "광주광역시", "Gwangju", "Gwangju", "", "57126", serviceCityId = "1410000087"),
                City("", "KR", 37.2858, 127.0100,"수원시", "경기도", "Suwon", "Gyeonggi", "", "15523", serviceCityId = "1410679777"),
                City("", "KR", 35.5500, 129.3167,"울산광역시", "울산광역시", "Ulsan", "Ulsan", "", "38187", serviceCityId = "1410134602"),
                City("", "KR", 37.6564, 126.8350,"고양시", "경기도", "Goyang", "Gyeonggi", "", "3486", serviceCityId = "1410511255"),
                City("", "KR", 35.2281, 128.6811,"창원시", "경상남도", "Changwon", "Gyeongnam", "", "46731", serviceCityId = "1410592618"),
                City("", "KR", 37.4386, 127.1378,"성남시", "경기도", "Songnam", "Gyeonggi", "", "5843", serviceCityId = "1410622472"),
                City("", "KR", 36.6372, 127.4897,"청주시", "충청북도", "Cheongju", "Chungbuk", "", "28100", serviceCityId = "1410964361"),
                City("", "KR", 37.4989, 126.7831,"부천시", "경기도", "Bucheon", "Gyeonggi", "", "7505", serviceCityId = "1410428222"),
                City("", "KR", 36.8064, 127.1522,"천안시", "충청남도", "Ch'onan (Cheonan)", "Chungnam", "", "12174", serviceCityId = "1410020455"),
                City("", "KR", 35.8219, 127.1489,"전주시", "전라북도", "Jeonju", "Jeonbuk", "", "54329", serviceCityId = "1410494847"),
                City("", "KR", 37.3236, 126.8219,"안산시", "경기도", "Ansan", "Gyeonggi", "", "14990", serviceCityId = "1410585171"),
                City("", "KR", 37.3925, 126.9269,"안양시", "경기도", "Anyang", "Gyeonggi", "", "8654", serviceCityId = "1410581095"),
                City("", "KR", 37.2408, 127.1758,"용인시", "경기도", "Yoksam-dong", "Gyeonggi", "", "6243", serviceCityId = "1410745784"),
                City("", "KR", 37.1958, 126.8317,"화성시", "경기도", "Saemaul", "Gyeonggi", "", "38697", serviceCityId = "1410137882"),
                City("", "KR", 37.7388, 127.2019,"남양주시", "경기도", "Dwittteul", "Gyeonggi", "", "52313", serviceCityId = "1410907400"),
                City("", "KR", 33.4244, 126.6728,"제주특별자치도", "제주특별자치도", "Jeju", "Jeju", "", "63000", serviceCityId = "1410986763"),
                City("", "KR", 36.0601, 129.5333,"포항시", "경상북도", "Pohang", "Gyeongbuk", "", "36449", serviceCityId = "1410983252"),
            )
            "JP" -> arrayListOf(
                City("", "JP", lat, lon, "$cityName", "$stateName", serviceCityId = serviceCityId),
                City("", "JP", 35.6839, 139.7744,"東京都", "東京都", "Tokyo", "Tokyo", "", "103-0027", serviceCityId = "1392685764"),
                City("", "JP", 34.6653, 135.5062,"大阪市", "大阪府", "Osaka", "Osaka", "", "542-0073", serviceCityId = "1392023999"),
                City("", "JP", 35.1167, 136.9333,"名古屋市", "愛知県", "Nagoya", "Aichi", "", "467-0843", serviceCityId = "1392407472"),
                City("", "JP", 35.4333, 139.6333,"横浜市", "神奈川県", "Yokohama", "Kanagawa", "", "232-0033", serviceCityId = "1392118339"),
                City("", "JP", 33.6000, 130.4167,"福岡市", "福岡県", "Fukuoka", "Fukuoka", "", "812-0044", serviceCityId = "1392576294"),
                City("", "JP", 43.0621, 141.3544,"札幌市", "北海道", "Sapporo", "Hokkaido", "", "060-0001", serviceCityId = "1392000195"),
                City("", "JP", 35.5167, 139.7000,"川崎市", "神奈川県", "Kawasaki", "Kanagawa", "", "210-0846", serviceCityId = "1392003356"),
                City("", "JP", 34.6913, 135.1830,"神戸市", "兵庫県", "Kobe", "Hyogo", "", "650-0011", serviceCityId = "1392978082"),
                City("", "JP", 35.0117, 135.7683,"京都市", "京都府", "Kyoto", "Kyoto", "", "604-0925", serviceCityId = "1392622735"),
                City("", "JP", 35.8617, 139.6453,"さいたま市", "埼玉県", "Saitama", "Saitama", "", "330-0061", serviceCityId = "1392017719"),
                City("", "JP", 34.4000, 132.4500,"広島市", "広島県", "Hiroshima", "Hiroshima", "", "730-0805", serviceCityId = "1392373695"),
                City("", "JP", 38.2683, 140.8694,"仙台市", "宮城県", "Sendai", "Miyagi", "", "980-0803", serviceCityId = "1392457903"),
                City("", "JP", 35.6073, 140.1064,"千葉市", "千葉県", "Chiba", "Chiba", "", "260-0026", serviceCityId = "1392107144"),
                City("", "JP", 35.6464, 139.6533,"世田谷区", "東京都", "Setagaya", "Tokyo", "", "154-0017", serviceCityId = "1392792380"),
                City("", "JP", 33.8833, 130.8833,"北九州市", "福岡県", "Kitakyushu", "Fukuoka", "", "802-0004", serviceCityId = "1392003140"),
                City("", "JP", 34.5667, 135.4833,"堺市", "大阪府", "Sakai", "Osaka", "", "590-0036", serviceCityId = "1392003291"),
                City("", "JP", 37.9161, 139.0364,"新潟市", "新潟県", "Niigata", "Niigata", "", "951-8126", serviceCityId = "1392913753"),
                City("", "JP", 34.7167, 137.7333,"浜松市", "静岡県", "Hamamatsu", "Shizuoka", "", "430-0942", serviceCityId = "1392174500"),
                City("", "JP", 35.7500, 139.6167,"練馬区", "東京都", "Nerima", "Tokyo", "", "177-0032", serviceCityId = "1392093402"),
                City("", "JP", 32.8031, 130.7078,"熊本市", "熊本県", "Kumamoto", "Kumamoto", "", "860-0808", serviceCityId = "1392106283"),
            )
            "ID" -> arrayListOf(
                City("", "ID", lat, lon, "$cityName", "$stateName", serviceCityId = serviceCityId),
                City("", "ID", -6.2146, 106.8451,"Jakarta", "Jakarta", "Jakarta", "Jakarta", "JK", "10110", serviceCityId = "1360771077"),
                City("", "ID", -7.2458, 112.7378,"Surabaya", "Jawa Timur", "Surabaya", "Jawa Timur", "JI", "36743", serviceCityId = "1360484663"),
                City("", "ID", -6.9147, 107.6098,"Bandung", "Jawa Barat", "Bandung", "Jawa Barat", "JB", "40111", serviceCityId = "1360400007"),
                City("", "ID", 3.6667, 98.6667,"Medan", "Sumatera Utara", "Medan", "Sumatera Utara", "SU", "20028", serviceCityId = "1360543171"),
                City("", "ID", -6.9667, 110.4167,"Semarang", "Jawa Tengah", "Semarang", "Jawa Tengah", "JT", "53411", serviceCityId = "1360745537"),
                City("", "ID", -5.1331, 119.4136,"Makassar", "Sulawesi Selatan", "Makassar", "Sulawesi Selatan", "SN", "9231", serviceCityId = "1360051337"),
                City("", "ID", 1.1272, 104.0556,"Batam", "Kepulauan Riau", "Batam Centre", "Kepulauan Riau", "KR", "29349", serviceCityId = "1360024213"),
                City("", "ID", -6.5950, 106.8166,"Bogor", "Jawa Barat", "Bogor", "Jawa Barat", "JB", "16111", serviceCityId = "1360650517"),
                City("", "ID", -8.6667, 115.2167,"Denpasar", "Bali", "Denpasar","Bali", "BA", "80111", serviceCityId = "1360848527"),
                City("", "ID", -0.9556, 100.3606,"Padang", "Sumatera Barat", "Padang", "Sumatera Barat", "SB", "25000", serviceCityId = "1360900986"),
                City("", "ID", -0.5022, 117.1536,"Samarinda", "Kalimantan Timur", "Samarinda", "Kalimantan Timur", "KI", "75100", serviceCityId = "1360684979"),
                City("", "ID", -7.9797, 112.6304,"Malang", "Jawa Timur", "Malang", "Jawa Timur", "JI", "57139", serviceCityId = "1360356933"),
                City("", "ID", -1.1489, 116.9031,"Balikpapan", "Kalimantan Timur", "Balikpapan", "Kalimantan Timur", "KI", "76111", serviceCityId = "1360500922"),
                City("", "ID", -7.3333, 108.2000,"Tasikmalaya", "Jawa Barat", "Tasikmalaya", "Jawa Barat", "JB", "46111", serviceCityId = "1360027771"),
                City("", "ID", -3.9675, 122.5947,"Kendari", "Sulawesi Tenggara", "Kendari", "Sulawesi Tenggara", "SG", "93111", serviceCityId = "1360992102"),
                City("", "ID", -6.9197, 106.9272,"Sukabumi", "Jawa Barat", "Sukabumi", "Jawa Barat", "JB", "43111", serviceCityId = "1360447543"),
                City("", "ID", -6.7167, 108.5667,"Cirebon", "Jawa Barat", "Cirebon", "Jawa Barat", "JB", "45111", serviceCityId = "1360011375"),
                City("", "ID", 5.5500, 95.3175,"Banda Aceh", "Aceh", "Banda Aceh", "Aceh", "AC", "23111", serviceCityId = "1360353144"),
                City("", "ID", 0.9188, 104.4554,"Tanjungpinang", "Kepulauan Riau", "Tanjungpinang", "Kepulauan Riau", "KR", "29111", serviceCityId = "1360990589"),
                City("", "ID", -7.6300, 111.5231,"Madiun", "Jawa Timur", "Madiun", "Jawa Timur", "JI", "63111", serviceCityId = "1360921516"),
            )
            "CA" -> if (LanguageManager.getUserLanguage() == "fr") {
                // Chosen only when the stored country is "CA" and the user language is exactly
                // "fr". It lists Quebec and other eastern cities first, with French state names
                // such as "Québec" in the second display slot and English forms in the later
                // slots. Ottawa, the default from getCityByCountry, is included here too.
                arrayListOf(
                    City("", "CA", lat, lon, "$cityName", "$stateName", serviceCityId = serviceCityId),
                    City("", "CA", 45.5089, -73.5617,"Montréal", "Québec", "Montreal", "Quebec", "QC", "H2X 2S5", serviceCityId = "1124586170"),
                    City("", "CA", 46.8139, -71.2081,"Québec", "Québec", "Québec", "Quebec", "QC", "G1R 4S9", serviceCityId = "1124823933"),
                    City("", "CA", 45.5833, -73.7500,"Laval", "Québec", "Laval", "Quebec", "QC", "H7L 3M2", serviceCityId = "1124922301"),
                    City("", "CA", 45.4833, -75.6500,"Gatineau", "Québec", "Gatineau", "Quebec", "QC", "J8P 3W2", serviceCityId = "1124722129"),
                    City("", "CA", 46.1328, -64.7714,"Moncton", "New Brunswick", "Moncton", "New Brunswick", "NB", "E1H 2G9", serviceCityId = "1124521303"),
                    City("", "CA", 45.4247, -75.6950,"Ottawa", "Ontario", "Ottawa", "Ontario", "ON", "K1A", serviceCityId = "1124399363"),
                    City("", "CA", 45.5333, -73.5167,"Longueuil", "Québec", "Longueuil", "Quebec", "QC", "J4H 2K5", serviceCityId = "1124122753"),
                    City("", "CA", 45.4000, -71.9000,"Sherbrooke", "Québec", "Sherbrooke", "Quebec", "QC", "J1H 3T9", serviceCityId = "1124559506"),
                    City("", "CA", 46.8000, -71.1833,"Lévis", "Québec", "Levis", "Quebec", "QC", "G6V 6B7", serviceCityId = "1124958950"),
                    City("", "CA", 48.4167, -71.0667,"Saguenay", "Québec", "Saguenay", "Quebec", "QC", "G7H 2V3", serviceCityId = "1124001930"),
                    City("", "CA", 46.3500, -72.5500,"Trois-Rivières", "Québec", "Trois-Rivieres", "Quebec", "QC", "G9A 2A1", serviceCityId = "1124407487"),
                    City("", "CA", 45.9636, -66.6431,"Fredericton", "New Brunswick", "Fredericton", "New Brunswick", "NB", "E3B 1B5", serviceCityId = "1124061289"),
                    City("", "CA", 45.2806, -66.0761,"Saint John", "New Brunswick", "Saint John", "New Brunswick", "NB", "E2K 3A7", serviceCityId = "1124631364"),
                    City("", "CA", 44.6475, -63.5906,"Halifax", "Nova Scotia", "Halifax", "Nova Scotia", "NS", "B3K 5J7", serviceCityId = "1124130981"),
                    City("", "CA", 43.2567, -79.8692,"Hamilton", "Ontario", "Hamilton", "Ontario", "ON", "L8N 1A1", serviceCityId = "1124567288"),
                    City("", "CA", 46.4900, -81.0100,"Greater Sudbury", "Ontario", "Greater Sudbury", "Ontario", "ON", "P3C 3X3", serviceCityId = "1124539524"),
                    City("", "CA", 43.1833, -79.2333,"St. Catharines", "Ontario", "St. Catharines", "Ontario", "ON", "L2N 1G1", serviceCityId = "1124140229"),
                    City("", "CA", 43.6833, -79.7667,"Brampton", "Ontario", "Brampton", "Ontario", "ON", "L6X 1V8", serviceCityId = "1124625989"),
                    City("", "CA", 48.4283, -123.3647,"Victoria", "British Columbia", "Victoria", "British Columbia", "BC", "V8W 1P5", serviceCityId = "1124147219"),
                    City("", "CA", 49.2500, -123.1000,"Vancouver", "British Columbia", "Vancouver", "British Columbia", "BC", "V5V 1X3", serviceCityId = "1124825478"),
                    City("", "CA", 51.0500, -114.0660,"Calgary", "Alberta", "Calgary", "Alberta", "AB", "T2P 0B4", serviceCityId = "1124690423"),
                )
            } else  {
                // Used for "CA" with any other language, including "en", "es" or an empty value.
                // The selection starts with Toronto and differs from the French list, not just in
                // language. Cities present in both, such as Montréal, keep the same serviceCityId,
                // so an id can match across the two lists while the state text differs ("Quebec"
                // vs "Québec").
                arrayListOf(
                    City("", "CA", lat, lon, "$cityName", "$stateName", serviceCityId = serviceCityId),
                    City("", "CA", 43.7417, -79.3733,"Toronto", "Ontario", "Toronto", "Ontario", "ON", "M3B 2B9", serviceCityId = "1124279679"),
                    City("", "CA", 45.5089, -73.5617,"Montréal", "Quebec", "Montreal", "Quebec", "QC", "H2X 2S5", serviceCityId = "1124586170"),
                    City("", "CA", 49.2500, -123.1000,"Vancouver", "British Columbia", "Vancouver", "British Columbia", "BC", "V5V 1X3", serviceCityId = "1124825478"),
                    City("", "CA", 51.0500, -114.0667,"Calgary", "Alberta", "Calgary", "Alberta", "AB", "T2P 0B4", serviceCityId = "1124690423"),
                    City("", "CA", 53.5344, -113.4903,"Edmonton", "Alberta", "Edmonton", "Alberta", "AB", "T5K 0B1", serviceCityId = "1124290735"),
                    City("", "CA", 45.4247, -75.6950,"Ottawa", "Ontario", "Ottawa", "Ontario", "ON", "K1A", serviceCityId = "1124399363"),
                    City("", "CA", 43.6000, -79.6500,"Mississauga", "Ontario", "Mississauga", "Ontario", "ON", "L5R 1V1", serviceCityId = "1124112672"),
                    City("", "CA", 49.8844, -97.1464,"Winnipeg", "Manitoba", "Winnipeg", "Manitoba", "MB", "R3C 0V6", serviceCityId = "1124224963"),
                    City("", "CA", 46.8139, -71.2081,"Quebec City", "Quebec", "Quebec City", "Quebec", "QC", "G1R 4S9", serviceCityId = "1124823933"),
                    City("", "CA", 43.2567, -79.8692,"Hamilton", "Ontario", "Hamilton", "Ontario", "ON", "L8N 1A1", serviceCityId = "1124567288"),
                    City("", "CA", 43.6833, -79.7667,"Brampton", "Ontario", "Brampton", "Ontario", "ON", "L6X 1V8", serviceCityId = "1124625989"),
                    City("", "CA", 49.1900, -122.8489,"Surrey", "British Columbia", "Surrey", "British Columbia", "BC", "V3T 4B8", serviceCityId = "1124001454"),
                    City("", "CA", 43.4186, -80.4728,"Kitchener", "Ontario", "Kitchener", "Ontario", "ON", "N2E 2K2", serviceCityId = "1124158530"),
                    City("", "CA", 45.5833, -73.7500,"Laval", "Quebec", "Laval", "Quebec", "QC", "H7L 3M2", serviceCityId = "1124922301"),
                    City("", "CA", 44.6475, -63.5906,"Halifax", "Nova Scotia", "Halifax", "Nova Scotia", "NS", "B3K 5J7", serviceCityId = "1124130981"),
                    City("", "CA", 42.9836, -81.2497,"London", "Ontario", "London", "Ontario", "ON", "N6A 5R7", serviceCityId = "1124469960"),
                    City("", "CA", 48.4283, -123.3647,"Victoria", "British Columbia", "Victoria", "British Columbia", "BC", "V8W 1P5", serviceCityId = "1124147219"),
                    City("", "CA", 43.8767, -79.2633,"Markham", "Ontario", "Markham", "Ontario", "ON", "L3P 1P2", serviceCityId = "1124272698"),
                    City("", "CA", 43.1833, -79.2333,"St. Catharines", "Ontario", "St. Catharines", "Ontario", "ON", "L2N 1G1", serviceCityId = "1124140229"),
                    City("", "CA", 43.0600, -79.1067,"Niagara Falls", "Ontario", "Niagara Falls", "Ontario", "ON", "L2G 7W7", serviceCityId = "1124704011"),
                )
            }
            "BR" -> arrayListOf(
                City("", "BR", lat, lon, "$cityName", "$stateName", serviceCityId = serviceCityId),
                City("", "BR", -23.5504, -46.6339,"São Paulo", "São Paulo", "Sao Paulo", "Sao Paulo", "SP", "01018-010", serviceCityId = "1076532519"),
                City("", "BR", -22.9083, -43.1964,"Rio de Janeiro", "Rio de Janeiro", "Rio de Janeiro", "Rio de Janeiro", "RJ", "20230-250", serviceCityId = "1076887657"),
                City("", "BR", -19.9281, -43.9419,"Belo Horizonte", "Minas Gerais", "Belo Horizonte", "Minas Gerais", "MG", "30170-001", serviceCityId = "1076967355"),
                City("", "BR", -15.7939, -47.8828,"Brasília", "Distrito Federal", "Brasilia", "Distrito Federal", "DF", "70297-400", serviceCityId = "1076144436"),
                City("", "BR", -12.9708, -38.5108,"Salvador", "Bahia", "Salvador", "Bahia", "BA", "40015-100", serviceCityId = "1076923789"),
                City("", "BR", -3.7275, -38.5275,"Fortaleza", "Ceará", "Fortaleza", "Ceara", "CE", "60025-131", serviceCityId = "1076567885"),
                City("", "BR", -25.4297, -49.2719,"Curitiba", "Paraná", "Curitiba", "Parana", "PR", "82590-300", serviceCityId = "1076701712"),
                City("", "BR", -3.1000, -60.0167,"Manaus", "Amazonas", "Manaus", "Amazonas", "AM", "69057-120", serviceCityId = "1076607274"),
                City("", "BR", -8.0539, -34.8808,"Recife", "Pernambuco", "Recife", "Pernambuco", "PE", "50040-010", serviceCityId = "1076137337"),
                City("", "BR", -1.4558, -48.5039,"Belém", "Pará", "Belem", "Para", "PA", "66020-610", serviceCityId = "1076646823"),
                City("", "BR", -30.0328, -51.2300,"Porto Alegre", "Rio Grande do Sul", "Porto Alegre", "Rio Grande do Sul", "RS", "90010-300", serviceCityId = "1076658221"),
                City("", "BR", -16.6806, -49.2564,"Goiânia", "Goiás", "Goiania", "Goias", "GO", "74003-010", serviceCityId = "1076034054"),
                City("", "BR", -23.4667, -46.5333,"Guarulhos", "São Paulo", "Guarulhos", "Sao Paulo", "SP", "07090-040", serviceCityId = "1076730420"),
                City("", "BR", 3.2167, -51.2167,"Vila Velha", "Amapá", "Vila Velha", "Amapa", "AP", "29010-000", serviceCityId = "1076575691"),
                City("", "BR", -22.9009, -47.0573,"Campinas", "São Paulo", "Campinas", "Sao Paulo", "SP", "13015-100", serviceCityId = "1076145766"),
                City("", "BR", -22.8269, -43.0539,"São Gonçalo", "Rio de Janeiro", "Sao Goncalo", "Rio de Janeiro", "RJ", "24445-000", serviceCityId = "1076485783"),
                City("", "BR", -2.5300, -44.3028,"São Luís", "Maranhão", "Sao Luis", "Maranhao", "MA", "65020-201", serviceCityId = "1076819308"),
                City("", "BR", -9.6658, -35.7350,"Maceió", "Alagoas", "Maceio", "Alagoas", "AL", "57020-510", serviceCityId = "1076440479"),
                City("", "BR", -5.7950, -35.2089,"Natal", "Rio Grande do Norte", "Natal", "Rio Grande do Norte", "RN", "59030-500", serviceCityId = "1076697777"),
                City("", "BR", -20.4686, -54.6222,"Campo Grande", "Mato Grosso do Sul", "Campo Grande", "Mato Grosso do Sul", "MS", "79002-060", serviceCityId = "1076660445"),
            )
            "AU" -> arrayListOf(
                City("", "AU", lat, lon, "$cityName", "$stateName", serviceCityId = serviceCityId),
                City("", "AU", -33.8650, 151.2094,"Sydney", "New South Wales", "Sydney", "New South Wales", "NSW", "2000", serviceCityId = "1036074917"),
                City("", "AU", -37.8136, 144.9631,"Melbourne", "Victoria", "Melbourne", "Victoria", "VIC", "3000", serviceCityId = "1036533631"),
                City("", "AU", -27.4678, 153.0281,"Brisbane", "Queensland", "Brisbane City", "Queensland", "QLD", "4000", serviceCityId = "1036192929"),
                City("", "AU", -31.9522, 115.8589,"Perth", "Western Australia", "Perth", "Western Australia", "WA", "6000", serviceCityId = "1036178956"),
                City("", "AU", -34.9275, 138.6000,"Adelaide", "South Australia", "Adelaide", "South Australia", "SA", "5000", serviceCityId = "1036538171"),
                City("", "AU", -28.0167, 153.4000,"Gold Coast", "Queensland", "Gold Coast", "Queensland", "QLD", "4217", serviceCityId = "1036153217"),
                City("", "AU", -38.0996, 145.2834,"Cranbourne", "Victoria", "Cranbourne", "Victoria", "VIC", "3977", serviceCityId = "1036685862"),
                City("", "AU", -35.2931, 149.1269,"Canberra", "Australian Capital Territory", "Canberra", "Australian Capital Territory", "ACT", "2600", serviceCityId = "1036142029"),
                City("", "AU", -33.3167, 151.4500,"Central Coast", "New South Wales", "Central Coast", "New South Wales", "NSW", "2250", serviceCityId = "1036260603"),
                City("", "AU", -34.4331, 150.8831,"Wollongong", "New South Wales", "Wollongong", "New South Wales", "NSW", "2500", serviceCityId = "1036502269"),
                City("", "AU", -42.8806, 147.3250,"Hobart", "Tasmania", "Hobart", "Tasmania", "TAS", "7000", serviceCityId = "1036679838"),
                City("", "AU", -38.1500, 144.3500,"Geelong", "Victoria", "Geelong", "Victoria", "VIC", "3220", serviceCityId = "1036870987"),
                City("", "AU", -19.2500, 146.8167,"Townsville", "Queensland", "Townsville", "Queensland", "QLD", "4810", serviceCityId = "1036500020"),
                City("", "AU", -27.6167, 152.7667,"Ipswich", "Queensland", "Ipswich", "Queensland", "QLD", "4305", serviceCityId = "1036244388"),
                City("", "AU", -32.9167, 151.7500,"Newcastle", "New South Wales", "Newcastle", "New South Wales", "NSW", "2296", serviceCityId = "1036468001"),
                City("", "AU", -16.9200, 145.7800,"Cairns", "Queensland", "Cairns", "Queensland", "QLD", "4870", serviceCityId = "1036016939"),
                City("", "AU", -12.4381, 130.8411,"Darwin", "Northern Territory", "Darwin", "Northern Territory", "NT", "820", serviceCityId = "1036497565"),
                City("", "AU", -27.5667, 151.9500,"Toowoomba", "Queensland", "Toowoomba", "Queensland", "QLD", "4350", serviceCityId = "1036765315"),
                City("", "AU", -41.4419, 147.1450,"Launceston", "Tasmania", "Launceston", "Tasmania", "TAS", "7250", serviceCityId = "1036170383"),
                City("", "AU", -37.5608, 143.8475,"Ballarat", "Victoria", "Ballarat", "Victoria", "VIC", "3350", serviceCityId = "1036567186"),
            )
            else -> if (LanguageManager.getUserLanguage() == "es") {
                // The outer else covers "US" and any stored code with no branch of its own, such
                // as "FR". With user language "es", the fifth and sixth values hold Spanish
                // display names and the seventh and eighth keep English ones. For example "Nueva
                // York" / "Nueva York" sits beside "New York" / "New York", and Washington keeps
                // serviceCityId 1840006060, matching getCityByCountry.
                arrayListOf(
                    City("", "US", lat, lon, "$cityName", "$stateName", serviceCityId = serviceCityId),
                    City("", "US", 40.6943, -73.9249,"Nueva York", "Nueva York", "New York", "New York", "NY", "10001", serviceCityId = "1840034016"),
                    City("", "US", 34.0836, -118.2004,"Los Ángeles", "California", "Los Angeles", "California", "CA", "90031", serviceCityId = "1840143899"),
                    City("", "US", 29.7863, -95.3889,"Houston", "Texas", "Houston", "Texas", "TX", "77007", serviceCityId = "1840020925"),
                    City("", "US", 41.8373, -87.6862,"Chicago", "Illinois", "Chicago", "Illinois", "IL", "60608", serviceCityId = "1840000494"),
                    City("", "US", 29.4658, -98.5253,"San Antonio", "Texas", "San Antonio", "Texas", "TX", "78201", serviceCityId = "1840022220"),
                    City("", "US", 33.5722, -112.0891,"Phoenix", "Arizona", "Phoenix", "Arizona", "AZ", "85021", serviceCityId = "1840020568"),
                    City("", "US", 32.7936, -96.7662,"Dallas", "Texas", "Dallas", "Texas", "TX", "75226", serviceCityId = "1840019440"),
                    City("", "US", 25.7839, -80.2102,"Miami", "Florida", "Miami", "Florida", "FL", "33136", serviceCityId = "1840015149"),
                    City("", "US", 32.8312, -117.1225,"San Diego", "California", "San Diego", "California", "CA", "92123", serviceCityId = "1840021990"),
                    City("", "US", 30.3004, -97.7522,"Austin", "Texas", "Austin", "Texas", "TX", "78703", serviceCityId = "1840019590"),
                    City("", "US", 37.3019, -121.8486,"San José", "California", "San Jose", "California", "CA", "95111", serviceCityId = "1840021570"),
                    City("", "US", 32.7811, -97.3473,"Fort Worth", "Texas", "Fort Worth", "Texas", "TX", "76164", serviceCityId = "1840020696"),
                    City("", "US", 35.1109, -106.5681,"Albuquerque", "Nuevo México", "Albuquerque", "New Mexico", "NM", "87110", serviceCityId = "1840082708"),
                    City("", "US", 39.7621, -104.8759,"Dénver", "Colorado", "Denver", "Colorado", "CO", "80238", serviceCityId = "1840018789"),
                    City("", "US", 40.0077, -75.1339,"Filadelfia", "Pensilvania", "Philadelphia", "Pennsylvania", "PA", "19143", serviceCityId = "1840000673"),
                    City("", "US", 36.2333, -115.2654,"Las Vegas", "Nevada", "Las Vegas", "Nevada", "NV", "89129", serviceCityId = "1840020364"),
                    City("", "US", 37.7562, -122.4430,"San Francisco", "California", "San Francisco", "California", "CA", "94114", serviceCityId = "1840021543"),
                    City("", "US", 40.7245, -74.1725,"Newark", "Nueva Jersey", "Newark", "New Jersey", "NJ", "7108", serviceCityId = "1840002791"),
                    City("", "US", 38.9047, -77.0163,"Washington", "Distrito de Columbia", "Washington", "District of Columbia", "DC", "20003", serviceCityId = "1840006060"),
                    City("", "US", 42.3188, -71.0852,"Bostón", "Massachusetts", "Boston", "Massachusetts", "MA", "2119", serviceCityId = "1840000455"),
                )
            } else {
                // Used for the US fallback under any language but "es". It is a different
                // selection, not a translation of the Spanish list: Atlanta and Seattle appear
                // only here, while San Antonio and Las Vegas appear only in the Spanish list.
                // Shared cities keep the same serviceCityId in both lists.
                arrayListOf(
                    City("", "US", lat, lon, "$cityName", "$stateName", serviceCityId = serviceCityId),
                    City("", "US", 40.6943, -73.9249,"New York", "New York", "New York", "New York", "NY", "10001", serviceCityId = "1840034016"),
                    City("", "US", 34.0836, -118.2004,"Los Angeles", "California", "Los Angeles", "California", "CA", "90031", serviceCityId = "1840143899"),
                    City("", "US", 41.8375, -87.6866,"Chicago", "Illinois", "Chicago", "Illinois", "IL", "60608", serviceCityId = "1840000494"),
                    City("", "US", 25.7840, -80.2101,"Miami", "Florida", "Miami", "Florida", "FL", "33136", serviceCityId = "1840015149"),
                    City("", "US", 32.7935, -96.7667,"Dallas", "Texas", "Dallas", "Texas", "TX", "75226", serviceCityId = "1840019440"),
                    City("", "US", 29.7860, -95.3885,"Houston", "Texas", "Houston", "Texas", "TX", "77007", serviceCityId = "1840020925"),
                    City("", "US", 40.0077, -75.1339,"Philadelphia", "Pennsylvania", "Philadelphia", "Pennsylvania", "PA", "19143", serviceCityId = "1840000673"),
                    City("", "US", 33.7628, -84.4220,"Atlanta", "Georgia", "Atlanta", "Georgia", "GA", "30314", serviceCityId = "1840013660"),
                    City("", "US", 38.9047, -77.0163,"Washington", "District of Columbia", "Washington", "District of Columbia", "DC", "20003", serviceCityId = "1840006060"),
                    City("", "US", 42.3188, -71.0852,"Boston", "Massachusetts", "Boston", "Massachusetts", "MA", "2119", serviceCityId = "1840000455"),
                    City("", "US", 33.5722, -112.0892,"Phoenix", "Arizona", "Phoenix", "Arizona", "AZ", "85021", serviceCityId = "1840020568"),
                    City("", "US", 42.3834, -83.1024,"Detroit", "Michigan", "Detroit", "Michigan", "MI", "48206", serviceCityId = "1840003971"),
                    City("", "US", 47.6211, -122.3244,"Seattle", "Washington", "Seattle", "Washington", "WA", "98102", serviceCityId = "1840021117"),
                    City("", "US", 37.7558, -122.4449,"San Francisco", "California", "San Francisco", "California", "CA", "94114", serviceCityId = "1840021543"),
                    City("", "US", 32.8313, -117.1222,"San Diego", "California", "San Diego", "California", "CA", "92123", serviceCityId = "1840021990"),
                    City("", "US", 44.9635, -93.2678,"Minneapolis", "Minnesota", "Minneapolis", "Minnesota", "MN", "55404", serviceCityId = "1840007830"),
                    City("", "US", 27.9945, -82.4447,"Tampa", "Florida", "Tampa", "Florida", "FL", "33603", serviceCityId = "1840015982"),
                    City("", "US", 39.7620, -104.8758,"Denver", "Colorado", "Denver", "Colorado", "CO", "80238", serviceCityId = "1840018789"),
                    City("", "US", 30.3004, -97.7522,"Austin", "Texas", "Austin", "Texas", "TX", "78703", serviceCityId = "1840019590"),
                    City("", "US", 45.5372, -122.6500,"Portland", "Oregon", "Portland", "Oregon", "OR", "97212", serviceCityId = "1840019941"),
                )
            }
        }
    }
}
