// Hand-written view binding (no Gradle here): the shape of a generated one, for layout favor_news.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the favourites screen layout: a ConstraintLayout root holding a SwipeRefreshLayout, a
 * RecyclerView and a LinearLayout revoke action. Callers inflate through either overload, which
 * hands the new root to bind. bind resolves the three children in order and returns a binding
 * whose final fields keep them for its lifetime.
 */
public final class FavorNewsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView rlFavor;

  public final LinearLayout actionRevoke;

  private FavorNewsBinding(ConstraintLayout rootView,
      SwipeRefreshLayout swipeRefresh,
      RecyclerView rlFavor,
      LinearLayout actionRevoke) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.rlFavor = rlFavor;
    this.actionRevoke = actionRevoke;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FavorNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FavorNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the parent's layout params apply without adding the
    // view; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.favor_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FavorNewsBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // The lookups run in swipe_refresh, rl_favor, action_revoke order and stop at the first miss,
    // so only that one ID is reported even if later ones are missing too.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.rl_favor;
      RecyclerView rlFavor = ViewBindings.findChildViewById(rootView, id);
      if (rlFavor == null) {
        break missingId;
      }
      id = R.id.action_revoke;
      LinearLayout actionRevoke = ViewBindings.findChildViewById(rootView, id);
      if (actionRevoke == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new FavorNewsBinding((ConstraintLayout) rootView, swipeRefresh, rlFavor, actionRevoke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
