/*
 * Exposes the item_foryou_lable layout's LinearLayout root and the RecyclerView with ID tags.
 * inflate builds the view detached, adds it to the parent only when attachToParent is true, and
 * hands it to bind, which finds tags or throws a NullPointerException carrying that ID's resource
 * name.
 */
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_foryou_lable.xml, written by hand in the shape of a generated binding.
 */
public final class LableBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView tags;

  private LableBinding(LinearLayout rootView, RecyclerView tags) {
    this.rootView = rootView;
    this.tags = tags;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LableBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root rather than the parent.
    // Attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_foryou_lable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LableBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tags;
      RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      return new LableBinding((LinearLayout) rootView, tags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
