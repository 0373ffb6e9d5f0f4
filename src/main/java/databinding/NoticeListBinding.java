/*
 * Binds the notice list layout: an empty-state ViewStub, a RecyclerView, a SwipeRefreshLayout and
 * a text view under a FrameLayout root, all held in final fields set once at bind time. inflate
 * creates the tree and hands it to bind, which looks the four ids up in order and stops at the
 * first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/notice_list.xml, written by hand in the shape of a generated binding.
 */
public final class NoticeListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ViewStub empty;

  public final RecyclerView list;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView tvUpdate;

  private NoticeListBinding(FrameLayout rootView, ViewStub empty, RecyclerView list, SwipeRefreshLayout swipeRefresh, TextView tvUpdate) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
    this.tvUpdate = tvUpdate;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static NoticeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoticeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false here the inflater returns the new root rather than parent, and addView does the
    // attaching; a non-null parent still provides layout params, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoticeListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.empty;
      ViewStub empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      // The found view is cast to the variable's type on assignment, so a view of another class
      // under this id throws ClassCastException instead of taking the missing-id path.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout; any other class
      // throws ClassCastException.
      return new NoticeListBinding((FrameLayout) rootView, empty, list, swipeRefresh, tvUpdate);
    }
    // getResourceName gives the full package:type/entry name, e.g. one ending in id/tv_update when
    // only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
