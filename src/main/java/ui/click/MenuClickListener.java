/*
 * type picks both the branch and the casts of target and extra. Type 0 pairs a
 * LocationPresetBinding with the fragment held in extra, and other values pair a TTS menu host
 * with a TtsManager. The TTS branch logs the toggle, notifies the playback panel when TTS is not
 * idle, then updates the host.
 */
package ui.click;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.m_2;

import app.detail.cover.AnalyticsTracker;

import com.talvodex.android.newstoday.R;

import databinding.LocationPresetBinding;

import panel.TtsPanel;

import player.TtsControl;
import player.TtsManager;

import widget.TtsMenuHost;

/** Click handler: case 0 dismisses the dialog once both coordinates parse as numbers; otherwise toggles the TTS menu. */
public final class MenuClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;

    @Override
    public final void onClick(View it) {
        switch (this.type) {
        case 0:
            LocationPresetBinding bd = (LocationPresetBinding)this.target;
            m_2 fragment = (FollowFragment)this.extra;
            try {
                // The parsed values are discarded, since parsing only checks that both inputs are
                // numbers. A NumberFormatException skips fragment.d() and is only printed, so the
                // click has no other effect.
                Double.parseDouble(bd.longitudeInput.getText().toString());
                Double.parseDouble(bd.latitudeInput.getText().toString());
                fragment.d();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            break;
        default:
            TtsMenuHost host = (TtsMenuHost)this.target;
            TtsControl ctrl = (TtsManager)this.extra;
            View menuNode = (LinearLayout) host.findCachedViewById(R.id.tts_menu);
            // VISIBLE is 0, so expand is true when the menu is currently shown and false when it
            // is hidden or missing. The logged state reads Putaway when expand is true.
            boolean expand = menuNode != null ? menuNode.getVisibility() == 0 : false;
            AnalyticsTracker.logEvent("Sum_ListenNewsApp_AppIcon_Click",
                    "State", expand ? "Putaway" : "expand");
            if (!ctrl.isIdle()) {
                TtsPanel panel = ctrl.getPanel();
                if (panel != null) {
                    panel.onMenuToggled(expand);
                }
            }
            host.setMenuExpanded(expand);
            break;
        }
    }

    public MenuClickListener(Object p2, Object p3, int p4) {
        super();
        this.type = p4;
        this.target = p2;
        this.extra = p3;
    }
}
