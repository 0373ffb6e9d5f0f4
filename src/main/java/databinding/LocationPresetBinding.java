/*
 * Binds the location preset layout, holding the latitude and longitude text inputs found under a
 * LinearLayout root. inflate and bind share one path: the tree is built, both inputs are looked up
 * by id, and the holder is made only if both exist, with the root cast to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/location_preset.xml, written by hand in the shape of a generated binding.
 */
public final class LocationPresetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText latitudeInput;

  public final EditText longitudeInput;

  private LocationPresetBinding(LinearLayout rootView, EditText latitudeInput, EditText longitudeInput) {
    this.rootView = rootView;
    this.latitudeInput = latitudeInput;
    this.longitudeInput = longitudeInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LocationPresetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LocationPresetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only the root's descendants, never the root itself, and returns
   * null if the root is not a ViewGroup; in that case the first lookup fails and the latitude id
   * is reported.
   */
  public static LocationPresetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.latitude_input;
      EditText latitudeInput = ViewBindings.findChildViewById(rootView, id);
      if (latitudeInput == null) {
        break missingId;
      }

      id = R.id.longitude_input;
      EditText longitudeInput = ViewBindings.findChildViewById(rootView, id);
      if (longitudeInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a LinearLayout, and it runs
      // only after both children were found.
      return new LocationPresetBinding((LinearLayout) rootView, latitudeInput, longitudeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
