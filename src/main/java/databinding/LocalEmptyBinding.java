/*
 * Binds an empty-state layout: inflate creates R.layout.layout_local_empty and bind finds the
 * included view with id action_change_location, wraps it with LocalChangeLocationBinding.bind, and
 * stores that nested binding with the ConstraintLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/layout_local_empty.xml, written by hand in the shape of a generated binding.
 */
public final class LocalEmptyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view: its changeName and iconLocation are reached through this
   * field.
   */
  public final LocalChangeLocationBinding changeLocation;

  public LocalEmptyBinding(ConstraintLayout rootView, LocalChangeLocationBinding changeLocation) {
    this.rootView = rootView;
    this.changeLocation = changeLocation;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LocalEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LocalEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_local_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocalEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_change_location;
      // Only presence is checked here; the nested bind then casts this view to ConstraintLayout
      // and requires change_name and icon_location inside it, throwing with one of those ids if
      // either is absent.
      View changeLocation = ViewBindings.findChildViewById(rootView, id);
      if (changeLocation == null) {
        break missingId;
      }
      LocalChangeLocationBinding binding_changeLocation = LocalChangeLocationBinding.bind(changeLocation);

      return new LocalEmptyBinding((ConstraintLayout) rootView, binding_changeLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
