// Hand-written view binding (no Gradle here): the shape of a generated one, for layout fragment_today_news.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the today news layout's refresh wrapper, list and action image under a FrameLayout root.
 * Instances come only from inflate or bind.
 */
public final class FragmentTodayNewsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The field name follows the layout ID list, so a layout renaming that ID breaks bind at runtime
   * rather than at compile time.
   */
  public final RecyclerView list;

  public final ImageView actionTop;

  private FragmentTodayNewsBinding(FrameLayout rootView,
      SwipeRefreshLayout swipeRefresh,
      RecyclerView list,
      ImageView actionTop) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.list = list;
    this.actionTop = actionTop;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentTodayNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTodayNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, the root is added to parent
    // afterwards, and a null parent then fails.
    View root = inflater.inflate(R.layout.fragment_today_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTodayNewsBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Breaking out with id set to the failed lookup makes the later getResourceName call name
    // exactly that view.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.action_top;
      ImageView actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }
      // Reached only when all three lookups return non-null, so no public field of a returned
      // binding is ever null.
      return new FragmentTodayNewsBinding((FrameLayout) rootView, swipeRefresh, list, actionTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
