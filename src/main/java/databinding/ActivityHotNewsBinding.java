// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_hot_news.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Holds the two required child views of activity_hot_news and its ConstraintLayout root; the
 * constructor is private, so instances come only from bind after both lookups succeed.
 */
public final class ActivityHotNewsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView rvHotNews;

  private ActivityHotNewsBinding(ConstraintLayout rootView,
      SwipeRefreshLayout swipeRefresh,
      RecyclerView rvHotNews) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.rvHotNews = rvHotNews;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityHotNewsBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ActivityHotNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told never to attach, and attaching is done by hand below so that bind
    // receives the new root rather than the parent; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_hot_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHotNewsBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Looks up swipe_refresh and then rv_hot_news; the first null result breaks out with id still
    // holding that ID, so if both are absent only swipe_refresh is reported.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.rv_hot_news;
      RecyclerView rvHotNews = ViewBindings.findChildViewById(rootView, id);
      if (rvHotNews == null) {
        break missingId;
      }
      // The cast needs the root to be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityHotNewsBinding((ConstraintLayout) rootView, swipeRefresh, rvHotNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
