/*
 * Binds the change-location control: inflate creates R.layout.local_change_location and bind
 * requires the changeName text and the iconLocation image beneath a ConstraintLayout root.
 * LocalEmptyBinding applies the same bind to an included view, so that included view must meet the
 * same requirements.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/local_change_location.xml, written by hand in the shape of a generated binding.
 */
public final class LocalChangeLocationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView changeName;

  public final AppCompatImageView iconLocation;

  /**
   * Public, so callers can build the binding from views they already hold; this path skips every
   * check bind performs.
   */
  public LocalChangeLocationBinding(ConstraintLayout rootView, TextView changeName, AppCompatImageView iconLocation) {
    this.rootView = rootView;
    this.changeName = changeName;
    this.iconLocation = iconLocation;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LocalChangeLocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LocalChangeLocationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_change_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocalChangeLocationBinding bind(View rootView) {
    int id;
    missingId: {
      // changeName is checked before iconLocation, so when both are missing the message names
      // change_name.
      id = R.id.change_name;
      TextView changeName = ViewBindings.findChildViewById(rootView, id);
      if (changeName == null) {
        break missingId;
      }

      id = R.id.icon_location;
      AppCompatImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }

      // This cast is why an include reused through LocalEmptyBinding must have a ConstraintLayout
      // as its root.
      return new LocalChangeLocationBinding((ConstraintLayout) rootView, changeName, iconLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
