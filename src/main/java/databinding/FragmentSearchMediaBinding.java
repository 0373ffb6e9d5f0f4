// Hand-written view binding (no Gradle here): the shape of a generated one, for layout fragment_search_media.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the search media layout: a FrameLayout root with a nested container, a pull-to-refresh
 * wrapper and a list, all required.
 */
public final class FragmentSearchMediaBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout searchContainer;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerView;

  private FragmentSearchMediaBinding(FrameLayout rootView,
      FrameLayout searchContainer,
      SwipeRefreshLayout swipeRefresh,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSearchMediaBinding inflate(LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  public static FragmentSearchMediaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent shape the layout params without attaching. The explicit addView
    // below does the attaching, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_search_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchMediaBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // On the first null lookup the block is left with id still set to that view's ID. Later views
    // are never searched, so only one missing ID is ever reported.
    missingId: {
      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // A root that is not a FrameLayout makes this cast throw ClassCastException after all three
      // lookups have succeeded.
      return new FragmentSearchMediaBinding((FrameLayout) rootView, searchContainer, swipeRefresh, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
