/*
 * Handles taps for an auto-start guide screen and for a popup, with kind deciding how target is
 * read. Kind 0 treats target as the guide activity: it logs a click event with the activity's from
 * and brand fields and the OS release, then closes the activity. Any other kind treats target as a
 * PopupWindow and dismisses it.
 */
package settings.autostart;

import app.detail.cover.AnalyticsTracker;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.talvodex.android.newstoday.ui.settings.guide.autostart.OtherAutoStartGuideActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GuideClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // A target of the wrong type throws ClassCastException here, and the cast in the
                // default branch behaves the same way.
                OtherAutoStartGuideActivity activity = (OtherAutoStartGuideActivity) this.target;
                OtherAutoStartGuideActivity.Companion companion = OtherAutoStartGuideActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AnalyticsTracker.INSTANCE.logEvent("AutoStart_Permission_Guide_Float_Click", "location", activity.from, "Brand", activity.brand, "SysVersion", Build.VERSION.RELEASE);
                activity.finish();
                // Zero enter and exit animations make the activity close with no transition.
                activity.overridePendingTransition(0, 0);
                break;
            default:
                PopupWindow popupWindow = (PopupWindow) this.target;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
        }

    }

    public GuideClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
