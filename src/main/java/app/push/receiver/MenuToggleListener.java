/*
 * Toggles the floating player's menu on a tap. It reads whether the menu is visible, logs that
 * state, tells the controller's callback when the controller is not busy, and then passes the same
 * visibility flag to the host.
 */
package app.push.receiver;

import app.detail.cover.AnalyticsTracker;

import android.view.View;
import android.widget.LinearLayout;

import com.talvodex.android.newstoday.R;

import callback.ToggleCallback;
import dialog.FloatDialog;
import floatview.FloatHost;

/** 悬浮窗主菜单展开/收起切换监听 */
public final class MenuToggleListener implements View.OnClickListener {

    public final FloatHost host;
    public final FloatDialog controller;

    public MenuToggleListener(FloatHost host, FloatDialog controller) {
        this.host = host;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        LinearLayout menu = host.findView(R.id.tts_menu);
        // A missing menu counts as hidden, so isShown is false and the event records "expand".
        boolean isShown = (menu != null && menu.getVisibility() == View.VISIBLE);

        AnalyticsTracker.logEvent(
                "Sum_ListenNewsApp_AppIcon_Click",
                "State",
                isShown ? "Putaway" : "expand"
        );

        // When the controller is busy, the callback is skipped but host.setMenuState still runs
        // with the visibility read above.
        if (!controller.isBusy()) {
            ToggleCallback callback = controller.getCallback();
            if (callback != null) {
                callback.onToggle(isShown);
            }
        }
        host.setMenuState(isShown);
    }
}
