// Hand-written view binding (no Gradle here): the shape of a generated one, for layout empty_state.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the empty state layout: a ConstraintLayout root with a LinearLayout discover action and a
 * RecyclerView of follow recommendations. inflate builds the view tree and then calls bind. bind
 * resolves both children in a fixed order and either returns the binding or throws naming the
 * first ID it could not find.
 */
public final class EmptyStateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout actionDiscover;

  public final RecyclerView recommendFollow;

  /**
   * Public, unlike the checked path through bind, so a caller that already holds the three views
   * can build a binding without any lookup or null check.
   */
  public EmptyStateBinding(ConstraintLayout rootView,
      LinearLayout actionDiscover,
      RecyclerView recommendFollow) {
    this.rootView = rootView;
    this.actionDiscover = actionDiscover;
    this.recommendFollow = recommendFollow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyStateBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    // Each lookup first stores its ID in id, so a break leaves the missing view's ID there. If
    // action_discover is found but recommend_follow is not, id is R.id.recommend_follow when
    // control reaches the throw.
    missingId: {
      id = R.id.action_discover;
      LinearLayout actionDiscover = ViewBindings.findChildViewById(rootView, id);
      if (actionDiscover == null) {
        break missingId;
      }
      id = R.id.recommend_follow;
      RecyclerView recommendFollow = ViewBindings.findChildViewById(rootView, id);
      if (recommendFollow == null) {
        break missingId;
      }
      return new EmptyStateBinding((ConstraintLayout) rootView, actionDiscover, recommendFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
