/*
 * Hands revenue events to a background thread and keeps per-day revenue values in preferences. It
 * zeroes these values whenever the stored date differs from today.
 */
package app.revenue;

import android.content.Context;

import com.facebook.appevents.k_2;

import core.AppConfigHolder;

import events.RevenueEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import keys.RevenueKeys;

import links.OriginLinkClickListener;

import prefs.Prefs;

import util.ThreadUtils;

public final class RevenueTracker {
    public static void submitRevenue(RevenueEvent revenueEvent) {
        Context context = AppConfigHolder.getInstance().getContext();
        // A null event or a missing context is dropped without notice; otherwise the work runs
        // through ThreadUtils rather than on the caller's thread.
        if (revenueEvent != null && context != null) {
            ThreadUtils.execute(new OriginLinkClickListener(context, revenueEvent, 1));
        }
    }

    public static void resetDailyRevenueIfNewDay(Context context) {
        String key = k_2.d() + "_user_revenue_date";
        String savedDate = Prefs.getString(context, key);
        // Dates are compared as yyyyMMdd strings in the default time zone, so any change of
        // calendar day, or a missing saved date, triggers the reset.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (!today.equals(savedDate)) {
            Prefs.putString(context, RevenueKeys.dailyRevenueKey(), "0");
            saveTopxLevel(context, 0);
            // The date is stored last, after the daily revenue and the topx level have been
            // zeroed.
            Prefs.putString(context, key, today);
        }
    }

    public static void saveTopxLevel(Context context, int level) {
        Prefs.putInt(context, k_2.d() + "_topx_level", level);
    }
}
