/*
 * Binds the title row of the country selection list: inflate creates
 * R.layout.item_select_country_title and bind requires one child, the title TextView, under a
 * LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_select_country_title.xml, written by hand in the shape of a generated binding.
 */
public final class ItemSelectCountryTitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  private ItemSelectCountryTitleBinding(LinearLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSelectCountryTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSelectCountryTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent controls only the manual addView below; the inflater itself is always told
    // not to attach, so the returned view is the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.item_select_country_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelectCountryTitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSelectCountryTitleBinding((LinearLayout) rootView, title);
    }
    // Reached only after a break, when the title is missing; the message carries the resource name
    // of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
