/*
 * Wraps the my_content_post layout, whose root is a FrameLayout, together with a RecyclerView list
 * and a SwipeRefreshLayout swipe_refresh. inflate inflates detached, attaches to the parent only
 * on request, and hands the root to bind. bind finds both children in order and either builds the
 * binding or throws a NullPointerException naming the first absent ID.
 */
package yh;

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
 * View binding for res/layout/my_content_post.xml, written by hand in the shape of a generated binding.
 */
public final class MyContentPostBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView list;

  public final SwipeRefreshLayout swipeRefresh;

  private MyContentPostBinding(FrameLayout rootView, RecyclerView list, SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MyContentPostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so bind gets this layout's root; a true attachToParent needs a non-null
   * parent.
   */
  public static MyContentPostBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_content_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyContentPostBinding bind(View rootView) {
    int id;
    missingId: {
      // list is looked up before swipe_refresh. Each lookup searches whole subtrees below the
      // root, so list is found even if it sits inside swipe_refresh.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast.
      return new MyContentPostBinding((FrameLayout) rootView, list, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
