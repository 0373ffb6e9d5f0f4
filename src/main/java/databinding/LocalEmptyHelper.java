/*
 * Binds a layout that has no child views with ids: bind only checks and casts the root, and the
 * binding exposes nothing but getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.talvodex.android.newstoday.R;

/**
 * View binding for res/layout/local_empty_helper.xml, written by hand in the shape of a generated binding.
 */
public final class LocalEmptyHelper implements ViewBinding {
  private final LinearLayout rootView;

  private LocalEmptyHelper(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LocalEmptyHelper inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LocalEmptyHelper inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_empty_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocalEmptyHelper bind(View rootView) {
    // With no children to look up, a null root is the only case reported as NullPointerException;
    // a root that is not a LinearLayout fails in the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LocalEmptyHelper((LinearLayout) rootView);
  }
}
