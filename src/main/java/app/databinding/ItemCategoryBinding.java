/*
 * Wraps an inflated item_category view whose root is itself a TextView with no bound children;
 * inflate creates and optionally attaches it, then bind checks it for null and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/item_category.xml, written by hand in the shape of a generated binding.
 */
public final class ItemCategoryBinding implements ViewBinding {
  private final TextView rootView;

  private ItemCategoryBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies LayoutParams here; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCategoryBinding bind(View rootView) {
    // With no children to look up, a null root is the one failure reported here, with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout root must be a TextView; any other view type throws ClassCastException.
    return new ItemCategoryBinding((TextView) rootView);
  }
}
