// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_desk_widget_guid.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

public final class ActivityDeskWidgetGuidBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView tv3;

  /**
   * Public, so besides bind any code can wrap views it already has; neither argument is checked
   * for null.
   */
  public ActivityDeskWidgetGuidBinding(ConstraintLayout rootView,
      AppCompatTextView tv3) {
    this.rootView = rootView;
    this.tv3 = tv3;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityDeskWidgetGuidBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeskWidgetGuidBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, which keeps the inflated root as the value handed to bind; attaching
    // is done by addView.
    View root = inflater.inflate(R.layout.activity_desk_widget_guid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only tv_3 is required; if it is absent the block is left with id still set to R.id.tv_3.
   */
  public static ActivityDeskWidgetGuidBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      id = R.id.tv_3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout.
      return new ActivityDeskWidgetGuidBinding((ConstraintLayout) rootView, tv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of tv_3 as getResourceName returns it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
