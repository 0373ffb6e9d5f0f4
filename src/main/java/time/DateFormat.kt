package time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This date written with pattern (SimpleDateFormat), in the default time zone. */
fun Date.formatType(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)
