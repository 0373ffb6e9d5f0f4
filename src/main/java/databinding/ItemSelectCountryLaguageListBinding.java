/*
 * Wraps the list container layout: inflate creates R.layout.item_select_country_laguage_list and
 * bind checks that its one required child, a RecyclerView, is present before wrapping it together
 * with the LinearLayout root. Callers reach the list through listView and the whole layout through
 * getRoot.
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
 * View binding for res/layout/item_select_country_laguage_list.xml, written by hand in the shape of a generated binding.
 */
public final class ItemSelectCountryLaguageListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView listView;

  private ItemSelectCountryLaguageListBinding(LinearLayout rootView, RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a parent and is left
   * detached.
   */
  public static ItemSelectCountryLaguageListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSelectCountryLaguageListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_country_laguage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelectCountryLaguageListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.list_view;
      // The generic lookup takes RecyclerView from the assignment, so a view with this id of
      // another type fails with ClassCastException here rather than later.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ItemSelectCountryLaguageListBinding((LinearLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
