package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/** The device's Android id ("" when the system has none). */
@SuppressLint("HardwareIds")
fun getDeviceId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

/** An id made once per install and kept in the app's preferences. */
fun getGuid(context: Context): String {
    val prefs = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE)
    prefs.getString("guid", null)?.let { return it }
    val guid = UUID.randomUUID().toString()
    prefs.edit().putString("guid", guid).apply()
    return guid
}
