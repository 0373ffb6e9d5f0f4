// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_select_pic.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the picture-selection layout's FrameLayout container and RecyclerView, both required,
 * under a ConstraintLayout root.
 */
public final class ActivitySelectPicBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout container;

  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind and both fields are non-null.
   */
  private ActivitySelectPicBinding(ConstraintLayout rootView,
      FrameLayout container,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectPicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise addView is called on
   * it.
   */
  public static ActivitySelectPicBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, with parent given only for LayoutParams, so attaching is a separate,
    // explicit step.
    View root = inflater.inflate(R.layout.activity_select_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectPicBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Lookups run container first, then recycler_view; a break leaves id on the first one not
    // found.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivitySelectPicBinding((ConstraintLayout) rootView, container, recyclerView);
    }
    // Builds the error from the resource name of the missing ID and throws NullPointerException
    // rather than returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
