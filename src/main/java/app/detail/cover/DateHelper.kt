/*
 * Date helpers for news labels and usage counters. Formatting methods load a millisecond timestamp
 * into a Calendar and read it in the device time zone, with the locale chosen from the country
 * saved under key_select_country. Month and weekday numbers become string resources through the
 * two arrays. The day counters store a start time in MMKV on first use and count calendar days up
 * to the end of today; MMKV failures fall back to empty or zero.
 */
package app.detail.cover

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateHelper {

    fun formatDate(timestamp: Long): String {
        val calendar = Calendar.getInstance(getLocale()).apply {
            this.timeInMillis = timestamp
        }
        return android.text.format.DateFormat.format("dd-MM-yyyy", calendar).toString()
    }

    fun formatDateTime(timestamp: Long): String {
        val calendar = Calendar.getInstance(getLocale()).apply {
            this.timeInMillis = timestamp
        }
        // HH is the 24-hour clock, so 13:05 and 01:05 print differently.
        return android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", calendar).toString()
    }

    /**
     * Drops the leading zero: "07" becomes "7". The replace runs only when the first character is
     * 0, so "10" and "20" are left unchanged.
     */
    fun getDayOfMonth(timestamp: Long): String {
        val calendar = Calendar.getInstance(getLocale()).apply {
            this.timeInMillis = timestamp
        }
        var str = android.text.format.DateFormat.format("dd", calendar).toString()
        if (str.startsWith("0")) {
            str = str.replace("0", "")
        }
        return str
    }

    /**
     * Uses the default time zone and locale, not the locale from getLocale, and compares both year
     * and day of year.
     */
    fun isToday(timestamp: Long): Boolean {
        val today = Calendar.getInstance()
        val targetCal = Calendar.getInstance().apply { this.timeInMillis = timestamp }
        return today.get(Calendar.YEAR) == targetCal.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == targetCal.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Index 0 is Sunday, because Calendar.DAY_OF_WEEK minus one (Sunday 1, Saturday 7) is used as
     * the index.
     */
    val weekDayNames = arrayOf(
        R.string.App_Sun,
        R.string.App_Mon,
        R.string.App_Tues,
        R.string.App_Wed,
        R.string.App_Thur,
        R.string.App_Fri,
        R.string.App_Sat,
    )

    val monthNames = arrayOf(
        R.string.App_Jan,
        R.string.App_Feb,
        R.string.App_Mar,
        R.string.App_Apr,
        R.string.App_May,
        R.string.App_Jun,
        R.string.App_Jul,
        R.string.App_Aug,
        R.string.App_Sept,
        R.string.App_Oct,
        R.string.App_Nov,
        R.string.App_Dec,
    )

    /**
     * Example: a March timestamp formats "MM" as "03", toInt gives 3, and index 2 returns
     * R.string.App_Mar.
     */
    fun getMonthRes(timestamp: Long): Int {
        val calendar = Calendar.getInstance(getLocale())
        calendar.timeInMillis = timestamp
        val str = android.text.format.DateFormat.format("MM", calendar).toString()
        return monthNames[str.toInt() - 1]
    }

    /**
     * Builds "weekday month day" for now. The month and day use the getLocale calendar, while the
     * weekday comes from a plain Calendar and is read through the application context. For country
     * JP, the App_Sun string is added directly after the day number.
     */
    fun getTodayLabel(ctx: Context): String {
        val monthStr = ctx.resources.getString(getMonthRes(System.currentTimeMillis()))
        val dayStr = getDayOfMonth(System.currentTimeMillis())
        val countryCode = try {
            val country = MMKV.defaultMMKV().decodeString("key_select_country")
            country ?: ""
        } catch (e: Exception){
            e.toString()
            ""
        }
        val str = if (countryCode.isEmpty()) "US" else countryCode
        val dateStr = "$dayStr${if (str == "JP") ctx.getString(R.string.App_Sun) else ""}"

        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Sunday (1) becomes index 0 and Saturday (7) becomes 6; the clamp keeps the index from
        // going below 0.
        val week = calendar.get(Calendar.DAY_OF_WEEK) - 1
        val weekResId = weekDayNames[if (week < 0) 0 else week]
        val weekStr =
            NewsApplication.Companion.getInstance().applicationContext.getString(weekResId)
        return "$weekStr $monthStr $dateStr"
    }

    /**
     * A saved country of JP gives JAPANESE; any other value, an absent value or a failed read
     * gives ENGLISH.
     */
    fun getLocale(): Locale {
        val countryCode = try {
            val country = MMKV.defaultMMKV().decodeString("key_select_country")
            country ?: ""
        } catch (e: Exception){
            e.toString()
            ""
        }
        val str = if (countryCode.isEmpty()) "US" else countryCode
        return if (str == "JP") Locale.JAPANESE else Locale.ENGLISH
    }

    /**
     * Counts days since the guide start, saving now as the start when the stored value is 0. The
     * end of today minus the start, in whole days, plus one: a start at 10:00 today leaves about
     * 14 hours, which gives 1. A start at 10:00 yesterday leaves 1 day 14 hours, which gives 2.
     */
    fun getPermissionGuideDays(): Int {
        var firstTime = try {
            val kv = MMKV.defaultMMKV()
            kv.decodeLong("permission_guide_first_day")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        if (firstTime == 0L) {
            firstTime = System.currentTimeMillis()
            try {
                val kv = MMKV.defaultMMKV()
                kv.encode("permission_guide_first_day", firstTime)
            } catch (e: Exception) {
                e.toString()
            }
        }
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Measuring to 23:59:59 today makes the count step up at midnight, not 24 hours after the
        // start time.
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        return ((calendar.timeInMillis - firstTime) / (1000 * 60 * 60 * 24) + 1).toInt()
    }

    /**
     * In-memory copy of the install time; a null or 0 value forces a fresh lookup.
     */
    private var firstInstallTime: Long? = null
    /**
     * Same day count as getPermissionGuideDays, measured from first install. The time comes from
     * the cache, else from MMKV key appfirstinstalltime, else from PackageManager
     * firstInstallTime, which is then saved to MMKV.
     */
    fun getAppInstallDays(): Int {
        val appFirstInstallTime = if (firstInstallTime == null || firstInstallTime == 0L) {
            val context = NewsApplication.Companion.getInstance().applicationContext
            val receipt = try {
                val kv = MMKV.defaultMMKV()
                kv.decodeLong("appfirstinstalltime")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            if (0L == receipt) {
                firstInstallTime = try {
                    val pm = context.packageManager
                    val packageInfo: PackageInfo = pm.getPackageInfo(context.packageName, 0)
                    packageInfo.firstInstallTime
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    -1L
                } catch (t: Throwable) {
                    t.printStackTrace()
                    -1L
                }
                if (firstInstallTime != null){
                    try {
                        val kv = MMKV.defaultMMKV()
                        kv.encode("appfirstinstalltime", firstInstallTime!!)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            } else {
                firstInstallTime = receipt
            }
            firstInstallTime!!
        } else {
            firstInstallTime!!
        }

        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        return ((calendar.timeInMillis - appFirstInstallTime) / (1000 * 60 * 60 * 24) + 1).toInt()
    }

    /**
     * Formats now as a date and parses it back to get local midnight in the default time zone; for
     * example, 01:00:30 gives 3630.
     */
    fun getSecondsSinceMidnight(): Long {
        val now = System.currentTimeMillis()
        val format  = SimpleDateFormat("yyyy-MM-dd")
        val midnight = format.parse(format.format(now))
        return (now - midnight!!.time) / 1000 % 86400
    }

    /**
     * 格式化日期为：本地化月份字符串 + 日（去掉前导 0）
     * 日本地区在日期后追加 App_Sun 字符串。
     *
     * @param ctx 用于获取本地化字符串的上下文
     * @param timestamp 目标时间戳（毫秒）
     * @return 格式化后的字符串
     */
    fun formatMonthDay(ctx: Context, timestamp: Long): String {
        // 1. 获取本地化月份字符串
        val monthStr = ctx.resources.getString(getMonthRes(timestamp))

        // 2. 获取日期中的“日”
        val dayStr = getDayOfMonth(timestamp)

        // 3. 处理地区相关逻辑
        val countryCode = try {
            val country = MMKV.defaultMMKV().decodeString("key_select_country")
            country ?: ""
        } catch (e: Exception){
            e.toString()
            ""
        }
        val str = if (countryCode.isEmpty()) "US" else countryCode
        // 日本地区在日期后追加 App_Sun 字符串
        val dateStr = "$dayStr${if (str == "JP") ctx.getString(R.string.App_Sun) else ""}"

        // 4. 拼接：月份 + 日期
        return "$monthStr$dateStr"
    }

    /**
     * 判断两个时间戳是否为同一天
     * @param time1 第1个时间戳
     * @param time2 第2个时间戳
     * @return true：同一天，false：不同天
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        // Uses the default time zone; the year is compared too, so the same day number in two
        // different years gives false.
        val cal1 = Calendar.getInstance().apply { timeInMillis = time1 }
        val cal2 = Calendar.getInstance().apply { timeInMillis = time2 }
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }
}
