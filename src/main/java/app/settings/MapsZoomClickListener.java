/*
 * Zooms the map out one level per click while the stored zoomLevel is above 5. It tints ivZoomMin
 * with weather_txt_2 once 5 or less is reached, and tints both zoom icons with i1 while stepping
 * down. It then animates the map camera to the stored level if the map exists.
 */
package app.settings;

import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.talvodex.android.newstoday.R;
import com.talvodex.android.newstoday.ui.settings.MapsSearchActivity;

import databinding.MapsSearchBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MapsZoomClickListener implements View.OnClickListener {
    public final MapsSearchActivity activity;

    public MapsZoomClickListener(MapsSearchActivity mapsSearchActivity) {
        this.activity = mapsSearchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MapsSearchActivity activity = this.activity;
        MapsSearchActivity.Companion companion = MapsSearchActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        float zoom = activity.zoomLevel;
        // Example: at 6.0 a click gives 5.0 and both icons get i1, then the check below sees 5.0
        // and tints ivZoomMin weather_txt_2. A further click at 5.0 changes nothing but the tint.
        // Since only "> 5" is checked, 5.5 steps to 4.5.
        if (zoom > 5.0f) {
            activity.zoomLevel = zoom + -1.0f;
            ((MapsSearchBinding) activity.getBinding()).ivZoomMin.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.i1)));
            ((MapsSearchBinding) activity.getBinding()).ivZoomMax.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.i1)));
            if (activity.zoomLevel <= 5.0f) {
                ((MapsSearchBinding) activity.getBinding()).ivZoomMin.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.weather_txt_2)));
            }
        } else {
            ((MapsSearchBinding) activity.getBinding()).ivZoomMin.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.weather_txt_2)));
        }
        // The camera is animated even when the level did not change. While googleMap is still
        // null, only the stored level and tints change.
        GoogleMap googleMap = activity.googleMap;
        if (googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(activity.zoomLevel));
        }
    }
}
