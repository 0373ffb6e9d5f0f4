/*
 * type decides how the untyped target is cast: 0 expects a LocationPresetBinding and any other
 * value a NormalPushActivity, so a mismatched pair fails at the cast.
 */
package ui.click;

import android.view.View;

import app.push.click.NormalPushActivity;
import app.push.click.PushPopupActivity;

import databinding.LocationPresetBinding;

/** Click handler: case 0 fills the location inputs with preset coordinates; otherwise closes the push activity. */
public final class LocationPresetClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    @Override
    public final void onClick(View it) {
        switch (this.type) {
        case 0:
             LocationPresetBinding bd = (LocationPresetBinding)this.target;

 // MenuClickListener's case 0 parses these same inputs with Double.parseDouble, so the preset text
 // must stay numeric.
 bd.longitudeInput.setText("-76.2486");
 bd.latitudeInput.setText("43.08508");
 break;
        default:
             PushPopupActivity dd = (NormalPushActivity)this.target;

     dd.exitWithAnimation(0);
    break;
 }
    }
    public LocationPresetClickListener(Object p2, int p3) {
        super();
        this.type = p3;
        this.target = p2;
    }
}
