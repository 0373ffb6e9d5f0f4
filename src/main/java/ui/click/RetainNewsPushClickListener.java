/*
 * As in LocationPresetClickListener, type decides how the untyped target is cast, so a type paired
 * with the wrong target fails with a ClassCastException on click.
 */
package ui.click;

import android.view.View;

import app.notification.NotificationHelper;

import com.talvodex.android.newstoday.ui.push.RetainNewsPushActivity;

import databinding.LocationPresetBinding;

/** Click handler: case 0 fills the location inputs with preset coordinates; otherwise cancels notification 10008 and closes the retention push activity. */
public final class RetainNewsPushClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View it) {
        switch(this.type) {
            case 0:
                {
                    LocationPresetBinding bd = (LocationPresetBinding) this.target;

                    bd.longitudeInput.setText("-79.3733");
                    bd.latitudeInput.setText("43.7417");
                    break;
                }

            default:
                {
                    RetainNewsPushActivity rec = (RetainNewsPushActivity) this.target;

                    // The notification is cancelled before the activity exits, so dismissing this
                    // screen also clears notification 10008.
                    NotificationHelper.cancelNotificationById(10008);
                    rec.exitWithAnimation(0);
                    break;
                }
        }
    }

    public RetainNewsPushClickListener(Object p2, int p3) {
        super();
        this.type = p3;
        this.target = p2;
    }
}
