/*
 * Binds my_content_fragment, a FrameLayout root with a required RecyclerView, recycler_view, and a
 * required SwipeRefreshLayout, refresh_layout. inflate creates the tree using the parent for
 * LayoutParams, attaches it only on request, and then calls bind. bind resolves recycler_view
 * before refresh_layout and throws at the first one missing, so a constructed binding holds both
 * views non-null.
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
 * View binding for res/layout/my_content_fragment.xml, written by hand in the shape of a generated binding.
 */
public final class MyContentFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private MyContentFragmentBinding(FrameLayout rootView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MyContentFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyContentFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for LayoutParams; attaching follows attachToParent, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.my_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyContentFragmentBinding bind(View rootView) {
    int id;
    // Order matters for the report: if both views are absent, the exception names recycler_view,
    // because refresh_layout is never searched for.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new MyContentFragmentBinding((FrameLayout) rootView, recyclerView, refreshLayout);
    }
    // getResourceName expands the numeric ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
