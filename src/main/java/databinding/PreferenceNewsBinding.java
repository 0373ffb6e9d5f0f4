/*
 * Holds typed references to the three required child views of the preference_news layout, plus its
 * FrameLayout root. Both inflate overloads funnel into bind, which looks up each child by ID in a
 * fixed order and builds the binding only if all are found; otherwise it throws, naming the first
 * missing ID. The fields are final and set once, so a binding reflects the view tree it was
 * created from.
 */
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
 * View binding for res/layout/preference_news.xml, written by hand in the shape of a generated binding.
 */
public final class PreferenceNewsBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the inflated root to it; a layout whose root is
   * another type fails there with a ClassCastException.
   */
  private final FrameLayout rootView;

  public final ImageView actionTop;

  public final RecyclerView list;

  public final SwipeRefreshLayout swipeRefresh;

  private PreferenceNewsBinding(FrameLayout rootView, ImageView actionTop, RecyclerView list, SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.actionTop = actionTop;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PreferenceNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreferenceNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only supplies layout
    // params and attaching is done separately below. With attachToParent true the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.preference_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreferenceNewsBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.action_top;
      ImageView actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }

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

      return new PreferenceNewsBinding((FrameLayout) rootView, actionTop, list, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
