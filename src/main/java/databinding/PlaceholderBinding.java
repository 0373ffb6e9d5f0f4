/*
 * Wraps the placeholder layout's FrameLayout root; no child views are looked up, so bind needs
 * only the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/placeholder.xml, written by hand in the shape of a generated binding.
 */
public final class PlaceholderBinding implements ViewBinding {
  private final FrameLayout rootView;

  private PlaceholderBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaceholderBinding bind(View rootView) {
    // With no child lookups nothing else would touch rootView, and casting null succeeds in Java,
    // so this check is what stops a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PlaceholderBinding((FrameLayout) rootView);
  }
}
