/*
 * Inflates or wraps the item_listener view tree and keeps its root LinearLayout; both inflate
 * overloads end in bind, which checks and casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_listener.xml, written by hand in the shape of a generated binding.
 */
public final class ItemListenerBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ItemListenerBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemListenerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemListenerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, so bind
    // gets the right view; attaching follows by hand, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_listener, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemListenerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new ItemListenerBinding((LinearLayout) rootView);
  }
}
