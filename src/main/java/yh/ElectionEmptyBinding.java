// Hand-written view binding (no Gradle here): the shape of a generated one, for layout item_bottom_election_schedule.xml.
package yh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvodex.android.newstoday.R;

/**
 * Binds the item_bottom_election_schedule layout and exposes only its LinearLayout root; no child
 * views are required or looked up.
 */
public final class ElectionEmptyBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ElectionEmptyBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ElectionEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ElectionEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the view when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_bottom_election_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to find, the only checks are the explicit null test and the LinearLayout
   * cast, which throws ClassCastException for any other root type.
   */
  public static ElectionEmptyBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ElectionEmptyBinding((LinearLayout) rootView);
  }
}
