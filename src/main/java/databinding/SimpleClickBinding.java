/*
 * Wraps the simple_click layout's LinearLayout root; the layout exposes no child views, so bind
 * only rejects a null root before casting and wrapping it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/simple_click.xml, written by hand in the shape of a generated binding.
 */
public final class SimpleClickBinding implements ViewBinding {
  private final LinearLayout rootView;

  private SimpleClickBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SimpleClickBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SimpleClickBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the result is the layout root itself; when attachToParent is true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.simple_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimpleClickBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SimpleClickBinding((LinearLayout) rootView);
  }
}
