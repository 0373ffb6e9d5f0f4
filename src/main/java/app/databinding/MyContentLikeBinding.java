/*
 * Binds my_content_like, a FrameLayout root with a required RecyclerView, list, and a required
 * SwipeRefreshLayout, refresh_layout. inflate builds the tree with the parent's LayoutParams,
 * attaches it on request, and hands it to bind. bind finds list first, then refresh_layout, and
 * throws naming the first one missing.
 */
package app.databinding;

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
 * View binding for res/layout/my_content_like.xml, written by hand in the shape of a generated binding.
 */
public final class MyContentLikeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView list;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Private; only bind calls it, after both lookups succeed.
   */
  private MyContentLikeBinding(FrameLayout rootView, RecyclerView list, SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MyContentLikeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyContentLikeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets it shape the LayoutParams; addView runs only
    // when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.my_content_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyContentLikeBinding bind(View rootView) {
    int id;
    // id is updated before each search, so a missing refresh_layout with list present produces a
    // message naming refresh_layout.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout or a ClassCastException is thrown.
      return new MyContentLikeBinding((FrameLayout) rootView, list, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
