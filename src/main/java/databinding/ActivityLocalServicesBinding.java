/*
 * Inflates or wraps the activity_local_services layout and exposes its one RecyclerView next to
 * the LinearLayout root. Both inflate overloads hand the new root to bind, which looks the list up
 * by ID and builds the binding. If the list is absent, bind throws NullPointerException naming its
 * resource ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/activity_local_services.xml, written by hand in the shape of a generated binding.
 */
public final class ActivityLocalServicesBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The only required child; bind never builds a binding without it.
   */
  public final RecyclerView list;

  private ActivityLocalServicesBinding(LinearLayout rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLocalServicesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLocalServicesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout's own root, then adds it to parent
    // only on request.
    View root = inflater.inflate(R.layout.activity_local_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLocalServicesBinding bind(View rootView) {
    // Holds the ID being looked up, so the lines after the labelled block know which view was
    // absent.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityLocalServicesBinding((LinearLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
