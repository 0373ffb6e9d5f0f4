package start

import android.content.Context
import com.talvodex.android.newstoday.db.NewsDb
import rm.aa.adremover.RMApplication

/**
 * The app's own application class under Robolectric, with one difference: the database instance,
 * which the app keeps for the whole process, is dropped first, since Robolectric gives every test
 * new app files (a kept instance would point at the deleted files of an earlier test).
 */
class TestApplication : RMApplication() {
    override fun attachBaseContext(base: Context) {
        NewsDb::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        super.attachBaseContext(base)
    }
}
