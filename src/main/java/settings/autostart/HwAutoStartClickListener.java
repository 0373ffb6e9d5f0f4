/*
 * Handles the guide activity's confirm tap. After filtering out repeated taps, it logs a click
 * event, opens a system startup-app list through the activity's result launcher, and closes the
 * guide. The launcher field is read fresh each time; when it is null, the launch is skipped but
 * the activity still finishes.
 */
package settings.autostart;

import app.detail.cover.AnalyticsTracker;
import app.detail.cover.NewsViewExtKt;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.talvodex.android.newstoday.ui.settings.guide.autostart.HWAutoStartGuideActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HwAutoStartClickListener implements android.view.View.OnClickListener {
    public final HWAutoStartGuideActivity activity;

    @Override
    public final void onClick(View it) {
        HWAutoStartGuideActivity activity = this.activity;
        HWAutoStartGuideActivity.Companion companion = HWAutoStartGuideActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A repeated tap is ignored entirely: no event is logged, nothing is launched and the
        // activity does not finish.
        if (!NewsViewExtKt.isRepeatTap()) {
            AnalyticsTracker.INSTANCE.logEvent("AutoStart_Permission_Gotit_Click", "location", activity.from, "Brand", activity.brand, "SysVersion", Build.VERSION.RELEASE);

            try {
                ActivityResultLauncher<Intent> permissionLauncher = activity.permissionLauncher;
                if (permissionLauncher != null) {
                    Intent intent = new Intent();
                    // The explicit component points at a startup-manager list screen. If launching
                    // it throws, the catch below opens the general settings screen instead.
                    intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
                    permissionLauncher.launch(intent);
                }
            } catch (Exception e) {
                ActivityResultLauncher<Intent> permissionLauncher = activity.permissionLauncher;
                if (permissionLauncher != null) {
                    permissionLauncher.launch(new Intent("android.settings.SETTINGS"));
                }
            }

            // Reached after the try, including when the launcher was null, so the guide closes
            // even if no screen was opened.
            activity.finish();
        }

    }

    public HwAutoStartClickListener(HWAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}
