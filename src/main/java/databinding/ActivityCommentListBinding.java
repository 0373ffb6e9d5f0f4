// Hand-written view binding (no Gradle here): the shape of a generated one, for layout activity_comment_list.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

public final class ActivityCommentListBinding implements ViewBinding {
  /**
   * ConstraintLayout root; clBottom below is a second ConstraintLayout inside it.
   */
  private final ConstraintLayout rootView;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView list;

  public final TextView actionWrite;

  public final ConstraintLayout clBottom;

  /**
   * Private, so a binding exists only once bind has found all four views.
   */
  private ActivityCommentListBinding(ConstraintLayout rootView,
      SwipeRefreshLayout swipeRefresh,
      RecyclerView list,
      TextView actionWrite,
      ConstraintLayout clBottom) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.list = list;
    this.actionWrite = actionWrite;
    this.clBottom = clBottom;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching.
   */
  public static ActivityCommentListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCommentListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind needs, even when a
    // parent is given.
    View root = inflater.inflate(R.layout.activity_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds swipe_refresh, list, action_write and cl_bottom in that order. A missing one stops the
   * search, and a NullPointerException naming it is thrown.
   */
  public static ActivityCommentListBinding bind(View rootView) {
    // The view with the ID we cannot find.
    int id;
    missingId: {
      id = R.id.swipe_refresh;
      // The declared type is what the generic lookup result is cast to, so a view of another class
      // under this id fails with ClassCastException.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.action_write;
      TextView actionWrite = ViewBindings.findChildViewById(rootView, id);
      if (actionWrite == null) {
        break missingId;
      }
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }
      // rootView is cast to ConstraintLayout, so binding a root of another type fails here even
      // when all four children exist.
      return new ActivityCommentListBinding((ConstraintLayout) rootView, swipeRefresh, list, actionWrite, clBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
