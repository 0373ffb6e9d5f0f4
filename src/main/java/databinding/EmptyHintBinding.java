// Hand-written view binding (no Gradle here): the shape of a generated one, for layout empty_hint.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the empty hint layout, whose LinearLayout root is the only view it exposes, so no child
 * lookup is done. Inflation goes through bind, which only rejects a null root and casts it.
 */
public final class EmptyHintBinding implements ViewBinding {
  private final LinearLayout rootView;

  private EmptyHintBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EmptyHintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmptyHintBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyHintBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LinearLayout, for example when bind
    // is called on some other layout's root.
    return new EmptyHintBinding((LinearLayout) rootView);
  }
}
