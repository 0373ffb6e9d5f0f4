// Hand-written view binding (no Gradle here): the shape of a generated one, for layout item_city.xml.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds item_city: a ConstraintLayout root and one required TextView, name.
 */
public final class CityItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView name;

  /**
   * Public, unlike most bindings here, so code can build one from views it already holds; no null
   * or type checks are made on that path.
   */
  public CityItemBinding(ConstraintLayout rootView,
      TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CityItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CityItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent provides LayoutParams without attaching, and the flag decides attachment; parent
    // must be non-null if the flag is true.
    View root = inflater.inflate(R.layout.item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CityItemBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // If name is not found below the root, the break skips construction and the exception reports
    // R.id.name by its resource name.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      // Requires the root view to be a ConstraintLayout or a ClassCastException is thrown.
      return new CityItemBinding((ConstraintLayout) rootView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
