// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_followed_media.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

public final class ActivityFollowedMediaBinding implements ViewBinding {
  /**
   * ConstraintLayout root; the four views below are required views inside it.
   */
  private final ConstraintLayout rootView;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView rlFollow;

  public final TextView actionMore;

  public final FrameLayout bottomBar;

  /**
   * Private; bind calls it only once swipe_refresh, rl_follow, action_more and bottom_bar have all
   * been found.
   */
  private ActivityFollowedMediaBinding(ConstraintLayout rootView,
      SwipeRefreshLayout swipeRefresh,
      RecyclerView rlFollow,
      TextView actionMore,
      FrameLayout bottomBar) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.rlFollow = rlFollow;
    this.actionMore = actionMore;
    this.bottomBar = bottomBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent, nothing attached.
   */
  public static ActivityFollowedMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView, after inflation
   * has already run.
   */
  public static ActivityFollowedMediaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_followed_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched among rootView's descendants, excluding rootView, so rootView must be the
   * layout root and not a view inside it.
   */
  public static ActivityFollowedMediaBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      // swipe_refresh is also used by activity_comment_list; this lookup only sees views under the
      // rootView passed in.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.rl_follow;
      RecyclerView rlFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlFollow == null) {
        break missingId;
      }
      id = R.id.action_more;
      TextView actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }
      id = R.id.bottom_bar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The cast to ConstraintLayout matches the type that getRoot returns.
      return new ActivityFollowedMediaBinding((ConstraintLayout) rootView, swipeRefresh, rlFollow, actionMore, bottomBar);
    }
    // For example, if only action_more is missing, the two views found before it are dropped and
    // the name of action_more is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so bind declares nothing for
    // callers to catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
