// Hand-written view binding (no Gradle here): the shape of a generated one, for layout fragment_search_content.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the search content layout's four views under a ConstraintLayout root. Every field is final
 * and set once, so a binding reflects the tree as it was at bind time.
 */
public final class FragmentSearchContentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerView;

  public final ImageView actionTop;

  /**
   * Declared as plain View, so any widget class with this ID passes; bind only checks that it is
   * present.
   */
  public final View listAnchor;

  private FragmentSearchContentBinding(ConstraintLayout rootView,
      SwipeRefreshLayout swipeRefresh,
      RecyclerView recyclerView,
      ImageView actionTop,
      View listAnchor) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.actionTop = actionTop;
    this.listAnchor = listAnchor;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSearchContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSearchContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent is used for layout params only, because the inflater is never asked to attach. A null
    // parent is accepted unless attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchContentBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Lookups run in a fixed order, and each one records its ID first. The reported ID is
    // therefore always the earliest missing one, e.g. swipe_refresh when every view is absent.
    missingId: {
      id = R.id.swipe_refresh;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // result is cast to the declared type, so a view with this ID but another class throws
      // ClassCastException.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.action_top;
      ImageView actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }
      id = R.id.list_anchor;
      View listAnchor = ViewBindings.findChildViewById(rootView, id);
      if (listAnchor == null) {
        break missingId;
      }
      return new FragmentSearchContentBinding((ConstraintLayout) rootView, swipeRefresh, recyclerView, actionTop, listAnchor);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
