/*
 * Serves three different click sources with one class, chosen by mode: following-page navigation
 * from a news holder, closing the auto-start guide activity, and showing a weather item's help
 * popup. The mode decides how target is cast, so each mode must be paired with a target of the
 * matching type or the cast fails.
 */
package app.home.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.detail.cover.AnalyticsTracker;
import app.ui.click.ClickEvent;

import kotlin.jvm.internal.Intrinsics;

import com.talvodex.android.newstoday.ui.settings.guide.autostart.OtherAutoStartGuideActivity;
import com.talvodex.android.newstoday.weather.widget.WeatherItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class SwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                NewsViewHolder holder = (NewsViewHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                AnalyticsTracker.logEvent("Home_Follow_Add_Click");
                Function3<View, Object, ClickEvent, Unit> clickFunction = holder.getOnClickListener();
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The payload is an empty string rather than an item, and the analytics event is
                // logged before the click is forwarded.
                clickFunction.invoke(view, "", ClickEvent.CLICK_GO_TO_FOLLOWING_PAGE);
                return;
            case 1:
                OtherAutoStartGuideActivity activity = (OtherAutoStartGuideActivity) this.target;
                OtherAutoStartGuideActivity.Companion launcher = OtherAutoStartGuideActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AnalyticsTracker.logEvent("AutoStart_Permission_Guide_Float_Click", "location", activity.from, "Brand", activity.brand, "SysVersion", Build.VERSION.RELEASE);
                activity.finish();
                // Passing 0 for both animations makes the activity close without a transition
                // animation.
                activity.overridePendingTransition(0, 0);
                return;
            default:
                // Any mode other than 0 or 1, for example 2, lands here.
                WeatherItem weatherItem = (WeatherItem) this.target;
                int itemType = WeatherItem.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(weatherItem, "this$0");
                Context context = weatherItem.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                AppCompatImageView appCompatImageView = weatherItem.binding.qaIcon;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.qaIcon");
                weatherItem.showQaPopup(context, appCompatImageView);
                return;
        }
    }

    /**
     * Mode and target are stored as given, with nothing checking that they belong together.
     */
    public SwitchClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
