/*
 * Inflates or wraps a row whose LinearLayout root holds one RecyclerView, and exposes that list as
 * a field. Both inflate overloads end in bind, which looks the list up by id and throws a
 * NullPointerException naming the id if it is absent.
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
 * View binding for res/layout/item_country_laguage_list.xml, written by hand in the shape of a generated binding.
 */
public final class ItemCountryLaguageListBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found under the root by R.id.list_view; this binding sets no adapter and no layout manager on
   * it.
   */
  public final RecyclerView listView;

  private ItemCountryLaguageListBinding(LinearLayout rootView, RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCountryLaguageListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCountryLaguageListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params and the next lines do
    // the attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_country_laguage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCountryLaguageListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ItemCountryLaguageListBinding((LinearLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
