/*
 * Sends a named analytics event with its parameter bundle to Firebase Analytics, using the
 * application context from the NewsApplication singleton; a null context or any thrown error ends
 * the call without logging.
 */
package app.detail.cover;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvodex.android.newstoday.NewsApplication;

public final class AnalyticsHelper {
    @SuppressLint({"MissingPermission"})
    public static void logEvent(String str, Bundle bundle) {
        // Any Throwable, including one from getInstance(), is printed and swallowed, so callers
        // never see a logging failure.
        try {
            NewsApplication.Companion newsApplicationCompanion = NewsApplication.Companion;
            if (newsApplicationCompanion.getInstance().getApplicationContext() != null) {
                FirebaseAnalytics.getInstance(newsApplicationCompanion.getInstance().getApplicationContext()).logEvent(str, bundle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
