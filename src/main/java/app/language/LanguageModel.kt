/*
 * Holds one selectable language: the code sent upstream, the name shown in settings, and an
 * optional Android language code and country. The shorter constructors leave these optional fields
 * as empty strings.
 */
package app.language

class LanguageModel {
    @JvmField
    var uploadLocal:String

    @JvmField
    var settingDisplayName:String

    /**
     * When empty, `LanguageManager.getLocale` builds the locale from `uploadLocal` instead.
     */
    @JvmField
    var androidLocal:String = ""

    @JvmField
    var country:String = ""
    constructor(uploadLocal:String, settingDisplayName:String){
        this.uploadLocal = uploadLocal
        this.settingDisplayName = settingDisplayName
    }

    constructor(uploadLocal:String, settingDisplayName:String, androidLocal:String){
        this.uploadLocal = uploadLocal
        this.settingDisplayName = settingDisplayName
        this.androidLocal = androidLocal
    }
    constructor(uploadLocal: String, settingDisplayName: String, androidLocal: String, country: String) {
        this.uploadLocal = uploadLocal
        this.settingDisplayName = settingDisplayName
        this.androidLocal = androidLocal
        this.country = country
    }

    override fun toString(): String {
        return "LanguageModel(uploadLocal='$uploadLocal', settingDisplayName='$settingDisplayName', androidLocal='$androidLocal', country='$country')"
    }
}
