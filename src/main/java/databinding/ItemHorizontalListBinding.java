/*
 * Wraps a LinearLayout row containing a single RecyclerView named list, either by inflating the
 * layout or by binding an existing tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_horizontal_list.xml, written by hand in the shape of a generated binding.
 */
public final class ItemHorizontalListBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The only bound child; this class sets neither its adapter nor its layout manager.
   */
  public final RecyclerView list;

  private ItemHorizontalListBinding(LinearLayout rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHorizontalListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHorizontalListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_horizontal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHorizontalListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      // The search covers the descendants of rootView, not rootView itself, so the list cannot be
      // the root element.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ItemHorizontalListBinding((LinearLayout) rootView, list);
    }
    // Reached only after a break, when id still holds R.id.list, the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
