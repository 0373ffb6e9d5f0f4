package app.time

import java.util.TimeZone

/** The device's time zone id, e.g. "America/New_York". */
fun getTimeZoneId(): String = TimeZone.getDefault().id
